// Stand-in for the AMR server's reading lists: the meters for reading (GetListForReadForAll_portion, by the reader's
// group; _duplicate, around a point), the pending ones (GetListForReadForAll_N, _N_duplicate: not read this calendar
// month), the MRO lists (GetListFOR_MRO: the area's meter reading orders, each with its meters not read since its
// date) and the reading points (get_reading_points_areawise, get_reading_points_latlonwise, Create_Pont).
// Only commissioned meters (ng 1) are read. Distances are in km from the request's lat/lon (0 when it has none);
// "around a point" is within 1 km. A meter's data is read from its last reading (or commissioning) date to today.
package amrstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AmrReading {
    private static final double NEAR_KM = 1;

    static void register(StubServer s) {
        s.on("GetListForReadForAll_portion", (p, body) -> meters(s, p, p.get("group_id"), false));
        s.on("GetListForReadForAll_portion_duplicate", (p, body) -> meters(s, p, null, false));
        s.on("GetListForReadForAll_N", (p, body) -> meters(s, p, p.get("group_id"), true));
        s.on("GetListForReadForAll_N_duplicate", (p, body) -> meters(s, p, null, true));
        s.on("GetListFOR_MRO", (p, body) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : s.list("mros")) {
                JsonObject mro = e.getAsJsonObject();
                if (!mro.get("area").getAsString().equalsIgnoreCase(String.valueOf(p.get("area")))) {
                    continue;
                }
                String date = mro.get("MRODATE").getAsString();
                for (JsonElement modAddr : mro.getAsJsonArray("meters")) {
                    JsonObject m = s.find("meters", "mod_addr", modAddr.getAsString());
                    if (m.get("ng").getAsString().equals("1") && m.get("last_read_date").getAsString().replace("-", "").compareTo(date) < 0) {
                        Map<String, String> row = row(m, p);
                        row.put("mro", mro.get("mro").getAsString());
                        row.put("MRODATE", date);
                        rows.add(row);
                    }
                }
            }
            return rows.isEmpty() ? List.of(Map.of("response", "No Meter Found")) : rows;
        });
        s.on("get_reading_points_areawise", (p, body) -> points(s, p, true));
        s.on("get_reading_points_latlonwise", (p, body) -> points(s, p, false));
        s.on("Create_Pont", (p, body) -> {
            for (JsonElement e : s.list("points")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("point_name").getAsString().equalsIgnoreCase(p.get("point")) && o.get("area").getAsString().equalsIgnoreCase(p.get("area"))) {
                    return List.of(Map.of("result", "Point already exists in " + p.get("area")));
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("point_name", p.get("point"));
            point.addProperty("lat", p.get("lat"));
            point.addProperty("lon", p.get("lon"));
            point.addProperty("area", p.get("area"));
            point.addProperty("group_id", p.get("gid"));
            point.addProperty("uid", p.get("uid"));
            s.list("points").add(point);
            return List.of(Map.of("result", "success"));
        });
    }

    /** The commissioned meters of the group (or, without a group, those around the request's point), only those
     * not read this month when pending. */
    private static List<Map<String, String>> meters(StubServer s, Map<String, String> p, String groupId, boolean pending) {
        String month = LocalDate.now().toString().substring(0, 8);
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : s.list("meters")) {
            JsonObject m = e.getAsJsonObject();
            boolean wanted = groupId == null ? near(m, p) : m.get("group_id").getAsString().equals(groupId);
            if (wanted && m.get("ng").getAsString().equals("1") && !(pending && m.get("last_read_date").getAsString().startsWith(month))) {
                rows.add(row(m, p));
            }
        }
        return rows.isEmpty() ? List.of(Map.of("response", "No Meter Found")) : rows;
    }

    private static Map<String, String> row(JsonObject m, Map<String, String> p) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("response", "success");
        for (String field : new String[]{"mod_addr", "meter_no", "bpno", "address", "lat", "lon", "version"}) {
            row.put(field, m.get(field).getAsString());
        }
        row.put("fname", m.get("consumer").getAsString());
        row.put("distance", distance(m, p));
        String last = m.get("last_read_date").getAsString();
        row.put("fromdt", last.isEmpty() ? m.get("ng_date").getAsString() : last);
        row.put("dtto", LocalDate.now().toString());
        return row;
    }

    private static List<Map<String, String>> points(StubServer s, Map<String, String> p, boolean areaWise) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : s.list("points")) {
            JsonObject o = e.getAsJsonObject();
            if (areaWise ? o.get("group_id").getAsString().equals(p.get("gid")) && o.get("area").getAsString().equalsIgnoreCase(p.get("area")) : near(o, p)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("response", "success");
                row.put("point_name", o.get("point_name").getAsString());
                row.put("lat", o.get("lat").getAsString());
                row.put("lon", o.get("lon").getAsString());
                row.put("distance", distance(o, p));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? List.of(Map.of("response", "Points Not Found")) : rows;
    }

    private static boolean near(JsonObject o, Map<String, String> p) {
        return p.get("lat") != null && p.get("lon") != null && km(o, p) <= NEAR_KM;
    }

    private static String distance(JsonObject o, Map<String, String> p) {
        return String.format(Locale.US, "%.3f", p.get("lat") == null || p.get("lon") == null ? 0 : km(o, p));
    }

    /** Great-circle distance between the record's lat/lon and the request's. */
    private static double km(JsonObject o, Map<String, String> p) {
        double lat1 = Math.toRadians(o.get("lat").getAsDouble()), lat2 = Math.toRadians(Double.parseDouble(p.get("lat")));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(p.get("lon")) - o.get("lon").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
