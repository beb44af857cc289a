// Stand-in for the AMR server's complaints and consumer look-up: the open complaints of an area, resolving one,
// and the details of a BP number (HandHeldAPI.asmx GetComplaintList, Complaint_Resolve, AllDataByBPNO).
package amrstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AmrComplaints {

    static void register(StubServer s) {
        s.on("GetComplaintList", (p, body) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : s.list("complaints")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject m = s.find("meters", "mod_addr", c.get("mod_addr").getAsString());
                if (c.get("status").getAsString().equals("open") && m.get("group_id").getAsString().equals(p.get("GroupID"))
                        && m.get("area").getAsString().equalsIgnoreCase(p.get("area"))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("response", "Success");
                    row.put("comp_id", c.get("comp_id").getAsString());
                    row.put("comm_addr", m.get("mod_addr").getAsString());
                    row.put("consumer", m.get("consumer").getAsString());
                    row.put("bpno", m.get("bpno").getAsString());
                    row.put("subject", c.get("subject").getAsString());
                    row.put("description", c.get("description").getAsString());
                    row.put("comp_raised_by", c.get("raised_by").getAsString());
                    row.put("complaint_date", c.get("date").getAsString());
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? List.of(Map.of("response", "No Complaints")) : rows;
        });
        s.on("Complaint_Resolve", (p, body) -> {
            JsonObject c = s.find("complaints", "comp_id", p.get("comp_id"));
            if (c == null || !c.get("status").getAsString().equals("open")) {
                return List.of(Map.of("result", "fail"));
            }
            c.addProperty("status", "resolved");
            c.addProperty("res_name", p.get("res_name"));
            c.addProperty("resolved_uid", p.get("uid"));
            return List.of(Map.of("result", "success"));
        });
        s.on("AllDataByBPNO", (p, body) -> {
            JsonObject m = s.find("meters", "bpno", p.get("BPNO"));
            if (m == null) {
                return List.of(Map.of("response", "Fail"));
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("response", "success");
            row.put("consumer_name", m.get("consumer").getAsString());
            row.put("mobile", m.get("mobile").getAsString());
            row.put("address", m.get("address").getAsString());
            row.put("area", m.get("area").getAsString());
            row.put("pincode", m.get("pincode").getAsString());
            row.put("meter_no", m.get("meter_no").getAsString());
            row.put("reading", m.get("reading").getAsString());
            row.put("lastdate", m.get("last_read_date").getAsString());
            row.put("ngdate", m.get("ng_date").getAsString());
            return List.of(row);
        });
    }
}
