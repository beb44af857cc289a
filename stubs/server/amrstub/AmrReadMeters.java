// Stand-in for the AMR server's meter reading calls (HandHeldAPI.asmx): reading a meter (Data_Send sends the read
// command and answers with what the meter sent back; inst_read takes that answer, keeps the reading in "readings" and
// answers its reading, battery voltage and time), the meters that answer a group read (group_read), a reading typed
// in by hand (Ins_Manual_Reading), the last readings of an area's meters (change_lat_lon) and a meter's coordinates
// (Update_lat_lon by meter no, insert_before_ng_lat_lon by module and BP number, before its NG).
// Only commissioned meters (ng 1) answer the network. Every answer comes from the meter's stored record.
package amrstub;

import static amrstub.StubServer.map;
import static amrstub.StubServer.now;
import static amrstub.StubServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AmrReadMeters {

    static void register(StubServer s) {
        s.on("Data_Send", (p, body) -> {
            JsonObject m = commissioned(s, p.get("Module_id"));
            String frame = m == null ? "" : String.join(";", str(m, "mod_addr"), str(m, "reading"), str(m, "index"), str(m, "batt_volt"), now());
            return List.of(map("response", m == null ? "Fail" : "success", "mod_addr", p.get("Module_id"), "msg", frame,
                    "gid", p.get("group_id"), "sender_id", p.get("User_id")));
        });
        s.on("inst_read", (p, body) -> {
            JsonObject m = commissioned(s, p.get("Module_id"));
            if (m == null) {
                return List.of(map("response", "Fail"));
            }
            String now = now();
            keep(s, m, now, "msg", p.get("Receive_command"), "reading", str(m, "reading"), "index", str(m, "index"),
                    "batt_volt", str(m, "batt_volt"), "sender_id", p.get("User_id"), "gid", p.get("group_id"));
            return List.of(map("response", "success", "Reading", str(m, "reading"), "batt_volt", str(m, "batt_volt"), "dbdatetime", now));
        });
        s.on("group_read", (p, body) -> {
            List<Map<String, String>> modules = new ArrayList<>();
            for (JsonElement e : s.list("meters")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "group_id").equals(p.get("group_id")) && str(m, "version").equals(p.get("version")) && str(m, "ng").equals("1")) {
                    modules.add(map("module", str(m, "mod_addr"), "strength", str(m, "rssi")));
                }
            }
            return List.of(modules.isEmpty() ? map("response", "No Meter Found")
                    : map("response", "success", "Reading", new Gson().toJson(modules), "dbdatetime", now()));
        });
        s.on("Ins_Manual_Reading", (p, body) -> {
            JsonObject m = s.find("meters", "mod_addr", p.get("Module_Address"));
            if (m == null) {
                return List.of(map("result", "Fail"));
            }
            m.addProperty("reading", p.get("reading"));
            keep(s, m, p.get("date") + now().substring(10), "reading", p.get("reading"), "sender_id", p.get("uid"), "gid", p.get("gid"), "type", "manual");
            return List.of(map("result", "success"));
        });
        s.on("change_lat_lon", (p, body) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : s.list("meters")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "area").equalsIgnoreCase(p.get("Area")) && str(m, "ng").equals("1")) {
                    rows.add(map("meter_no", str(m, "meter_no"), "Reading", str(m, "reading"), "dbdatetime", lastRead(s, m)));
                }
            }
            return rows.isEmpty() ? List.of(map("response", "No Meter Found")) : rows;
        });
        s.on("Update_lat_lon", (p, body) -> place(s.find("meters", "meter_no", p.get("Meter_No")), p));
        s.on("insert_before_ng_lat_lon", (p, body) -> {
            JsonObject m = s.find("meters", "mod_addr", p.get("mod"));
            return place(m != null && str(m, "bpno").equalsIgnoreCase(p.get("bpno")) ? m : null, p);
        });
    }

    /** The meter of the module if it is commissioned, else null. */
    private static JsonObject commissioned(StubServer s, String module) {
        JsonObject m = s.find("meters", "mod_addr", module);
        return m != null && str(m, "ng").equals("1") ? m : null;
    }

    /** Keeps a reading of the meter taken at that time, and the meter's last reading date. */
    private static void keep(StubServer s, JsonObject m, String date, String... fields) {
        JsonObject reading = new JsonObject();
        reading.addProperty("mod_addr", str(m, "mod_addr"));
        reading.addProperty("date", date);
        for (int i = 0; i < fields.length; i += 2) {
            reading.addProperty(fields[i], fields[i + 1]);
        }
        s.list("readings").add(reading);
        m.addProperty("last_read_date", date.substring(0, 10));
    }

    /** The time of the meter's latest reading kept, else its last reading date. */
    private static String lastRead(StubServer s, JsonObject m) {
        String last = str(m, "last_read_date");
        for (JsonElement e : s.list("readings")) {
            String date = str(e.getAsJsonObject(), "date");
            if (str(e.getAsJsonObject(), "mod_addr").equals(str(m, "mod_addr")) && date.compareTo(last) > 0) {
                last = date;
            }
        }
        return last;
    }

    /** Stores the coordinates sent, each under its own field, on the meter. */
    private static List<Map<String, String>> place(JsonObject m, Map<String, String> p) {
        if (m == null) {
            return List.of(map("response", "Fail"));
        }
        for (String field : new String[]{"lat", "lon", "accuracy"}) {
            m.addProperty(field, p.get(field));
        }
        return List.of(map("response", "success"));
    }
}
