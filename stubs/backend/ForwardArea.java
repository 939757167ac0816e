// Replacement backend, area of forwarding: the share tools API (share info of products, activities,
// conferences and coupons, the user's link type, forward confirmations) and files to download,
// seeded from data.json "forward".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class ForwardArea implements Backend.Area {

    private static final String TOOLS = "/api/share/unity/prod/tools/v1";

    /** Link type chosen per user ("H5" or "MINI"); the share info of that user is linked that way. */
    public static final Map<String, String> shareModes = new ConcurrentHashMap<>();
    /** Forward confirmations received (the singleConfirm bodies). */
    public static final List<JsonObject> confirmations = new CopyOnWriteArrayList<>();
    /** Downloadable files by name. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final AtomicLong requestIds = new AtomicLong();

    @Override
    public void register(Backend b) {
        shareModes.clear();
        confirmations.clear();
        files.clear();
        JsonObject seed = b.seed("forward");
        JsonObject products = object(seed, "products");
        JsonObject activities = object(seed, "activities");
        JsonObject conferences = object(seed, "conferences");
        JsonObject coupons = object(seed, "coupons");
        JsonObject forwarder = object(seed, "forwarder");
        for (Map.Entry<String, JsonElement> e : object(seed, "files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }

        b.on("GET", "/forward/files/{name}", c -> {
            byte[] content = files.get(c.pathParams.get("name"));
            if (content == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(content));
        });

        b.on("GET", TOOLS + "/product", c -> {
            String user = c.requireUser();
            JsonObject product = find(products, HomeArea.productCode(c.query("productNo")), "商品不存在");
            JsonObject info = new JsonObject();
            info.add("productBaseInfo", product.get("productBaseInfo"));
            if (product.has("couponInfo")) info.add("couponInfo", product.get("couponInfo"));
            if (product.has("labelTags")) info.add("labelTags", product.get("labelTags"));
            info.add("forwarder", forwarder);
            info.add("linkInfo", link(b, user, "product", c.query("productNo"), product));
            return Backend.ok(info);
        });

        b.on("GET", TOOLS + "/activity", c -> {
            String user = c.requireUser();
            JsonObject activity = find(activities, c.query("activityNo"), "活动不存在");
            JsonObject info = new JsonObject();
            info.add("activityBaseInfo", activity.get("activityBaseInfo"));
            info.add("forwarder", forwarder);
            info.add("linkInfo", link(b, user, "activity", c.query("activityNo"), activity));
            return Backend.ok(info);
        });

        b.on("POST", TOOLS + "/conference", c -> {
            String user = c.requireUser();
            String id = c.json().has("shareOnlyId") ? c.json().get("shareOnlyId").getAsString() : null;
            JsonObject conference = find(conferences, id, "会场不存在");
            JsonObject info = new JsonObject();
            info.add("shareImageBaseInfo", conference.get("shareImageBaseInfo"));
            info.add("forwarder", forwarder);
            info.add("linkInfo", link(b, user, "conference", id, conference));
            return Backend.ok(info);
        });

        b.on("GET", TOOLS + "/coupon", c -> {
            String user = c.requireUser();
            JsonObject coupon = find(coupons, c.query("couponId"), "优惠券不存在");
            JsonObject info = new JsonObject();
            info.add("coupon", coupon.get("coupon"));
            info.add("forwarder", forwarder);
            info.add("linkInfo", link(b, user, "coupon", c.query("couponId"), coupon));
            return Backend.ok(info);
        });

        // the link type the user forwards with from now on
        b.on("GET", TOOLS + "/modifyConfig", c -> {
            String user = c.requireUser();
            String mode = c.query("shareMode");
            if (!"H5".equals(mode) && !"MINI".equals(mode)) {
                throw new Backend.Refused("400", "参数错误");
            }
            shareModes.put(user, mode);
            return Backend.ok(true);
        });

        // the link type the user forwards with now
        b.on("GET", TOOLS + "/getConfig", c -> {
            String mode = shareModes.getOrDefault(c.requireUser(), "H5");
            JsonObject config = new JsonObject();
            config.addProperty("checked", true);
            config.addProperty("name", "H5".equals(mode) ? "H5" : "小程序");
            config.addProperty("type", mode);
            return Backend.ok(config);
        });

        // a forward the user confirmed (tracking of the link or poster sent)
        b.on("POST", TOOLS + "/singleConfirm", c -> {
            c.requireUser();
            JsonObject track = c.json();
            if (!track.has("requestId")) {
                throw new Backend.Refused("400", "参数错误");
            }
            confirmations.add(track);
            return Backend.ok(true);
        });
    }

    /** The share link of one item, typed by the user's chosen link type (H5 unless changed). */
    private JsonObject link(Backend b, String user, String kind, String id, JsonObject item) {
        JsonObject link = new JsonObject();
        link.addProperty("linkType", shareModes.getOrDefault(user, "H5"));
        link.addProperty("linkUrl", b.url() + "/h5/" + kind + "/" + id);
        link.addProperty("miniLinkUrl", "pages/" + kind + "/index?id=" + id);
        link.addProperty("requestId", kind + "-" + requestIds.incrementAndGet());
        if (item.has("title")) {
            link.addProperty("urlShareTitle", item.get("title").getAsString());
        }
        if (item.has("desc")) {
            link.addProperty("urlShareDesc", item.get("desc").getAsString());
        }
        if (item.has("shareImg")) {
            link.addProperty("urlShareImg", b.url() + item.get("shareImg").getAsString());
        }
        return link;
    }

    private static JsonObject find(JsonObject items, String id, String missing) throws Backend.Refused {
        if (id == null || !items.has(id)) {
            throw new Backend.Refused("404", missing);
        }
        return items.getAsJsonObject(id);
    }

    private static JsonObject object(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }
}
