// Replacement backend, area of the IM SDK's own servers: starts the IM socket server (ImSocket) and
// answers the chat-room API of the live IM client (frontapi/chatroom/v1/...): room details and
// muting, users' mute state and details, the room's message history (what was sent over the
// socket) and recalling a message. Seed: key "im" of data.json ("rooms": roomId → muteState,
// muted akids, users akid → avatar, filterName).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrerio.im.core.protocol.Packet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps room and user mute state in memory, seeded once in register. Every handler first looks the
 * room up in the seed and refuses it with 404 if it is not there, so a room that exists only on
 * the socket server cannot be queried. The message history and the recall read and edit the socket
 * server's per-room lists directly, so a recalled message no longer appears in later history
 * pages.
 */
public final class ImArea implements Backend.Area {

    /** Per room: whether the whole room is muted, and its muted users (akids). */
    private final Map<String, Boolean> roomMute = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> mutedUsers = new ConcurrentHashMap<>();
    private JsonObject rooms;

    private Set<String> muted(String roomId) {
        return mutedUsers.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet());
    }

    private JsonObject room(String roomId) throws Backend.Refused {
        JsonElement room = roomId == null ? null : rooms.get(roomId);
        if (room == null) throw new Backend.Refused("404", "room not found");
        return room.getAsJsonObject();
    }

    @Override
    public void register(Backend b) {
        ImSocket socket = ImSocket.start();
        rooms = b.seed("im").has("rooms") ? b.seed("im").getAsJsonObject("rooms") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : rooms.entrySet()) {
            JsonObject room = e.getValue().getAsJsonObject();
            roomMute.put(e.getKey(), room.has("muteState") && room.get("muteState").getAsBoolean());
            if (room.has("muted")) {
                for (JsonElement akid : room.getAsJsonArray("muted")) muted(e.getKey()).add(akid.getAsString());
            }
        }

        b.on("POST", "/frontapi/chatroom/v1/room/info", c -> {
            String roomId = c.json().get("roomId").getAsString();
            room(roomId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roomId", roomId);
            data.put("muteState", roomMute.get(roomId));
            return Backend.ok(data);
        });
        b.on("POST", "/frontapi/chatroom/v1/room/mute", c -> {
            JsonObject body = c.json();
            String roomId = body.get("roomId").getAsString();
            room(roomId);
            roomMute.put(roomId, body.get("mute").getAsBoolean());
            return Backend.ok(true);
        });
        b.on("POST", "/frontapi/chatroom/v1/room/user/mute", c -> {
            JsonObject body = c.json();
            String roomId = body.get("roomId").getAsString();
            room(roomId);
            String akid = body.get("akid").getAsString();
            if (body.get("mute").getAsBoolean()) muted(roomId).add(akid);
            else muted(roomId).remove(akid);
            return Backend.ok(true);
        });
        b.on("GET", "/frontapi/chatroom/v1/room/mute/{roomId}/{akid}", c -> {
            String roomId = c.pathParams.get("roomId");
            room(roomId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mute", muted(roomId).contains(c.pathParams.get("akid")));
            return Backend.ok(data);
        });
        b.on("POST", "/frontapi/chatroom/v1/user/getUserDetails", c -> {
            JsonObject body = c.json();
            JsonObject users = room(body.get("roomId").getAsString()).getAsJsonObject("users");
            JsonArray found = new JsonArray();
            for (JsonElement akid : body.getAsJsonArray("akids")) {
                JsonElement user = users == null ? null : users.get(akid.getAsString());
                if (user != null) found.add(user);
            }
            return Backend.ok(found);
        });
        b.on("GET", "/frontapi/chatroom/v1/room/msg/list", c -> {
            String roomId = c.query("roomId");
            room(roomId);
            long anchor = Long.parseLong(c.query("sequence"));
            int size = Integer.parseInt(c.query("size"));
            boolean backwards = "1".equals(c.query("rollingType"));
            List<Packet.CrDeliver> history = socket.rooms.getOrDefault(roomId, new ArrayList<>());
            List<Map<String, Object>> msgs = new ArrayList<>();
            // rollingType 1: older than the anchor (-1: from the newest); 2: newer than it
            if (backwards) {
                for (int i = history.size() - 1; i >= 0 && msgs.size() < size; i--) {
                    Packet.CrDeliver m = history.get(i);
                    if (anchor < 0 || m.getSequence() < anchor) msgs.add(message(m));
                }
            } else {
                for (Packet.CrDeliver m : history) {
                    if (msgs.size() < size && m.getSequence() > anchor) msgs.add(0, message(m));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgs", msgs);
            return Backend.ok(data);
        });
        b.on("POST", "/frontapi/chatroom/v1/room/msg/revert", c -> {
            JsonObject body = c.json();
            String roomId = body.get("roomId").getAsString();
            room(roomId);
            long seq = body.get("seq").getAsLong();
            List<Packet.CrDeliver> history = socket.rooms.getOrDefault(roomId, new ArrayList<>());
            return Backend.ok(history.removeIf(m -> m.getSequence() == seq));
        });
    }

    /** A delivered room message as the history lists it (newest first, payload as text). */
    private static Map<String, Object> message(Packet.CrDeliver m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sequence", m.getSequence());
        r.put("from", m.getFrom());
        r.put("to", m.getTo());
        r.put("msgType", m.getMsgTypeValue());
        r.put("timestamp", m.getTimestamp());
        r.put("payload", m.getPayload().toStringUtf8());
        return r;
    }
}
