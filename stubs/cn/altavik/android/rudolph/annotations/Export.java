// Stand-in for the rudolph router library (unserved): marks a routed class as exported.
package cn.altavik.android.rudolph.annotations;

public @interface Export {
}
