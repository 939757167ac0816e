// Replacement backend, area of the IM UI: the customer-service groups (parent groups) a merchant's
// chat opens in, per merchant code, for the IM user of the request's IM token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ImUiArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("imui");

        // the merchant's service groups; an unknown merchant code gets the platform's groups
        b.on("POST", "/frontapi/v1/smart/parentGroup/query", c -> {
            String token = c.header("Authorization");
            if (token == null || !ImAkcArea.imTokens.containsKey(token)) throw new Backend.Refused("401", "token invalid");
            JsonObject req = c.json();
            JsonElement code = req.get("merchantCode");
            JsonObject groups = seed.getAsJsonObject("parentGroups");
            String key = code == null || code.isJsonNull() || !groups.has(code.getAsString()) ? "" : code.getAsString();
            JsonArray found = groups.getAsJsonArray(key);
            return Backend.ok(found == null ? new JsonArray() : found);
        });
    }
}
