// Stand-in for the rudolph router library (unserved): the kinds of route a table registers.
package cn.altavik.android.rudolph;

public enum RouteType {
    SERVICE, ACTIVITY, METHOD, FRAGMENT_V4
}
