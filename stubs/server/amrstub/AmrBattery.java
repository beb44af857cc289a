// Stand-in for the AMR server's battery lots and body temperatures (HandHeldAPI.asmx FETCH_LOTNO, Received_yes_no,
// Battery_inspection, Send_Temp): a group's lots not yet received, marking one received, a battery's inspection
// judged from its voltages, and the reader's temperature of the day.
package amrstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AmrBattery {

    static void register(StubServer s) {
        s.on("FETCH_LOTNO", (p, body) -> {
            List<Map<String, String>> lots = new ArrayList<>();
            for (JsonElement e : s.list("lots")) {
                JsonObject lot = e.getAsJsonObject();
                if (lot.get("group_id").getAsString().equals(p.get("GROUP_ID")) && lot.get("received").getAsString().equals("no")) {
                    lots.add(Map.of("Code", lot.get("lot_number").getAsString(), "Totat_Battery", lot.get("batteries").getAsString(), "Result", "NO"));
                }
            }
            return lots.isEmpty() ? List.of(Map.of("response", "No Data")) : lots;
        });
        s.on("Received_yes_no", (p, body) -> {
            JsonObject lot = s.find("lots", "lot_number", p.get("lot_number"));
            if (lot == null || !lot.get("received").getAsString().equals("no")) {
                return List.of(Map.of("response", "fail"));
            }
            lot.addProperty("received", "yes");
            return List.of(Map.of("response", "success"));
        });
        s.on("Battery_inspection", (p, body) -> {
            if (s.find("lots", "lot_number", p.get("lot_number")) == null) {
                return List.of(Map.of("RESPONSE", "No such lot"));
            }
            double volt = Double.parseDouble(p.get("battery_voltage"));
            double onLoad = Double.parseDouble(p.get("battery_voltage_on_load"));
            // A 3.6 V meter cell passes at its full voltage when the load pulls it down by 0.3 V at most.
            String result = volt >= 3.6 && volt - onLoad <= 0.3 ? "Battery OK" : "Battery weak";
            JsonObject inspection = new JsonObject();
            inspection.addProperty("lot_number", p.get("lot_number"));
            inspection.addProperty("battery_voltage", p.get("battery_voltage"));
            inspection.addProperty("battery_voltage_on_load", p.get("battery_voltage_on_load"));
            inspection.addProperty("result", result);
            s.list("inspections").add(inspection);
            return List.of(Map.of("RESPONSE", result + String.format(Locale.ROOT, ": drop on load %.2f V", volt - onLoad)));
        });
        s.on("Send_Temp", (p, body) -> {
            if (s.find("users", "user_id", p.get("uid")) == null) {
                return List.of(Map.of("response", "No such user"));
            }
            JsonObject temp = new JsonObject();
            temp.addProperty("uid", p.get("uid"));
            temp.addProperty("gid", p.get("gid"));
            temp.addProperty("temp", p.get("temp"));
            temp.addProperty("date", LocalDate.now().toString());
            s.list("temperatures").add(temp);
            return List.of(Map.of("response", "success", "uid", p.get("uid"), "temp", p.get("temp"), "date", LocalDate.now().toString()));
        });
    }
}
