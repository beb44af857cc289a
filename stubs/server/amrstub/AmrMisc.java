// Stand-in for the AMR server's DataSend1 (WebAPI_AMR/rest/callback/amr: a reading sent as a JSON body, kept in
// "readings") and for the HandHeldAPI.asmx calls that no screen makes: GetParsingData, GetDates, GetMissingDates,
// Repair_Meter_Version, Ins_compaints_duplicate, Battery_replace_Meter.
package amrstub;

import static amrstub.StubServer.map;
import static amrstub.StubServer.now;
import static amrstub.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class AmrMisc {

    static void register(StubServer s) {
        s.on("DataSend1", (p, body) -> {
            JsonObject meter = s.find("meters", "mod_addr", str(body, "mod_addr"));
            if (meter == null) {
                return map("response", "No such meter", "mod_addr", "", "gid", str(body, "gid"));
            }
            JsonObject reading = body.deepCopy();
            reading.addProperty("date", now());
            s.list("readings").add(reading);
            return map("response", "success", "mod_addr", str(meter, "mod_addr"), "msg", str(body, "msg"), "gid", str(body, "gid"), "sender_id", str(body, "sender_id"));
        });
        s.on("GetParsingData", (p, body) -> {
            for (JsonElement e : s.list("meters")) {
                JsonObject m = e.getAsJsonObject();
                if (String.valueOf(p.get("command")).toUpperCase().contains(str(m, "mod_addr").toUpperCase())) {
                    return List.of(map("response", "success", "mod_addr", str(m, "mod_addr"), "meter_no", str(m, "meter_no"), "index", str(m, "index"), "reading", str(m, "reading")));
                }
            }
            return List.of(map("response", "Fail"));
        });
        s.on("GetDates", (p, body) -> {
            TreeSet<String> dates = readDates(s, p.get("Module_id"));
            return List.of(dates.isEmpty() ? map("response", "No Data") : map("response", "success", "fromdt", dates.first(), "dtto", dates.last()));
        });
        s.on("GetMissingDates", (p, body) -> {
            TreeSet<String> dates = readDates(s, p.get("Module_id"));
            List<Map<String, String>> missing = new ArrayList<>();
            for (LocalDate d = dates.isEmpty() ? LocalDate.now() : LocalDate.parse(dates.first()); d.isBefore(LocalDate.now()); d = d.plusDays(1)) {
                if (!dates.contains(d.toString())) {
                    missing.add(map("response", "success", "mod_addr", p.get("Module_id"), "date", d.toString()));
                }
            }
            return missing.isEmpty() ? List.of(map("response", "No Data")) : missing;
        });
        s.on("Repair_Meter_Version", (p, body) -> update(s, p.get("Meter_no"), "mod_addr", p.get("Module_no"), "module_type", p.get("Module_Type"), "version", p.get("Version"),
                "reading", p.get("Reading"), "battery", p.get("Battery_voltage"), "rssi", p.get("rssi"), "repair_date", p.get("Repair_date"), "repaired_by", p.get("User_name")));
        s.on("Battery_replace_Meter", (p, body) -> update(s, p.get("Meter_no"), "battery", p.get("Battery_voltagr"), "battery_on_load", p.get("Battery_voltage_on_load"),
                "battery_status", p.get("battery_status"), "index", p.get("index"), "battery_replaced_by", p.get("User_name")));
        s.on("Ins_compaints_duplicate", (p, body) -> {
            JsonObject user = s.find("users", "user_id", p.get("uid"));
            if (s.find("meters", "mod_addr", p.get("Module_Address")) == null || user == null) {
                return List.of(map("response", "Fail"));
            }
            String id = "C" + (501 + s.list("complaints").size());
            JsonObject complaint = new JsonObject();
            map("comp_id", id, "mod_addr", p.get("Module_Address"), "subject", p.get("subject"), "description", p.get("desc"), "raised_by", str(user, "user_name"),
                    "date", LocalDate.now().toString(), "status", "open", "gid", p.get("gid"), "image", p.get("image")).forEach(complaint::addProperty);
            s.list("complaints").add(complaint);
            return List.of(map("response", "success", "result", id, "mod_addr", p.get("Module_Address")));
        });
    }

    /** The days the meter was read: its record's last reading and the readings sent since. */
    private static TreeSet<String> readDates(StubServer s, String module) {
        TreeSet<String> dates = new TreeSet<>();
        JsonObject meter = s.find("meters", "mod_addr", module);
        if (meter != null && !str(meter, "last_read_date").isEmpty()) {
            dates.add(str(meter, "last_read_date"));
        }
        for (JsonElement e : s.list("readings")) {
            if (str(e.getAsJsonObject(), "mod_addr").equalsIgnoreCase(module) && str(e.getAsJsonObject(), "date").length() >= 10) {
                dates.add(str(e.getAsJsonObject(), "date").substring(0, 10));
            }
        }
        return dates;
    }

    /** Stores the fields sent (those given) on the record of the meter with that meter no. */
    private static List<Map<String, String>> update(StubServer s, String meterNo, String... fields) {
        JsonObject meter = s.find("meters", "meter_no", meterNo);
        if (meter == null) {
            return List.of(map("response", "No such meter"));
        }
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null && !fields[i + 1].isEmpty()) {
                meter.addProperty(fields[i], fields[i + 1]);
            }
        }
        return List.of(map("response", "success", "meter_no", meterNo, "mod_addr", str(meter, "mod_addr"), "version", str(meter, "version")));
    }
}
