// Stand-in for the Flutter engine's FlutterEngineCache (engine not served): engines by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared map from id to engine; putting null removes that id.
 */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public FlutterEngine get(String id) {
        return engines.get(id);
    }

    public void put(String id, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(id);
        } else {
            engines.put(id, engine);
        }
    }
}
