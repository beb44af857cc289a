// Stand-in for the AMR server's tracking call (HandHeldAPI.asmx Tracking): keeps each position a reader's
// handheld sends, with the reader, the group and the time it arrived, and answers with what it kept.
package amrstub;

import static amrstub.StubServer.now;

import com.google.gson.JsonObject;

import java.util.List;

class AmrTracking {

    static void register(StubServer s) {
        s.on("Tracking", (p, body) -> {
            JsonObject position = new JsonObject();
            for (String f : new String[]{"uid", "gid", "lat", "lon"}) {
                position.addProperty(f, p.get(f));
            }
            position.addProperty("time", now());
            s.list("tracking").add(position);
            return List.of(position);
        });
    }
}
