// Stand-in for the rudolph router library (unserved): the router's logger type; the app overrides nothing.
package cn.altavik.android.rudolph;

public interface ILogger {
}
