// Stand-in for the Flutter engine's BinaryMessenger (engine not served): keeps one call handler per channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
