// Replacement backend, area of the live service: the live login (trusteeship) of the signed-in app
// user, who gets a live user code and a live token; the room-chat signature; the rooms' details and
// playback and init data; the rooms' lotteries (list, prize address); report reasons and reports.
// Live users, rooms and lotteries seeded under "live".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveArea implements Backend.Area {

    /** Live users by app user id (role, code), seeded from data.json "live"."users". */
    static final Map<String, JsonObject> liveUsers = new ConcurrentHashMap<>();
    /** The rooms' lotteries, seeded from data.json "live"."rewards": liveNo, rewardId, state (1
     *  open, 2 drawn), joined and winners (live user codes), addresses (user code → address id). */
    public static final List<JsonObject> rewards = new CopyOnWriteArrayList<>();
    /** live user code → the signature issued for the room chat. */
    public static final Map<String, String> userSigs = new ConcurrentHashMap<>();
    /** live token → live user code of the logins handed out. */
    public static final Map<String, String> liveSessions = new ConcurrentHashMap<>();
    /** The live rooms by liveNo, seeded from data.json "live"."rooms": the room's detail (status 10
     *  not begun, 20 living, 30 and up ended; chat groupId; pull stream addresses) and, for an ended
     *  room, its "playback" addresses. */
    static final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        liveUsers.clear();
        liveSessions.clear();
        userSigs.clear();
        rewards.clear();
        rooms.clear();
        JsonElement seededRooms = b.seed("live").get("rooms");
        if (seededRooms != null) {
            for (JsonElement e : seededRooms.getAsJsonArray()) {
                rooms.put(e.getAsJsonObject().get("liveNo").getAsString(), e.getAsJsonObject().deepCopy());
            }
        }
        JsonElement seededRewards = b.seed("live").get("rewards");
        if (seededRewards != null) {
            for (JsonElement e : seededRewards.getAsJsonArray()) rewards.add(e.getAsJsonObject().deepCopy());
        }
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
            JsonObject live = liveUser(userId);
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

        // The signature the live user signs in to a room's chat with (one per live user).
        b.on("GET", "/api/live/query/getUserSig", c -> {
            String code = liveUserCode(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userSig", userSigs.computeIfAbsent(code, k -> UUID.randomUUID().toString().replace("-", "")));
            return Backend.ok(data);
        });

        // A room's detail as the signed-in viewer sees it (the playback addresses are not part of it).
        b.on("GET", "/api/live/query/queryLiveDetail", c -> {
            liveUserCode(c);
            JsonObject detail = room(c.query("liveNo")).deepCopy();
            detail.remove("playback");
            return Backend.ok(detail);
        });

        // An ended room's playback: its addresses while the room allows watching it back, else the
        // reason why not. A room still on air or not begun has none.
        b.on("GET", "/api/live/query/viewPlayback", c -> {
            liveUserCode(c);
            JsonObject room = room(c.query("liveNo"));
            if (room.get("liveStatus").getAsInt() < 30) throw new Backend.Refused("400", "直播尚未结束");
            boolean can = room.has("canViewPlayBack") && room.get("canViewPlayBack").getAsBoolean();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("canViewPlayBack", can);
            if (can) {
                data.put("playbackUrls", room.has("playback") ? room.get("playback") : new JsonObject());
            } else {
                data.put("canNotViewPlayBackReason", "回放暂不可观看");
            }
            return Backend.ok(data);
        });

        // A room's init data (gquery liveRoomInitData): its mute-all state and what its "init" seed
        // holds (remind, notice, data screen); the signed-in app user's own mute is the chat's.
        b.gquery("liveRoomInitData", c -> {
            c.requireUser();
            JsonElement liveNo = c.json().getAsJsonObject("variables").get("liveNo");
            JsonObject room = room(liveNo == null ? null : liveNo.getAsString());
            JsonObject init = room.has("init") ? room.getAsJsonObject("init").deepCopy() : new JsonObject();
            init.add("shutUpAllMember", room.has("shutUpAllMember") ? room.get("shutUpAllMember") : new JsonPrimitive(0));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("liveRoomInitData", init);
            return Backend.ok(data);
        });

        // The room's lotteries as the signed-in user sees them: the open one joined (or else the
        // open one not joined, with its tasks) and the drawn ones won but without an address.
        b.on("POST", "/api/live/v1/reward/list", c -> {
            String code = liveUserCode(c);
            String liveNo = c.json().has("liveNo") ? c.json().get("liveNo").getAsString() : null;
            Map<String, Object> data = new LinkedHashMap<>();
            List<String> noAddress = new ArrayList<>();
            for (JsonObject r : rewards) {
                if (!r.get("liveNo").getAsString().equals(liveNo)) continue;
                String id = r.get("rewardId").getAsString();
                if (r.get("state").getAsInt() == 1) {
                    if (has(r, "joined", code)) {
                        data.put("joinRewardId", id);
                    } else if (!data.containsKey("rewardId")) {
                        data.put("rewardId", id);
                        data.put("taskList", r.has("tasks") ? r.get("tasks") : new JsonArray());
                    }
                } else if (has(r, "winners", code) && !r.getAsJsonObject("addresses").has(code)) {
                    noAddress.add(id);
                }
            }
            if (!noAddress.isEmpty()) data.put("noAddressRewardId", noAddress);
            return Backend.ok(data);
        });

        // A winner gives the address the prize goes to; only once, and only for a prize won.
        b.on("POST", "/api/live/v1/reward/addAddress", c -> {
            String code = liveUserCode(c);
            JsonObject body = c.json();
            String rewardId = body.has("rewardId") ? body.get("rewardId").getAsString() : null;
            for (JsonObject r : rewards) {
                if (r.get("rewardId").getAsString().equals(rewardId) && has(r, "winners", code)) {
                    if (!body.has("addressId") || body.get("addressId").getAsString().isEmpty()) {
                        throw new Backend.Refused("400", "请选择收货地址");
                    }
                    r.getAsJsonObject("addresses").addProperty(code, body.get("addressId").getAsString());
                    return Backend.ok(true);
                }
            }
            throw new Backend.Refused("404", "未中奖");
        });

        // --- Lottery detail, joining and tasks (lottery part). A reward's per-user task progress
        // is kept under "progress" (user code → task key → count); likes sent per room under
        // awesome. ---
        awesome.clear();

        // One lottery as the signed-in user sees it: joined or not, its tasks with the user's
        // progress, and once drawn (status 40) the winners and whether the user gave an address.
        // "need" asks for the room's newest lottery instead of the one named.
        b.on("POST", "/api/live/v1/task/info", c -> {
            String code = liveUserCode(c);
            JsonObject body = c.json();
            JsonObject r = body.has("need") && body.get("need").getAsBoolean()
                    ? latestReward(body.has("liveNo") ? body.get("liveNo").getAsString() : null)
                    : reward(body.has("rewardId") ? body.get("rewardId").getAsString() : null);
            boolean drawn = r.get("state").getAsInt() == 2;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rewardId", r.get("rewardId").getAsString());
            data.put("rewardName", r.has("rewardName") ? r.get("rewardName").getAsString() : null);
            data.put("rewardNum", r.has("rewardNum") ? r.get("rewardNum").getAsString() : null);
            data.put("rewardStatus", drawn ? 40 : 20);
            data.put("hasJoin", has(r, "joined", code) || has(r, "winners", code));
            data.put("hasAddress", r.getAsJsonObject("addresses").has(code));
            JsonArray tasks = new JsonArray();
            if (r.has("tasks")) {
                for (JsonElement e : r.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    int done = progress(r, code, t.get("taskKey").getAsString());
                    t.addProperty("taskCurrentValue", done);
                    t.addProperty("taskStatus", done >= target(t));
                    tasks.add(t);
                }
            }
            data.put("taskList", tasks);
            JsonArray winners = new JsonArray();
            if (drawn && r.has("winners")) {
                for (JsonElement w : r.getAsJsonArray("winners")) {
                    JsonObject winner = new JsonObject();
                    winner.addProperty("userCode", w.getAsString());
                    winner.addProperty("nickName", nickName(w.getAsString()));
                    winner.addProperty("avatar", "");
                    winners.add(winner);
                }
            }
            data.put("rewardList", winners);
            return Backend.ok(data);
        });

        // The signed-in user takes part in an open lottery (once; again is no change).
        b.on("POST", "/api/live/v1/join/reward", c -> {
            String code = liveUserCode(c);
            JsonObject body = c.json();
            JsonObject r = reward(body.has("rewardId") ? body.get("rewardId").getAsString() : null);
            if (r.get("state").getAsInt() != 1) throw new Backend.Refused("400", "抽奖已结束");
            if (!r.has("joined")) r.add("joined", new JsonArray());
            if (!has(r, "joined", code)) r.getAsJsonArray("joined").add(code);
            return Backend.ok(true);
        });

        // Progress of one task (taskKey) of the open lotteries in bizIds: num is the user's count so
        // far (likes given, 1 for a comment sent), kept as the highest reported.
        b.on("POST", "/api/live/v1/reward/task/update", c -> {
            String code = liveUserCode(c);
            JsonObject body = c.json();
            String taskKey = body.has("taskKey") ? body.get("taskKey").getAsString() : null;
            int num = body.has("num") ? body.get("num").getAsInt() : 0;
            if (taskKey == null || !body.has("bizIds")) throw new Backend.Refused("400", "参数错误");
            for (JsonElement id : body.getAsJsonArray("bizIds")) {
                JsonObject r = reward(id.isJsonNull() ? null : id.getAsString());
                if (r.get("state").getAsInt() != 1) throw new Backend.Refused("400", "抽奖已结束");
                if (!r.has("progress")) r.add("progress", new JsonObject());
                JsonObject mine = r.getAsJsonObject("progress").has(code)
                        ? r.getAsJsonObject("progress").getAsJsonObject(code) : new JsonObject();
                r.getAsJsonObject("progress").add(code, mine);
                mine.addProperty(taskKey, Math.max(num, progress(r, code, taskKey)));
            }
            return Backend.ok(true);
        });

        // Likes given in a room.
        b.on("POST", "/api/live/viewer/updateAwesomeData", c -> {
            liveUserCode(c);
            JsonObject body = c.json();
            String liveNo = body.has("liveNo") ? body.get("liveNo").getAsString() : null;
            if (liveNo == null) throw new Backend.Refused("400", "参数错误");
            awesome.merge(liveNo, body.has("awesomeNumber") ? body.get("awesomeNumber").getAsInt() : 0, Integer::sum);
            return Backend.ok(true);
        });

        // The prize-address picker: the signed-in user's address book (seeded under "addressBook" by
        // app user id), its labels, and the region tree and streets the editor picks from.
        addressBooks.clear();
        JsonElement seededBooks = b.seed("live").get("addressBook");
        if (seededBooks != null) {
            for (Map.Entry<String, JsonElement> e : seededBooks.getAsJsonObject().entrySet()) {
                List<JsonObject> book = new CopyOnWriteArrayList<>();
                for (JsonElement a : e.getValue().getAsJsonArray()) book.add(a.getAsJsonObject().deepCopy());
                addressBooks.put(e.getKey(), book);
            }
        }
        JsonObject regions = b.seed("live").has("regions") ? b.seed("live").getAsJsonObject("regions") : new JsonObject();

        // One page of the user's addresses (pageno from 1, pagesize rows).
        b.on("GET", "/api/member/xapp/address/list", c -> {
            List<JsonObject> book = addressBook(c);
            int size = c.query("pagesize") == null ? 10 : Integer.parseInt(c.query("pagesize"));
            int page = c.query("pageno") == null ? 1 : Integer.parseInt(c.query("pageno"));
            int from = Math.min(book.size(), (page - 1) * size);
            return Backend.ok(new ArrayList<>(book.subList(from, Math.min(book.size(), from + size))));
        });

        // A new address (the new one's id back); the default flag moves to it when set.
        b.on("POST", "/api/member/xapp/address/add", c -> {
            List<JsonObject> book = addressBook(c);
            JsonObject a = checkedAddress(c.json());
            String id = "A" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            a.addProperty("id", id);
            if (a.get("isDefault").getAsInt() == 1) for (JsonObject o : book) o.addProperty("isDefault", 0);
            book.add(a);
            return Backend.ok(id);
        });

        // Changes an address of the user's (its id back).
        b.on("POST", "/api/member/xapp/address/update", c -> {
            List<JsonObject> book = addressBook(c);
            JsonObject a = checkedAddress(c.json());
            String id = c.json().has("id") && !c.json().get("id").isJsonNull() ? c.json().get("id").getAsString() : null;
            for (int i = 0; i < book.size(); i++) {
                if (book.get(i).get("id").getAsString().equals(id)) {
                    a.addProperty("id", id);
                    if (a.get("isDefault").getAsInt() == 1) for (JsonObject o : book) o.addProperty("isDefault", 0);
                    book.set(i, a);
                    return Backend.ok(id);
                }
            }
            throw new Backend.Refused("404", "地址不存在");
        });

        b.on("GET", "/api/member/xapp/address/searchLabel", c -> Backend.ok(regions.get("labels")));
        b.on("GET", "/akucun-member-aggregation/member/aggregation/queryAddressLabel", c -> Backend.ok(regions.get("labels")));
        b.on("GET", "/akucun-base-data-new/base/address/getAllNameThree", c -> Backend.ok(regions.get("tree")));
        b.on("GET", "/akucun-base-data-new/base/address/getVillagesList", c -> {
            JsonObject streets = regions.has("streets") ? regions.getAsJsonObject("streets") : new JsonObject();
            String district = c.query("districtId");
            return Backend.ok(district != null && streets.has(district) ? streets.get(district) : new JsonArray());
        });
        // --- end of the lottery part ---

        // The reasons a room can be reported for (seeded under "reportReasons"), and the reports
        // the signed-in users made: each item names a room (liveNo) and a reason.
        reports.clear();
        JsonElement reasons = b.seed("live").get("reportReasons");
        b.on("GET", "/api/live/v1/report/reasons", c -> {
            liveUserCode(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", reasons == null ? new JsonArray() : reasons);
            return Backend.ok(data);
        });
        b.on("POST", "/api/live/v1/report", c -> {
            String code = liveUserCode(c);
            JsonObject body = c.json();
            if (!body.has("report") || body.getAsJsonArray("report").size() == 0) {
                throw new Backend.Refused("400", "请选择举报原因");
            }
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("report")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!item.has("liveNo") || item.get("liveNo").getAsString().isEmpty()) {
                    throw new Backend.Refused("400", "参数错误");
                }
                if (!item.has("reportReason") || item.get("reportReason").getAsString().isEmpty()) {
                    throw new Backend.Refused("400", "请选择举报原因");
                }
                item.addProperty("userCode", code);
                made.add(item);
            }
            reports.addAll(made);
            return Backend.ok(true);
        });
    }

    /** The reports made (report part): the posted items with the reporter's live user code. */
    public static final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** Address books by app user id (lottery part). */
    public static final Map<String, List<JsonObject>> addressBooks = new ConcurrentHashMap<>();

    private static List<JsonObject> addressBook(Backend.Call c) throws Backend.Refused {
        String userId = NetArea.users.get(c.requireUser()).get("userId").getAsString();
        return addressBooks.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    /** The stored form of a posted address; contact, an 11-digit phone, the district and the street are required. */
    private static JsonObject checkedAddress(JsonObject body) throws Backend.Refused {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"contact", "phone", "province", "provinceCode", "city", "cityCode", "area", "areaCode", "street", "addressLabel"}) {
            a.addProperty(k, body.has(k) && !body.get(k).isJsonNull() ? body.get(k).getAsString() : "");
        }
        if (a.get("contact").getAsString().isEmpty() || !a.get("phone").getAsString().matches("1\\d{10}")
                || a.get("areaCode").getAsString().isEmpty() || a.get("street").getAsString().isEmpty()) {
            throw new Backend.Refused("400", "收货地址不完整");
        }
        a.addProperty("isDefault", body.has("isDefault") && "1".equals(body.get("isDefault").getAsString()) ? 1 : 0);
        return a;
    }

    /** Likes sent per room (lottery part). */
    public static final Map<String, Integer> awesome = new ConcurrentHashMap<>();

    private static JsonObject reward(String rewardId) throws Backend.Refused {
        for (JsonObject r : rewards) {
            if (r.get("rewardId").getAsString().equals(rewardId)) return r;
        }
        throw new Backend.Refused("404", "抽奖不存在");
    }

    private static JsonObject latestReward(String liveNo) throws Backend.Refused {
        JsonObject latest = null;
        for (JsonObject r : rewards) {
            if (r.get("liveNo").getAsString().equals(liveNo)) latest = r;
        }
        if (latest == null) throw new Backend.Refused("404", "抽奖不存在");
        return latest;
    }

    /** The count a task needs: the likes asked for by a like task (2010), else once. */
    private static int target(JsonObject task) {
        return "2010".equals(task.get("taskKey").getAsString()) ? task.get("taskValue").getAsInt() : 1;
    }

    private static int progress(JsonObject reward, String code, String taskKey) {
        JsonObject all = reward.getAsJsonObject("progress");
        if (all == null || !all.has(code) || !all.getAsJsonObject(code).has(taskKey)) return 0;
        return all.getAsJsonObject(code).get(taskKey).getAsInt();
    }

    private static String nickName(String userCode) {
        for (Map.Entry<String, JsonObject> e : liveUsers.entrySet()) {
            if (!e.getValue().get("userCode").getAsString().equals(userCode)) continue;
            for (JsonObject u : NetArea.users.values()) {
                if (u.get("userId").getAsString().equals(e.getKey())) return u.get("nickName").getAsString();
            }
        }
        return userCode;
    }

    /** The live user code of the signed-in app user (their live user is made on a first use). */
    private static String liveUserCode(Backend.Call c) throws Backend.Refused {
        String userId = NetArea.users.get(c.requireUser()).get("userId").getAsString();
        return liveUser(userId).get("userCode").getAsString();
    }

    private static JsonObject room(String liveNo) throws Backend.Refused {
        JsonObject room = liveNo == null ? null : rooms.get(liveNo);
        if (room == null) throw new Backend.Refused("404", "直播不存在");
        return room;
    }

    private static JsonObject liveUser(String userId) {
        return liveUsers.computeIfAbsent(userId, id -> {
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("userCode", "LU" + id);
            u.addProperty("userRole", 0);
            return u;
        });
    }

    private static boolean has(JsonObject reward, String key, String code) {
        return reward.has(key) && reward.getAsJsonArray(key).contains(new JsonPrimitive(code));
    }
}
