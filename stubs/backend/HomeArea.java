// Replacement backend, area of the home screen: the live list the home opens on (today's lives and
// the replays), the room's products and strip, the drawers' rankings, the user's forwarding results
// and a product's materials (seed under "home").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeArea implements Backend.Area {

    /** The lives the list is made of, seeded from data.json "home"."lives". */
    public static final List<JsonObject> lives = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The rooms' products: liveNo, soldOutNum, productModel, atmosphereList ("home"."products"). */
    public static final List<JsonObject> products = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The activities ranked site-wide: soldOutNum, productModel ("home"."activities"). */
    public static final List<JsonObject> activities = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Products users forwarded, with what each forward brought: phone, liveNo, productCode, overViewNum,
     *  saleCount, salesAmount, earnAmount ("home"."transfers"). */
    public static final List<JsonObject> transfers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Forwarding materials by product id, each a materialInfo entry ("home"."materials"). */
    public static final JsonObject materials = new JsonObject();
    /** Meeting replays by id: name, title, subTitle, videoUrl and the products shown in it, in order, each
     *  a productCode with the second it is shown at and its contentType ("home"."conferences"). */
    public static final JsonObject conferences = new JsonObject();

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("home");
        fill(lives, seed.get("lives"));
        fill(products, seed.get("products"));
        fill(activities, seed.get("activities"));
        fill(transfers, seed.get("transfers"));
        for (String k : new ArrayList<>(materials.keySet())) materials.remove(k);
        if (seed.has("materials")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("materials").entrySet()) materials.add(e.getKey(), e.getValue());
        }
        for (String k : new ArrayList<>(conferences.keySet())) conferences.remove(k);
        if (seed.has("conferences")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("conferences").entrySet()) conferences.add(e.getKey(), e.getValue());
        }

        // a meeting's replay (one-to-many screen): its video and its products, numbered in the order shown
        b.gquery("liveConferenceInfo", c -> {
            c.requireUser();
            String id = string(variables(c), "id");
            JsonElement found = id == null ? null : conferences.get(id);
            Map<String, Object> data = new LinkedHashMap<>();
            if (found == null) {
                data.put("liveConferenceInfo", null);
                return Backend.ok(data);
            }
            JsonObject conference = found.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            for (String key : new String[]{"name", "title", "subTitle", "videoUrl"}) info.add(key, conference.get(key));
            JsonArray list = new JsonArray();
            for (JsonElement shown : conference.getAsJsonArray("products")) {
                JsonElement model = model(shown.getAsJsonObject().get("productCode"));
                if (model == null) continue;
                JsonObject product = model.getAsJsonObject().deepCopy();
                product.addProperty("serialNumber", String.valueOf(list.size() + 1));
                product.add("contentType", shown.getAsJsonObject().get("contentType"));
                product.add("playSecond", shown.getAsJsonObject().get("playSecond"));
                list.add(product);
            }
            info.add("list", list);
            data.put("liveConferenceInfo", info);
            return Backend.ok(data);
        });

        // a product's forwarding materials (material panel), one tab per entry
        b.gquery("liveMaterialList", c -> {
            c.requireUser();
            JsonElement list = materials.get(productCode(string(variables(c), "productId")));
            List<String> tabs = new ArrayList<>();
            List<JsonElement> infos = new ArrayList<>();
            if (list != null) {
                for (JsonElement info : list.getAsJsonArray()) {
                    tabs.add(info.getAsJsonObject().get("tabName").getAsString());
                    infos.add(info);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("tabs", tabs);
            bean.put("materialInfo", infos);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("liveMaterialList", bean);
            return Backend.ok(data);
        });

        // the room's product list (strip and product dialog), in serial order; productCodeList narrows it
        b.gquery("bottomProductList", c -> {
            c.requireUser();
            JsonObject vars = variables(c);
            JsonElement codes = vars.get("productCodeList");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : ofLive(string(vars, "liveNo"))) {
                JsonObject model = p.getAsJsonObject("productModel");
                if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().size() > 0
                        && !codes.getAsJsonArray().contains(model.get("productCode"))) continue;
                list.add(model);
            }
            list.sort(Comparator.comparingInt(m -> m.has("serialNumber") ? m.get("serialNumber").getAsInt() : 0));
            return Backend.ok(wrap("bottomProductList", "productList", list));
        });

        // the room's product strip: its ten best sold products
        b.gquery("queryTop10List", c -> {
            c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : bySales(ofLive(string(variables(c), "liveNo")))) {
                if (list.size() == 10) break;
                list.add(p.getAsJsonObject("productModel"));
            }
            return Backend.ok(wrap("queryTop10List", "productList", list));
        });

        // right drawer: the room's hot products, the site's hot products, the site's activities, best sold first
        b.gquery("hotProductList", c -> {
            c.requireUser();
            return Backend.ok(wrap("hotProductList", "list", bySales(ofLive(string(variables(c), "liveNo")))));
        });
        b.gquery("fullSiteProductTopList", c -> {
            c.requireUser();
            return Backend.ok(wrap("fullSiteProductTopList", "list", bySales(products)));
        });
        b.gquery("fullSiteActivityTopList", c -> {
            c.requireUser();
            return Backend.ok(wrap("fullSiteActivityTopList", "list", bySales(activities)));
        });

        // left drawer: what the signed-in user forwarded in this room, and the board summing it up
        b.gquery("toolAppTransferProductList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : transfersOf(c.requireUser(), string(variables(c), "liveNo"))) {
                JsonObject row = t.deepCopy();
                row.remove("phone");
                row.remove("liveNo");
                row.add("productModel", model(t.get("productCode")));
                list.add(row);
            }
            return Backend.ok(wrap("toolAppTransferProductList", "list", list));
        });
        b.gquery("toolAppShopDataBoard", c -> {
            List<JsonObject> mine = transfersOf(c.requireUser(), string(variables(c), "liveNo"));
            long views = 0, orders = 0;
            double sales = 0, earned = 0;
            for (JsonObject t : mine) {
                views += t.get("overViewNum").getAsLong();
                orders += t.get("saleCount").getAsLong();
                sales += t.get("salesAmount").getAsDouble();
                earned += t.get("earnAmount").getAsDouble();
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("shareTimes", String.valueOf(mine.size()));
            board.put("viewPerson", String.valueOf(views));
            board.put("orderCount", String.valueOf(orders));
            board.put("saleAmount", money(sales));
            board.put("commission", money(earned));
            board.put("averagePrice", orders == 0 ? "0.00" : money(sales / orders));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("toolAppShopDataBoard", board);
            return Backend.ok(data);
        });

        // dayList: the lives not finished yet (10 not begun, 20 on air), on air first, then by
        // planned begin; endList: the finished ones (30 and up), the latest end first.
        b.on("POST", "/api/fish-live/query/fishLiveList", c -> {
            c.requireUser();
            List<JsonObject> day = new ArrayList<>();
            List<JsonObject> end = new ArrayList<>();
            for (JsonObject live : lives) {
                (status(live) >= 30 ? end : day).add(live);
            }
            day.sort(Comparator.comparingInt((JsonObject l) -> status(l) == 20 ? 0 : 1)
                    .thenComparingLong(l -> time(l, "planBeginTime")));
            end.sort(Comparator.comparingLong((JsonObject l) -> time(l, "actualEndTime")).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dayList", day);
            data.put("endList", end);
            data.put("tagsList", new ArrayList<>());
            return Backend.ok(data);
        });
    }

    private static void fill(List<JsonObject> into, JsonElement seeded) {
        into.clear();
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) into.add(e.getAsJsonObject());
        }
    }

    private static JsonObject variables(Backend.Call c) {
        JsonElement v = c.json().get("variables");
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> ofLive(String liveNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products) {
            if (p.get("liveNo").getAsString().equals(liveNo)) list.add(p);
        }
        return list;
    }

    private static List<JsonObject> bySales(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject row = r.deepCopy();
            row.remove("liveNo");
            list.add(row);
        }
        list.sort(Comparator.comparingLong((JsonObject r) -> r.get("soldOutNum").getAsLong()).reversed());
        return list;
    }

    private static List<JsonObject> transfersOf(String phone, String liveNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : transfers) {
            if (t.get("phone").getAsString().equals(phone)
                    && (liveNo == null || t.get("liveNo").getAsString().equals(liveNo))) list.add(t);
        }
        return list;
    }

    /** The product code of a room's product given by its activity product id (as the room asks); other ids as they are. */
    static String productCode(String id) {
        for (JsonObject p : products) {
            JsonObject m = p.getAsJsonObject("productModel");
            if (m.has("activityProductId") && m.get("activityProductId").getAsString().equals(id)) {
                return m.get("productCode").getAsString();
            }
        }
        return id;
    }

    private static JsonElement model(JsonElement productCode) {
        for (JsonObject p : products) {
            JsonObject m = p.getAsJsonObject("productModel");
            if (productCode.equals(m.get("productCode"))) return m;
        }
        return null;
    }

    private static Map<String, Object> wrap(String name, String listKey, List<JsonObject> list) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put(listKey, list);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(name, inner);
        return data;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static int status(JsonObject live) {
        JsonElement s = live.get("liveStatus");
        return s == null ? 0 : s.getAsInt();
    }

    private static long time(JsonObject live, String key) {
        JsonElement t = live.get(key);
        return t == null ? 0L : t.getAsLong();
    }
}
