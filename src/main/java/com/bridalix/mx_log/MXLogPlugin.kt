package com.bridalix.mx_log

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** MxLogPlugin */
class MXLogPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  /**
   * Dart code must use this exact channel name; calls on any other name never reach this handler.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "com.mx.xd.flutter.channel/log")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "log") {
      // Missing arguments fall back to WARNING, tag "flutter" and an empty message, so Log never
      // receives null.
      val level = call.argument<String>("level") ?: "WARNING"
      val tag = call.argument<String>("tag") ?: "flutter"
      val message = call.argument<String>("message") ?: ""
      // Any other level string, including lowercase forms of the four below, is logged as verbose.
      when(level) {
        "INFO" -> {
          Log.i(tag, message)
        }
        "DEBUG" -> {
          Log.d(tag, message)
        }
        "WARNING" -> {
          Log.w(tag, message)
        }
        "ERROR" -> {
          Log.e(tag, message)
        }
        else -> {
          Log.v(tag, message)
        }
      }
      result.success(null)
      // Returning here keeps notImplemented from sending a second reply, since a Result accepts
      // only one.
      return
    }
    result.notImplemented()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
