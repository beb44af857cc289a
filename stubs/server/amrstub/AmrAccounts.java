// Stand-in for the AMR server's accounts: sign-in, the user's groups and the areas.
package amrstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AmrAccounts {

    static void register(StubServer s) {
        s.on("login", (p, body) -> {
            JsonObject user = s.find("users", "uid", p.get("uid"));
            Map<String, String> answer = new LinkedHashMap<>();
            if (user == null || !user.get("pwd").getAsString().equals(p.get("pwd"))) {
                answer.put("response", "Invalid user id or password");
            } else {
                answer.put("response", "success");
                answer.put("user_id", user.get("user_id").getAsString());
                answer.put("group_id", user.get("group_id").getAsString());
                answer.put("user_name", user.get("user_name").getAsString());
            }
            return List.of(answer);
        });
        s.on("GetGroup", (p, body) -> {
            List<Map<String, String>> groups = new ArrayList<>();
            for (JsonElement e : s.list("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.getAsJsonArray("users").toString().contains("\"" + p.get("uid") + "\"")) {
                    groups.add(Map.of("group_id", g.get("group_id").getAsString(), "group_name", g.get("group_name").getAsString()));
                }
            }
            return groups;
        });
        s.on("GetArea", (p, body) -> areas(s, p.get("Group_id")));
        s.on("Fatch_AllAREA", (p, body) -> areas(s, null));
    }

    private static List<Map<String, String>> areas(StubServer s, String groupId) {
        List<Map<String, String>> areas = new ArrayList<>();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (groupId == null || a.get("group_id").getAsString().equals(groupId)) {
                areas.add(Map.of("area", a.get("area").getAsString(), "Group_id", a.get("group_id").getAsString(), "response", "success"));
            }
        }
        return areas;
    }
}
