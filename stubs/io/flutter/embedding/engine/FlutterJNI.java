// Stand-in for the Flutter engine's JNI bridge (engine not served): holds nothing.
package io.flutter.embedding.engine;

public class FlutterJNI {
}
