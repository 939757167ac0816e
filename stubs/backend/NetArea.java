// Replacement backend, area of the start and login: remote config, SMS code, phone login, logout,
// the queryUser gquery, the marks the app sends and the point info added to them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetArea implements Backend.Area {

    /** The SMS codes sent, per phone (what the phone's inbox would show). */
    static final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    /** Users by phone, seeded from data.json "users" and added to by a first login. */
    static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The marks received, in order. */
    public static final List<JsonObject> marks = new CopyOnWriteArrayList<>();

    private final SecureRandom random = new SecureRandom();

    /** The last SMS code sent to the phone, or null. */
    public static String lastSms(String phone) {
        return smsInbox.get(phone);
    }

    @Override
    public void register(Backend b) {
        smsInbox.clear();
        users.clear();
        marks.clear();
        for (JsonElement u : b.seed("net").getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject());
        }
        JsonObject config = b.seed("net").getAsJsonObject("config");

        // remote config: each value is handed over as a JSON string (XApollo sets ApolloBean by key)
        b.on("GET", "/api/shop/xdApp/front/conf/map", c -> {
            Map<String, String> data = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : config.entrySet()) {
                data.put(e.getKey(), e.getValue().toString());
            }
            return Backend.ok(data);
        });

        b.on("GET", "/api/member/auth/xapp/login/sendSms", c -> {
            String phone = c.query("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Refused("400", "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsInbox.put(phone, code);
            return Backend.ok("验证码已发送");
        });

        b.on("POST", "/api/member/auth/xapp/login/phoneLogin", c -> {
            String phone = c.field("phone");
            String code = c.field("smsCode");
            String sent = phone == null ? null : smsInbox.get(phone);
            if (sent == null || !sent.equals(code)) throw new Backend.Refused("1001", "验证码错误");
            smsInbox.remove(phone);
            JsonObject user = users.computeIfAbsent(phone, p -> newUser(p));
            String token = UUID.randomUUID().toString().replace("-", "");
            b.sessions.put(token, phone);
            JsonObject info = user.deepCopy();
            info.remove("phone");
            info.addProperty("authToken", token);
            return Backend.ok(info);
        });

        b.on("POST", "/api/member/auth/xapp/logout", c -> {
            c.requireUser();
            b.sessions.remove(c.token());
            return Backend.ok(1);
        });

        b.gquery("queryUser", c -> {
            JsonObject u = users.get(c.requireUser());
            Map<String, Object> user = new LinkedHashMap<>();
            for (String k : new String[]{"nickName", "headPicture", "reSellerId", "shopName", "currentRoleType",
                    "level", "auth", "canShareH5", "desensitizePhone"}) user.put(k, u.get(k));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", user);
            data.put("shopStatus", u.get("shopStatus"));
            data.put("newBGuideStatus", u.get("newBGuideStatus"));
            data.put("miniUserName", u.get("miniUserName"));
            return Backend.ok(data);
        });

        // point info the track interceptor adds to marks about a product or an activity (null when unknown)
        JsonObject pointInfo = b.seed("net").getAsJsonObject("pointInfo");
        b.on("GET", "/api/toplist/xapp/product/pointInfo/{productNo}",
                c -> Backend.ok(pointInfo.getAsJsonObject("products").get(c.pathParams.get("productNo"))));
        b.on("GET", "/api/toplist/xapp/activity/pointInfo/{activityNo}",
                c -> Backend.ok(pointInfo.getAsJsonObject("activities").get(c.pathParams.get("activityNo"))));

        // marks (MarkImpl posts each page view and event here)
        b.on("POST", "/api/mark/events", c -> {
            marks.add(c.json());
            return Backend.ok(marks.size());
        });
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("userId", String.valueOf(100000 + users.size()));
        u.addProperty("nickName", "用户" + phone.substring(7));
        u.addProperty("headPicture", "");
        u.addProperty("reSellerId", "");
        u.addProperty("shopName", "");
        u.addProperty("currentRoleType", 0);
        u.addProperty("level", 0);
        u.addProperty("auth", false);
        u.addProperty("canShareH5", false);
        u.addProperty("desensitizePhone", phone.substring(0, 3) + "****" + phone.substring(7));
        JsonObject shop = new JsonObject();
        shop.addProperty("authStatus", 99);
        u.add("shopStatus", shop);
        JsonObject guide = new JsonObject();
        guide.addProperty("status", 1);
        guide.addProperty("step", 1);
        u.add("newBGuideStatus", guide);
        u.addProperty("miniUserName", "");
        return u;
    }
}
