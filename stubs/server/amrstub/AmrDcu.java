// Stand-in for the AMR server's DCU calls: the readings a DCU gave that the app sends on (dcu_inst_read, one reading
// a call as JSON in the query parameter data, kept in "readings" with the meter's mod_addr, the time received and the
// DCU), their count for a DCU (HandHeldAPI.asmx GetDCUDataCount: all of them and today's), and the meters of a group's
// area for the DCU screens and manual reading (GetMeterList_complaints).
package amrstub;

import static amrstub.StubServer.now;
import static amrstub.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AmrDcu {

    static void register(StubServer s) {
        s.on("dcu_inst_read", (p, body) -> {
            List<Map<String, String>> answer = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(String.valueOf(p.get("data"))).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject row = e.getAsJsonObject();
                if (s.find("meters", "mod_addr", str(row, "CommunicationAddress")) == null) {
                    answer.add(Map.of("response", "No such meter"));
                    continue;
                }
                JsonObject reading = row.deepCopy();
                reading.addProperty("mod_addr", str(row, "CommunicationAddress"));
                reading.addProperty("date", now());
                reading.addProperty("dcu", str(row, "DeviceCode"));
                s.list("readings").add(reading);
                answer.add(Map.of("response", "success", "mod_addr", str(row, "CommunicationAddress")));
            }
            return answer;
        });
        s.on("GetDCUDataCount", (p, body) -> {
            if (s.find("dcus", "DeviceCode", p.get("DCU_NO")) == null) {
                return List.of(Map.of("response", "No such DCU"));
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int total = 0, currentday = 0;
            for (JsonElement e : s.list("readings")) {
                if (str(e.getAsJsonObject(), "dcu").equalsIgnoreCase(p.get("DCU_NO"))) {
                    total++;
                    currentday += str(e.getAsJsonObject(), "date").startsWith(today) ? 1 : 0;
                }
            }
            return List.of(Map.of("response", "success", "total", String.valueOf(total), "currentday", String.valueOf(currentday)));
        });
        s.on("GetMeterList_complaints", (p, body) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : s.list("meters")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "group_id").equals(p.get("GroupID")) && str(m, "area").equalsIgnoreCase(p.get("area"))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("response", "success");
                    for (String[] f : new String[][]{{"comm_addr", "mod_addr"}, {"consumer", "consumer"}, {"meter_no", "meter_no"},
                            {"bpno", "bpno"}, {"lat", "lat"}, {"lon", "lon"}, {"version", "version"}}) {
                        row.put(f[0], str(m, f[1]));
                    }
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? List.of(Map.of("response", "No Meter Found")) : rows;
        });
    }
}
