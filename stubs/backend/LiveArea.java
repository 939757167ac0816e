// Replacement backend, area of the live service: the live login (trusteeship) of the signed-in app
// user, who gets a live user code and a live token; live users seeded under "live".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveArea implements Backend.Area {

    /** Live users by app user id (role, code), seeded from data.json "live"."users". */
    static final Map<String, JsonObject> liveUsers = new ConcurrentHashMap<>();
    /** live token → live user code of the logins handed out. */
    public static final Map<String, String> liveSessions = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        liveUsers.clear();
        liveSessions.clear();
        JsonElement seeded = b.seed("live").get("users");
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                liveUsers.put(e.getAsJsonObject().get("userId").getAsString(), e.getAsJsonObject());
            }
        }

        // The app user signed in (app token) gets the live user of their account, made on a first
        // login (viewer, role 0), and a new live token.
        b.on("POST", "/api/live/v1/third/user/trusteeship", c -> {
            JsonObject user = NetArea.users.get(c.requireUser());
            String userId = user.get("userId").getAsString();
            JsonObject live = liveUsers.computeIfAbsent(userId, id -> {
                JsonObject u = new JsonObject();
                u.addProperty("userId", id);
                u.addProperty("userCode", "LU" + id);
                u.addProperty("userRole", 0);
                return u;
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            liveSessions.put(token, live.get("userCode").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userRole", live.get("userRole").getAsInt());
            data.put("userCode", live.get("userCode").getAsString());
            data.put("token", token);
            data.put("avatar", user.has("headPicture") ? user.get("headPicture").getAsString() : "");
            data.put("nickName", user.get("nickName").getAsString());
            return Backend.ok(data);
        });
    }
}
