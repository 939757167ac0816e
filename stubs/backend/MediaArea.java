// Replacement backend, area of the media, filter panel and share parts: the filter panel data
// (GET /api/search/filtrate), aggregated from the products seeded in data.json "media".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class MediaArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("media");

        // brands, categories, prices and statuses of the products on sale, and their number
        b.on("GET", "/api/search/filtrate", c -> {
            Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
            TreeSet<String> categories = new TreeSet<>();
            TreeSet<Double> prices = new TreeSet<>();
            TreeSet<Integer> statusTypes = new TreeSet<>();
            int total = 0;
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                total++;
                String brandId = p.get("brandId").getAsString();
                if (!brands.containsKey(brandId)) {
                    Map<String, Object> brand = new LinkedHashMap<>();
                    String pinYin = p.get("brandNamePinYin").getAsString();
                    brand.put("brandId", brandId);
                    brand.put("brandName", p.get("brandName").getAsString());
                    brand.put("brandLogo", p.get("brandLogo").getAsString());
                    brand.put("brandNamePinYin", pinYin);
                    brand.put("letters", pinYin.isEmpty() ? "#" : pinYin.substring(0, 1).toUpperCase(Locale.ROOT));
                    brands.put(brandId, brand);
                }
                categories.add(p.get("category").getAsString());
                prices.add(p.get("price").getAsDouble());
                statusTypes.add(p.get("status").getAsInt());
            }
            List<Map<String, Object>> forecast = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("statuses")) {
                JsonObject s = e.getAsJsonObject();
                if (statusTypes.contains(s.get("type").getAsInt())) {
                    Map<String, Object> status = new LinkedHashMap<>();
                    status.put("type", s.get("type").getAsInt());
                    status.put("name", s.get("name").getAsString());
                    status.put("sort", s.get("sort").getAsInt());
                    forecast.add(status);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("brandList", new ArrayList<>(brands.values()));
            data.put("categoryList", new ArrayList<>(categories));
            data.put("priceDistributeList", new ArrayList<>(prices));
            data.put("forecastList", forecast);
            data.put("total", total);
            return Backend.ok(data);
        });
    }
}
