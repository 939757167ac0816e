// Replacement backend, area of the IM customer service (IMApi frontapi/v1/... and the CS API): IM
// token refresh, push binding, the customer-service groups and agents, the sessions with their
// state and messages, and the robot (smart) conversation of the customer-service chat.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ImAkcArea implements Backend.Area {

    /** Issued IM tokens → the IM user (akid) they belong to. */
    public static final Map<String, String> imTokens = new ConcurrentHashMap<>();
    /** Push bindings: clientId → the akid bound to it. */
    public static final Map<String, String> pushBindings = new ConcurrentHashMap<>();
    /** Sessions by sid: "state" (1 open, 2 closed), "groupId", "messages". */
    static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Feedback on robot answers: messageId → the request (feedback value, opinions, text). */
    public static final Map<String, JsonObject> robotFeedback = new ConcurrentHashMap<>();
    /** Robot sessions opened by the welcome speech: robot session id → merchant code. */
    public static final Map<String, String> robotSessions = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(1);

    private JsonObject seed;

    /**
     * The IM user of the request's IM token (the Authorization header, else the signed "token"
     * query parameter); refuses without one.
     */
    private static String requireImUser(Backend.Call c) throws Backend.Refused {
        String token = c.header("Authorization");
        if (token == null || token.isEmpty()) token = c.query("token");
        String akid = token == null ? null : imTokens.get(token);
        if (akid == null) throw new Backend.Refused("401", "token invalid");
        return akid;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A stored session message as MessageResponse: the message JSON goes Base64 into payload. */
    private static Map<String, Object> toResponse(String sid, JsonObject m) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", m.get("contentType").getAsInt());
        payload.addProperty("messageId", str(m, "messageId"));
        payload.addProperty("csGroupId", str(m, "csGroupId"));
        payload.add("body", m.get("body"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sessionID", m.get("sessionID").getAsLong());
        r.put("from", str(m, "from"));
        r.put("fromType", m.get("fromType").getAsInt());
        r.put("msgType", m.get("msgType").getAsInt());
        r.put("to", str(m, "to"));
        r.put("toType", m.get("toType").getAsInt());
        r.put("payload", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)));
        r.put("sid", sid);
        r.put("timestamp", m.get("timestamp").getAsLong());
        r.put("messageId", str(m, "messageId"));
        r.put("sequence", m.get("sequence").getAsLong());
        return r;
    }

    @Override
    public void register(Backend b) {
        imTokens.clear();
        pushBindings.clear();
        sessions.clear();
        robotSessions.clear();
        robotFeedback.clear();
        seed = b.seed("imakc");
        if (seed.has("sessions")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("sessions").entrySet()) {
                sessions.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
            }
        }

        // IM token for an IM user (akid); the token then goes as the Authorization header
        b.on("POST", "/backendapi/v1/token/refresh", c -> {
            String akid = str(c.json(), "akid");
            if (akid == null || akid.isEmpty()) throw new Backend.Refused("400", "akid missing");
            String token = "imt-" + akid + "-" + ids.getAndIncrement();
            imTokens.put(token, akid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("imLoginId", akid);
            return Backend.ok(data);
        });

        b.on("POST", "/frontapi/v1/user/pushBindOrNot", c -> {
            String akid = requireImUser(c);
            JsonObject req = c.json();
            String clientId = str(req, "clientId");
            if (clientId == null) throw new Backend.Refused("400", "clientId missing");
            if (req.has("isBind") && req.get("isBind").getAsBoolean()) pushBindings.put(clientId, akid);
            else pushBindings.remove(clientId);
            return Backend.ok(new JsonObject());
        });

        b.on("POST", "/frontapi/v1/user/pushUnBind", c -> {
            requireImUser(c);
            String clientId = str(c.json(), "clientId");
            if (clientId != null) pushBindings.remove(clientId);
            return Backend.ok(new JsonObject());
        });

        b.on("GET", "/frontapi/v1/customerservice/groups", c -> {
            requireImUser(c);
            return Backend.ok(seed.getAsJsonArray("groups"));
        });

        // the agents asked for by akid
        b.on("POST", "/frontapi/v1/customerservice/users", c -> {
            requireImUser(c);
            List<JsonElement> found = new ArrayList<>();
            JsonArray akids = c.json().getAsJsonArray("akids");
            for (JsonElement u : seed.getAsJsonArray("agents")) {
                if (akids != null && akids.contains(u.getAsJsonObject().get("akid"))) found.add(u);
            }
            return Backend.ok(found);
        });

        b.on("POST", "/frontapi/v1/customerservice/session/info", c -> {
            requireImUser(c);
            List<Map<String, Object>> list = new ArrayList<>();
            JsonArray sids = c.json().getAsJsonArray("sids");
            if (sids != null) {
                for (JsonElement sid : sids) {
                    JsonObject s = sessions.get(sid.getAsString());
                    if (s == null) continue;
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("sid", sid.getAsString());
                    info.put("state", s.get("state").getAsInt());
                    list.add(info);
                }
            }
            return Backend.ok(list);
        });

        // the session's messages by sequence: messageId "-1" starts from the newest; rollingType 1
        // reads older than messageId, 2 the newest ones; at most size messages, oldest first
        b.on("POST", "/frontapi/v1/customerservice/session/message/list", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            String sid = str(req, "sid");
            JsonObject s = sid == null ? null : sessions.get(sid);
            if (s == null) throw new Backend.Refused("404", "session not found");
            int size = req.has("size") ? req.get("size").getAsInt() : 20;
            String from = str(req, "messageId");
            int rolling = req.has("rollingType") ? req.get("rollingType").getAsInt() : 1;
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement m : s.getAsJsonArray("messages")) all.add(m.getAsJsonObject());
            int end = all.size();
            if (rolling == 1 && from != null && !"-1".equals(from)) {
                for (int i = 0; i < all.size(); i++) {
                    if (from.equals(str(all.get(i), "messageId"))) end = i;
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = Math.max(0, end - size); i < end; i++) page.add(toResponse(sid, all.get(i)));
            return Backend.ok(page);
        });

        // CS API: the window setup of the merchant's customer service
        b.on("POST", "/frontapi/v1/smart/window/config", c -> Backend.ok(seed.getAsJsonObject("window")));

        // robot first while the merchant has one, else straight to a human agent
        b.on("POST", "/frontapi/v1/smart/conversation/query", c -> {
            JsonObject req = c.json();
            String merchant = str(req, "merchantCode");
            JsonObject robot = seed.getAsJsonObject("robot");
            Map<String, Object> data = new LinkedHashMap<>();
            boolean hasRobot = merchant != null && robot.getAsJsonArray("merchants").contains(req.get("merchantCode"));
            data.put("type", hasRobot ? 1 : 2);
            data.put("sessionId", hasRobot ? "robot-" + ids.getAndIncrement() : null);
            data.put("taskEngineStatus", false);
            return Backend.ok(data);
        });

        b.on("POST", "/frontapi/v1/smart/robot/welcome", c -> {
            String sessionId = "robot-" + ids.getAndIncrement();
            robotSessions.put(sessionId, String.valueOf(str(c.json(), "merchantCode")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionId", sessionId);
            data.put("welcomeSpeech", str(seed.getAsJsonObject("robot"), "welcomeSpeech"));
            return Backend.ok(data);
        });

        b.on("POST", "/frontapi/v1/smart/robot/hotQuestion", c -> Backend.ok(seed.getAsJsonObject("robot").getAsJsonArray("hotQuestions")));

        // the robot answers a question with the seeded answer whose key the text contains, else its
        // fallback; the answer comes back as a deliver of type 0 (text) from the robot (type 1000)
        b.on("POST", "/frontapi/v1/smart/robot/chat/send", c -> {
            JsonObject req = c.json();
            String akid = str(req, "akid");
            JsonObject payload = req.getAsJsonObject("message").getAsJsonObject("payload");
            JsonElement body = payload.get("body");
            String text = body != null && body.isJsonObject() && body.getAsJsonObject().has("content")
                    ? body.getAsJsonObject().get("content").getAsString() : "";
            JsonObject robot = seed.getAsJsonObject("robot");
            String answer = str(robot, "fallback");
            for (Map.Entry<String, JsonElement> e : robot.getAsJsonObject("answers").entrySet()) {
                if (text.contains(e.getKey())) {
                    answer = e.getValue().getAsString();
                    break;
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("content", answer);
            Map<String, Object> answerPayload = new LinkedHashMap<>();
            answerPayload.put("type", 0);
            answerPayload.put("messageId", "r-" + ids.getAndIncrement());
            answerPayload.put("csGroupId", str(payload, "csGroupId"));
            answerPayload.put("body", content);
            Map<String, Object> deliver = new LinkedHashMap<>();
            deliver.put("from", str(payload, "csGroupId"));
            deliver.put("fromType", 1000);
            deliver.put("to", akid);
            deliver.put("toType", 1);
            deliver.put("msgType", 0);
            deliver.put("payload", answerPayload);
            deliver.put("timestamp", System.currentTimeMillis());
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> delivers = new ArrayList<>();
            delivers.add(deliver);
            data.put("delivers", delivers);
            data.put("actions", new ArrayList<>());
            return Backend.ok(data);
        });

        // the opinions offered when an answer did not help
        b.on("POST", "/frontapi/v1/smart/robot/chat/satisfaction/config", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("opinionList", seed.getAsJsonObject("robot").getAsJsonArray("opinions"));
            return Backend.ok(data);
        });

        // feedback on one robot answer, kept once per message
        b.on("POST", "/frontapi/v1/smart/robot/chat/satisfaction", c -> {
            JsonObject req = c.json();
            String messageId = str(req, "messageId");
            if (messageId == null) throw new Backend.Refused("400", "messageId missing");
            return Backend.ok(robotFeedback.putIfAbsent(messageId, req) == null);
        });

        // a human agent of the first group at work takes the chat (status 2: assigned), or the user is
        // told it is off hours
        b.on("POST", "/frontapi/v1/smart/customer/distribute", c -> {
            requireImUser(c);
            for (JsonElement g : seed.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                if (!group.get("workOnline").getAsBoolean()) continue;
                String sid = "s-" + ids.getAndIncrement();
                JsonObject session = new JsonObject();
                session.addProperty("state", 1);
                session.addProperty("groupId", str(group, "groupId"));
                session.add("messages", new JsonArray());
                sessions.put(sid, session);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", 2);
                data.put("sid", sid);
                data.put("distributedParentGroupId", str(group, "groupId"));
                data.put("distributeParentGroupName", str(group, "name"));
                data.put("queueIndex", 0);
                data.put("showTips", false);
                return Backend.ok(data);
            }
            throw new Backend.Refused("600001", "客服不在工作时间");
        });
    }
}
