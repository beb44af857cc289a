// Stand-in for the AMR server's NG (commissioning) calls: the meters of an area still to be NG-ed, NG-ing a meter
// (ngmeter2, and ngmeter without accuracy and index), correcting its index, its photos (Ins_meter_image, as a form
// post or multipart) and the NG-ed meters still without photos.
package amrstub;

import static amrstub.StubServer.now;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AmrNg {

    static void register(StubServer s) {
        s.on("GetMeterList_area1", (p, body) -> meters(s, p.get("GroupID"), p.get("area"), "0", null));
        s.on("GetMeterList_PendingImage", (p, body) -> meters(s, p.get("gid"), p.get("area"), "1", "0"));
        s.on("ngmeter2", (p, body) -> ng(s, p));
        s.on("ngmeter", (p, body) -> ng(s, p));
        s.on("Update_Index", (p, body) -> {
            JsonObject meter = s.find("meters", "mod_addr", p.get("module_no"));
            if (meter == null) {
                return List.of(Map.of("response", "Fail"));
            }
            meter.addProperty("index", p.get("index"));
            return List.of(Map.of("response", "success"));
        });
        s.on("Ins_meter_image", (p, body) -> {
            JsonObject meter = s.find("meters", "mod_addr", field(p, "Module_Address"));
            if (meter == null) {
                return List.of(Map.of("result", "Fail"));
            }
            JsonObject image = new JsonObject();
            for (String f : new String[]{"Module_Address", "type", "uid", "gid", "img_data"}) {
                image.addProperty(f, field(p, f));
            }
            s.list("images").add(image);
            meter.addProperty("image", "1");
            return List.of(Map.of("result", "success"));
        });
    }

    /** The meters of the group's area whose ng flag (and image flag, when given) have these values. */
    private static List<Map<String, String>> meters(StubServer s, String groupId, String area, String ng, String image) {
        List<Map<String, String>> meters = new ArrayList<>();
        for (JsonElement e : s.list("meters")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("group_id").getAsString().equals(groupId) && m.get("area").getAsString().equalsIgnoreCase(area)
                    && m.get("ng").getAsString().equals(ng) && (image == null || m.get("image").getAsString().equals(image))) {
                meters.add(Map.of("comm_addr", m.get("mod_addr").getAsString(), "consumer", m.get("consumer").getAsString(),
                        "bpno", m.get("bpno").getAsString(), "version", m.get("version").getAsString(), "response", "Success"));
            }
        }
        return meters.isEmpty() ? List.of(Map.of("response", "No Data")) : meters;
    }

    /** NG-s the meter: keeps what was sent and answers with the meter's reading, battery voltage and the time set. */
    private static List<Map<String, String>> ng(StubServer s, Map<String, String> p) {
        JsonObject meter = s.find("meters", "mod_addr", p.get("Module_id"));
        Map<String, String> answer = new LinkedHashMap<>();
        if (meter == null) {
            answer.put("response", "Fail");
        } else if (meter.get("ng").getAsString().equals("1")) {
            answer.put("response", "Module ID Already Exist");
        } else {
            String now = now();
            String[][] kept = {{"Frequency", "frequency"}, {"Network_id", "network_id"}, {"lat", "lat"}, {"lon", "lon"},
                    {"accuracy", "accuracy"}, {"index", "index"}, {"Receive_command", "ng_command"}, {"User_id", "ng_by"}};
            for (String[] k : kept) {
                if (p.containsKey(k[0])) {
                    meter.addProperty(k[1], p.get(k[0]));
                }
            }
            meter.addProperty("ng", "1");
            meter.addProperty("ng_date", now.substring(0, 10));
            answer.put("response", "success");
            answer.put("Reading", meter.get("reading").getAsString());
            answer.put("batt_volt", meter.get("batt_volt").getAsString());
            answer.put("dbdatetime", now);
        }
        return List.of(answer);
    }

    /** A form field, or a multipart one as Retrofit sends a String part (JSON-quoted). */
    private static String field(Map<String, String> p, String name) {
        String v = p.get(name);
        return v != null && v.startsWith("\"") ? new Gson().fromJson(v, String.class) : v;
    }
}
