// Replacement backend, area of the home screen: the live list the home opens on (today's lives and
// the replays, from the seed under "home").
package backend;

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

    @Override
    public void register(Backend b) {
        lives.clear();
        JsonElement seeded = b.seed("home").get("lives");
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) lives.add(e.getAsJsonObject());
        }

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

    private static int status(JsonObject live) {
        JsonElement s = live.get("liveStatus");
        return s == null ? 0 : s.getAsInt();
    }

    private static long time(JsonObject live, String key) {
        JsonElement t = live.get(key);
        return t == null ? 0L : t.getAsLong();
    }
}
