// Stand-in for the Flutter engine's PlatformViewsController (engine not served): holds nothing.
package io.flutter.plugin.platform;

public class PlatformViewsController {
}
