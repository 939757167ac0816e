// Replacement backend, area of the IM UI: the customer-service groups (parent groups) a merchant's
// chat opens in, per merchant code, and the message list's settings, for the IM user of the
// request's IM token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ImUiArea implements Backend.Area {

    /** Refuses a request without an IM token the backend issued. */
    private static void requireImUser(Backend.Call c) throws Backend.Refused {
        String token = c.header("Authorization");
        if (token == null || !ImAkcArea.imTokens.containsKey(token)) throw new Backend.Refused("401", "token invalid");
    }

    @Override
    public void register(Backend b) {
        JsonObject seed = b.seed("imui");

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
    }
}
