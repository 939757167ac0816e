// Stand-in for the Flutter engine's FlutterMain (engine not served): there is no app bundle.
package io.flutter.view;

public class FlutterMain {
    public static String findAppBundlePath() {
        return null;
    }
}
