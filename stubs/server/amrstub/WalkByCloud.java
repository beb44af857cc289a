// Stand-in for the WalkBy cloud that drives the data concentrators (DCUs), as the bundled SDK
// (com.example.walkbyhhu.WBInteraction through HelpClass.Post_Json) speaks to it: one JSON POST at walkby/ (the
// app's URLs) or service (the SDK's default) whose Category is GetDevice (the DCUs), Lssued (a task for a DCU: E1 at
// once, E2 at its EntrustDate; Data is the frame DataDispose built), Query (the readings of the tasks, by dates or by
// TaskID) or GetTaskListS. The frame names one meter or, broadcast, the DCU's meters (on the network id it carries);
// each of them answers from its record in seed.json. Code "1" is success; any other Code comes with a Message.
package amrstub;

import static amrstub.StubServer.now;
import static amrstub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

class WalkByCloud {

    static void register(StubServer s) {
        s.on("walkby", (p, q) -> answer(s, q == null ? new JsonObject() : q));
        s.on("service", (p, q) -> answer(s, q == null ? new JsonObject() : q));
    }

    private static Map<String, Object> answer(StubServer s, JsonObject q) {
        String now = now();
        switch (str(q, "Category")) {
            case "GetDevice":
                return ok("", "TotalNumber", String.valueOf(s.list("dcus").size()), "data", s.list("dcus"));
            case "Lssued": {
                String dcu = str(q, "DeviceCode"), type = str(q, "Type"), data = str(q, "Data").toUpperCase();
                String when = type.equals("E1") ? now : date(str(q, "EntrustDate"));
                String[] frame = frame(data);
                if (s.find("dcus", "DeviceCode", dcu) == null) {
                    return fail("No such DCU: " + dcu);
                } else if (!type.matches("E[12]") || when == null || frame == null) {
                    return fail("Bad task: Type " + type + ", EntrustDate " + str(q, "EntrustDate") + ", Data " + data);
                }
                JsonObject task = new JsonObject();
                JsonArray readings = new JsonArray();
                for (JsonElement e : s.list("meters")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "dcu").equals(dcu) && (frame[1] != null ? str(m, "mod_addr").equalsIgnoreCase(frame[1])
                            : frame[2] == null || Integer.parseInt(frame[2], 16) == Integer.parseInt(str(m, "network_id"), 16))) {
                        readings.add(reading(m, dcu, when, frame[0]));
                    }
                }
                String id = String.valueOf(100001 + s.list("tasks").size());
                for (String[] f : new String[][]{{"TaskID", id}, {"DeviceCode", dcu}, {"Type", type}, {"DataStr", data}, {"Date", now},
                        {"EntrustDate", when}, {"CommType", frame[0]}, {"UserCode", str(q, "UserNo")}, {"DataNumber", String.valueOf(readings.size())}}) {
                    task.addProperty(f[0], f[1]);
                }
                task.add("readings", readings);
                s.list("tasks").add(task);
                return ok(id);
            }
            case "Query": {
                String from = date(str(q, "StartDate")), to = date(str(q, "EndDate"));
                JsonObject byId = str(q, "Type").equals("5") ? s.find("tasks", "TaskID", str(q, "TaskID")) : null;
                if (str(q, "Type").equals("5") && byId == null) {
                    return fail("No such task: " + str(q, "TaskID"));
                } else if (!str(q, "Type").matches("[05]") || from == null || to == null) {
                    return fail("Bad query: Type " + str(q, "Type") + ", StartDate " + str(q, "StartDate") + ", EndDate " + str(q, "EndDate"));
                }
                JsonArray rows = new JsonArray();
                for (JsonElement t : s.list("tasks")) {
                    for (JsonElement e : t.getAsJsonObject().getAsJsonArray("readings")) {
                        JsonObject r = e.getAsJsonObject();
                        String d = str(r, "Date");
                        if (d.compareTo(now) <= 0 && (byId != null ? t == byId : d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                                && is(q, "DeviceCode", r) && is(q, "CommunicationAddress", r))) {
                            rows.add(r);
                        }
                    }
                }
                return ok("", "TotalNumber", String.valueOf(rows.size()), "data", rows);
            }
            case "GetTaskListS": {
                String from = date(str(q, "StartDate")), to = date(str(q, "EndDate"));
                if (from == null || to == null) {
                    return fail("Bad task list: StartDate " + str(q, "StartDate") + ", EndDate " + str(q, "EndDate"));
                }
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.list("tasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    if (str(t, "Date").compareTo(from) >= 0 && str(t, "Date").compareTo(to) <= 0 && is(q, "DeviceCode", t)) {
                        t.remove("readings");
                        rows.add(t);
                    }
                }
                return ok("", "Data", rows);
            }
            default:
                return fail("Unknown Category: " + str(q, "Category"));
        }
    }

    /** What the frame addresses: {CommType (0 AMTSend_old, 1 AMTSend, 2 Send), the meter's address or null for all,
     * the network id a broadcast names or null}; null when it is none of DataDispose's frames. */
    private static String[] frame(String hex) {
        if (!hex.matches("([0-9A-F]{2}){5,}")) {
            return null;
        }
        int[] f = new int[hex.length() / 2];
        for (int i = 0; i < f.length; i++) {
            f[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        if (hex.startsWith("0010FFFF") && f.length == f[8] + 11) {
            // Send: the payload is sent +0x33 (commands FF01..FF05 as they are); the first address byte carries the spreading factor in its two high bits
            String payload = hex.substring(18, hex.length() - 4);
            payload = payload.matches("FF..0[1-5].*") ? payload : decrypt(payload);
            String address = hex.substring(10, 16).equals("FFFFFF") ? null : String.format("%02X", f[4] & 0x3F) + hex.substring(10, 16);
            return new String[]{"2", address, address == null && payload.startsWith("FFA6") && payload.length() >= 14 ? payload.substring(10, 14) : null};
        } else if (f[0] == 0xFF && f.length > 11 && f[4] == 0x30 && f.length == f[9] + 12) {
            String address = hex.substring(10, 18);
            return new String[]{"1", address.equals("FFFFFFFF") ? null : address, null};
        } else if (f[0] == 0xFF) {
            // AMTSend_old: the command as given: 70 01 net id + time reads the network, 10 + address one meter
            String payload = hex.substring(8);
            return new String[]{"0", payload.startsWith("10") && payload.length() >= 10 ? payload.substring(2, 10) : null,
                    payload.startsWith("7001") && payload.length() >= 8 ? payload.substring(4, 8) : null};
        }
        return null;
    }

    private static String decrypt(String hex) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            b.append(String.format("%02X", (Integer.parseInt(hex.substring(i, i + 2), 16) - 0x33) & 0xFF));
        }
        return b.toString();
    }

    /** The meter's answer to the DCU: its record's volume, index, network id, battery and signal. */
    private static JsonObject reading(JsonObject m, String dcu, String when, String commType) {
        String battery = m.has("batt_volt") ? str(m, "batt_volt") : "3.60", rssi = m.has("rssi") ? str(m, "rssi") : "-90";
        JsonObject r = new JsonObject();
        String[][] fields = {{"Date", when}, {"DeviceCode", dcu}, {"DataStr", String.format("A9%04X%s%08X00%02X", Integer.parseInt(str(m, "network_id"), 16),
                str(m, "mod_addr"), Long.parseLong(str(m, "index")), Math.round(Double.parseDouble(battery) * 100) - 200)},
                {"CommunicationAddress", str(m, "mod_addr")}, {"GasVolume", str(m, "reading")}, {"RTC", when.replaceAll("\\D", "").substring(2)},
                {"State", "0"}, {"RSSI", rssi}, {"Battery", battery}, {"NetID", str(m, "network_id")}, {"Type", commType},
                {"FreezeDate", when.substring(0, 10)}, {"Analysis", "Gas volume " + str(m, "reading") + " m3, battery " + battery + " V, RSSI " + rssi}};
        for (String[] f : fields) {
            r.addProperty(f[0], f[1]);
        }
        return r;
    }

    private static SimpleDateFormat time() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        return f;
    }

    /** The date as the cloud keeps it (yyyy-MM-dd HH:mm:ss, "/" allowed), or null when it is none. */
    private static String date(String s) {
        try {
            return time().format(time().parse(s.replace("/", "-")));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the record has the value the request asks for (none asked: any). */
    private static boolean is(JsonObject q, String key, JsonObject record) {
        return str(q, key).isEmpty() || str(q, key).equalsIgnoreCase(str(record, key));
    }

    private static Map<String, Object> ok(String message, Object... more) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Code", "1");
        a.put("Message", message);
        for (int i = 0; i < more.length; i += 2) {
            a.put((String) more[i], more[i + 1]);
        }
        return a;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Code", "0");
        a.put("Message", message);
        return a;
    }
}
