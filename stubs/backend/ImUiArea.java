// Replacement backend, area of the IM UI: the customer-service groups (parent groups) a merchant's
// chat opens in, per merchant code, and the message list's settings, for the IM user of the
// request's IM token; the chat's videos: STS credentials, the VOD service's upload (a stand-in for
// the VOD host the upload SDK talks to), the videos' records and files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class ImUiArea implements Backend.Area {

    /** Refuses a request without an IM token the backend issued. */
    private static void requireImUser(Backend.Call c) throws Backend.Refused {
        String token = c.header("Authorization");
        if (token == null || !ImAkcArea.imTokens.containsKey(token)) throw new Backend.Refused("401", "token invalid");
    }

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("imui");
        registerVideo(b, seed.getAsJsonObject("video") != null ? seed.getAsJsonObject("video") : new JsonObject());
        registerChat(b);

        // the message list's settings: group chats shown or not, the banner (capsule)
        b.on("GET", "/frontapi/v1/customerservice/config", c -> {
            requireImUser(c);
            return Backend.ok(seed.getAsJsonObject("listConfig"));
        });

        // the merchant's service groups; an unknown merchant code gets the platform's groups
        b.on("POST", "/frontapi/v1/smart/parentGroup/query", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            JsonElement code = req.get("merchantCode");
            JsonObject groups = seed.getAsJsonObject("parentGroups");
            String key = code == null || code.isJsonNull() || !groups.has(code.getAsString()) ? "" : code.getAsString();
            JsonArray found = groups.getAsJsonArray(key);
            return Backend.ok(found == null ? new JsonArray() : found);
        });

        // part group: group chats (seed "groups": groupId → groupName, status, members with akid,
        // name, role 10/20/30, status 0/1 muted/2 gone, joinAt, userCode, ext); the caller must be
        // a member, managing needs role 20+, dissolving role 30; "silent": who muted the group
        JsonObject chatGroups = seed.has("groups") ? seed.getAsJsonObject("groups").deepCopy() : new JsonObject();
        java.util.function.BiFunction<JsonObject, String, JsonObject> memberOf = (g, akid) -> {
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (akid.equals(m.getAsJsonObject().get("akid").getAsString())
                        && m.getAsJsonObject().get("status").getAsInt() != 2) return m.getAsJsonObject();
            }
            return null;
        };
        // the group of the request's "groupId" and the caller's membership in it: {group, member}
        java.util.function.Function<Backend.Call, JsonObject[]> groupCall = c -> {
            JsonElement id = c.json().get("groupId");
            JsonObject g = id == null || id.isJsonNull() ? null : chatGroups.getAsJsonObject(id.getAsString());
            String akid = ImAkcArea.imTokens.get(String.valueOf(c.header("Authorization")));
            return new JsonObject[]{g, g == null || akid == null ? null : memberOf.apply(g, akid)};
        };
        b.on("POST", "/frontapi/v1/group/queryMembers", c -> {
            requireImUser(c);
            JsonObject[] gm = groupCall.apply(c);
            if (gm[1] == null) throw new Backend.Refused("403", "not a member");
            return Backend.ok(gm[0].getAsJsonArray("members"));
        });
        b.on("POST", "/frontapi/v1/group/mute", c -> {
            requireImUser(c);
            String akid = ImAkcArea.imTokens.get(c.header("Authorization"));
            JsonObject req = c.json();
            JsonObject g = req.has("toId") ? chatGroups.getAsJsonObject(req.get("toId").getAsString()) : null;
            if (g == null || memberOf.apply(g, akid) == null) throw new Backend.Refused("403", "not a member");
            if (!g.has("silent")) g.add("silent", new JsonArray());
            JsonArray silent = g.getAsJsonArray("silent");
            silent.remove(new com.google.gson.JsonPrimitive(akid));
            if (req.has("isSilent") && req.get("isSilent").getAsBoolean()) silent.add(akid);
            return Backend.ok(null);
        });
        b.on("POST", "/frontapi/v1/group/removeGroup", c -> {
            requireImUser(c);
            JsonObject[] gm = groupCall.apply(c);
            if (gm[1] == null || gm[1].get("role").getAsInt() != 30) throw new Backend.Refused("403", "only the owner dissolves");
            gm[0].addProperty("status", 2);
            return Backend.ok(null);
        });
        // notice, group name (managers), the caller's own name in the group (any member)
        for (String[] field : new String[][]{{"updateGroupNotice", "groupNotice", "groupNotice"},
                {"updateGroupName", "groupName", "groupName"}, {"updateMemberName", "name", null}}) {
            b.on("POST", "/frontapi/v1/group/" + field[0], c -> {
                requireImUser(c);
                JsonObject[] gm = groupCall.apply(c);
                if (gm[1] == null || field[2] != null && gm[1].get("role").getAsInt() < 20) {
                    throw new Backend.Refused("403", "not allowed");
                }
                JsonElement value = c.json().get(field[1]);
                if (value == null || value.isJsonNull()) throw new Backend.Refused("400", field[1] + " missing");
                (field[2] != null ? gm[0] : gm[1]).add(field[2] != null ? field[2] : "name", value);
                return Backend.ok(null);
            });
        }
        // group members' user details (the member's name, userCode, ext of any group holding them)
        b.on("POST", "/frontapi/v1/user/getUserDetails", c -> {
            requireImUser(c);
            JsonArray found = new JsonArray();
            JsonArray users = c.json().getAsJsonArray("users");
            for (JsonElement akid : users == null ? new JsonArray() : users) {
                for (Map.Entry<String, JsonElement> g : chatGroups.entrySet()) {
                    JsonObject m = memberOf.apply(g.getValue().getAsJsonObject(), akid.getAsString());
                    if (m == null) continue;
                    JsonObject user = new JsonObject();
                    for (String k : new String[]{"akid", "name", "userCode", "ext"}) if (m.has(k)) user.add(k, m.get(k));
                    found.add(user);
                    break;
                }
            }
            return Backend.ok(found);
        });
        // managers mute / unmute (status 1 / 0) or remove (status 2) members
        for (String op : new String[]{"updateMemberStatus", "kick"}) {
            b.on("POST", "/frontapi/v1/group/" + op, c -> {
                requireImUser(c);
                JsonObject[] gm = groupCall.apply(c);
                if (gm[1] == null || gm[1].get("role").getAsInt() < 20) throw new Backend.Refused("403", "not allowed");
                JsonObject req = c.json();
                int status = "kick".equals(op) ? 2 : req.has("isMute") && req.get("isMute").getAsBoolean() ? 1 : 0;
                for (JsonElement m : req.has("groupMembers") ? req.getAsJsonArray("groupMembers") : new JsonArray()) {
                    JsonObject member = memberOf.apply(gm[0], m.getAsJsonObject().get("akid").getAsString());
                    if (member != null) member.addProperty("status", status);
                }
                return Backend.ok(null);
            });
        }

        // part photo: the IM file server (IMSdkService.uploadFile: form parts "type" and "file"); the
        // file is kept and served under /imui/files/, the answer lists its address under "filename"
        Map<String, byte[]> imFiles = new ConcurrentHashMap<>();
        b.on("POST", "/upload/file", c -> {
            requireImUser(c);
            Map<String, byte[]> parts = new HashMap<>();
            multipart(c, parts);
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) throw new Backend.Refused("400", "file empty");
            String name = UUID.randomUUID().toString().replace("-", "");
            imFiles.put(name, file);
            JsonArray filename = new JsonArray();
            filename.add(b.url() + "/imui/files/" + name);
            JsonObject data = new JsonObject();
            data.add("filename", filename);
            return Backend.ok(data);
        });
        b.on("GET", "/imui/files/{name}", c -> {
            byte[] file = imFiles.get(c.pathParams.get("name"));
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
        });

        // part orders: the IM user's orders and after-sale tickets offered in the chat's pickers
        JsonObject orders = seed.getAsJsonObject("orders") != null ? seed.getAsJsonObject("orders") : new JsonObject();
        // the user's orders, newest first, of one status ("status"; null: all), a page at a time
        b.on("POST", "/frontapi/v1/smart/order/twoLevel", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            JsonElement status = req.get("orderStatus");
            JsonArray found = new JsonArray();
            for (JsonElement o : ownList(orders, c, "twoLevel")) {
                if (status == null || status.isJsonNull() || status.equals(o.getAsJsonObject().get("status"))) found.add(o);
            }
            return Backend.ok(page(found, req));
        });
        // the lines (three-level orders) of one of the user's orders
        b.on("POST", "/frontapi/v1/smart/order/threeLevel", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            JsonArray found = new JsonArray();
            for (JsonElement l : ownList(orders, c, "threeLevel")) {
                if (req.get("twoOrderNo").equals(l.getAsJsonObject().get("twoOrderNo"))) found.add(l);
            }
            return Backend.ok(page(found, req));
        });
        // a product's picture, prices and SKUs (sizes) a line can change to
        b.on("POST", "/frontapi/v1/smart/product/sku", c -> {
            requireImUser(c);
            JsonObject product = orders.getAsJsonObject("products").getAsJsonObject(c.json().get("productNo").getAsString());
            if (product == null) throw new Backend.Refused("404", "product not found");
            return Backend.ok(product);
        });
        // changes a line not yet shipped (status 0 or 1) to another SKU of its product
        b.on("POST", "/frontapi/v1/smart/order/sku/modify", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            for (JsonElement l : ownList(orders, c, "threeLevel")) {
                JsonObject line = l.getAsJsonObject();
                if (!req.get("threeOrderNo").equals(line.get("threeOrderNo"))) continue;
                if (line.get("orderStatusValue").getAsInt() > 1) throw new Backend.Refused("400", "订单已发货，不能修改");
                for (JsonElement sku : orders.getAsJsonObject("products").getAsJsonObject(line.get("productId").getAsString()).getAsJsonArray("skuList")) {
                    if (!req.get("skuId").equals(sku.getAsJsonObject().get("skuNo"))) continue;
                    line.add("specification", sku.getAsJsonObject().get("properties"));
                    return Backend.ok(true);
                }
                throw new Backend.Refused("400", "sku not found");
            }
            throw new Backend.Refused("404", "order not found");
        });
        // the user's after-sale tickets, those of one order when twoOrderNo is given
        b.on("POST", "/frontapi/v1/smart/order/afterSales", c -> {
            requireImUser(c);
            JsonObject req = c.json();
            String order = req.has("twoOrderNo") ? req.get("twoOrderNo").getAsString() : "";
            JsonArray found = new JsonArray();
            for (JsonElement t : ownList(orders, c, "afterSales")) {
                if (order.isEmpty() || order.equals(t.getAsJsonObject().get("twoOrderNo").getAsString())) found.add(t);
            }
            return Backend.ok(page(found, req));
        });
    }

    /** The seeded list under key of the request's IM user (empty for a user without one). */
    private static JsonArray ownList(JsonObject orders, Backend.Call c, String key) {
        JsonObject own = orders.getAsJsonObject(ImAkcArea.imTokens.get(c.header("Authorization")));
        return own == null || !own.has(key) ? new JsonArray() : own.getAsJsonArray(key);
    }

    /** Page pageNum (from 1) of pageSize items: {list, totalPage}. */
    private static JsonObject page(JsonArray all, JsonObject req) {
        int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 20;
        int num = req.has("pageNum") ? req.get("pageNum").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }

    // ---- chat screen (chat part) ----

    private static void registerChat(Backend b) {
        // "typing..." shown to the other side while the user writes: taken, nothing kept
        b.on("POST", "/frontapi/v1/message/action/inputting/send", c -> {
            requireImUser(c);
            return Backend.ok(true);
        });
    }

    // ---- video (aliyun part): STS credentials for the VOD service, the VOD upload, video records ----

    /** One STS credential: what it is for ("upload" or "read"), its secret, token and end. */
    private static final class Sts {
        final String purpose, secret, token;
        final long expiresAt;

        Sts(String purpose, String secret, String token, long expiresAt) {
            this.purpose = purpose;
            this.secret = secret;
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    /** key id → credential issued. */
    static final Map<String, Sts> stsKeys = new ConcurrentHashMap<>();
    /** video id → the video's record (VideoInfo fields). */
    static final Map<String, JsonObject> videos = new ConcurrentHashMap<>();
    /** file name under /vod/files/ → its bytes. */
    static final Map<String, byte[]> vodFiles = new ConcurrentHashMap<>();

    private static void registerVideo(Backend b, JsonObject seed) {
        long lifetime = seed.has("stsSeconds") ? seed.get("stsSeconds").getAsLong() * 1000 : 900_000L;
        if (seed.has("videos")) {
            for (JsonElement v : seed.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject().deepCopy();
                videos.put(video.get("videoId").getAsString(), video);
            }
        }

        // STS credentials of the IM user: for uploading videos, for reading them
        for (String purpose : new String[]{"upload", "read"}) {
            b.on("GET", "/frontapi/v1/video/sts/" + purpose, c -> {
                requireImUser(c);
                String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
                Sts sts = new Sts(purpose, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                        System.currentTimeMillis() + lifetime);
                stsKeys.put(keyId, sts);
                JsonObject data = new JsonObject();
                data.addProperty("tempKeyId", keyId);
                data.addProperty("tempKeySecret", sts.secret);
                data.addProperty("securityToken", sts.token);
                data.addProperty("expiration", java.time.Instant.ofEpochMilli(sts.expiresAt).toString());
                return Backend.ok(data);
            });
        }

        // a video's record by its VOD id
        b.on("GET", "/frontapi/v1/video/info", c -> {
            requireImUser(c);
            JsonObject video = c.query("videoId") == null ? null : videos.get(c.query("videoId"));
            if (video == null) throw new Backend.Refused("404", "video not found");
            if (!video.has("fileUrl")) {
                // a seeded video: its file is served where uploads are
                video.addProperty("fileUrl", b.url() + "/vod/files/" + c.query("videoId") + ".mp4");
            }
            return Backend.ok(video);
        });

        // the VOD service's upload: an upload credential, signed (HMAC-SHA1 of the request id with its
        // secret); the video and its cover are kept and served under /vod/files/
        b.on("POST", "/vod/upload", c -> {
            Sts sts = stsKeys.get(String.valueOf(c.header("x-acs-accesskey-id")));
            String refused = sts == null || !"upload".equals(sts.purpose) ? "InvalidAccessKeyId.NotFound"
                    : !sts.token.equals(c.header("x-acs-security-token")) ? "InvalidSecurityToken.Mismatch"
                    : System.currentTimeMillis() > sts.expiresAt ? "InvalidSecurityToken.Expired"
                    : !hmacSha1(sts.secret, String.valueOf(c.header("x-acs-request-id"))).equals(c.header("x-acs-signature"))
                    ? "SignatureDoesNotMatch" : null;
            if (refused != null) return vodError(403, refused);
            Map<String, byte[]> parts = new HashMap<>();
            multipart(c, parts);
            if (!parts.containsKey("video")) return vodError(400, "MissingVideo");
            String id = UUID.randomUUID().toString().replace("-", "");
            vodFiles.put(id + ".mp4", parts.get("video"));
            String imageUrl = "";
            if (parts.containsKey("image")) {
                vodFiles.put(id + ".jpg", parts.get("image"));
                imageUrl = b.url() + "/vod/files/" + id + ".jpg";
            }
            JsonObject video = new JsonObject();
            video.addProperty("videoId", id);
            video.addProperty("fileUrl", b.url() + "/vod/files/" + id + ".mp4");
            video.addProperty("coverUrl", imageUrl);
            video.addProperty("size", parts.get("video").length);
            video.addProperty("eventTime", java.time.Instant.now().toString());
            videos.put(id, video);
            JsonObject answer = new JsonObject();
            answer.addProperty("RequestId", c.header("x-acs-request-id"));
            answer.addProperty("VideoId", id);
            answer.addProperty("ImageURL", imageUrl);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
        });

        b.on("GET", "/vod/files/{name}", c -> {
            byte[] file = vodFiles.get(c.pathParams.get("name"));
            if (file == null) return vodError(404, "FileNotFound");
            return new MockResponse().setBody(new Buffer().write(file));
        });
    }

    private static MockResponse vodError(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", code);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(error.toString());
    }

    private static String hmacSha1(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body: name → bytes. */
    private static void multipart(Backend.Call c, Map<String, byte[]> parts) {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String raw = new String(c.request.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + type.substring(at + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String content = part.substring(split + 4, part.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
