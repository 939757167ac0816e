// Stand-in for the rudolph router library (unserved): marks a field or parameter filled from route extras.
package cn.altavik.android.rudolph.annotations;

public @interface Extra {
}
