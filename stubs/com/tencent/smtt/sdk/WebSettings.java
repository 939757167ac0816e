// Stand-in for the X5 web engine SDK: the page settings, handed on to the system WebView's
// (settings the system WebView no longer has are kept here only).
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings system;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
    private PluginState pluginState = PluginState.OFF;
    private boolean saveFormData;
    private boolean savePassword;
    private String databasePath;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public boolean getJavaScriptEnabled() { return system.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean flag) { system.setJavaScriptEnabled(flag); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return system.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { system.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public boolean getAllowFileAccess() { return system.getAllowFileAccess(); }
    public void setAllowFileAccess(boolean allow) { system.setAllowFileAccess(allow); }
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }
    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        layoutAlgorithm = l;
        system.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }
    public boolean getUseWideViewPort() { return system.getUseWideViewPort(); }
    public void setUseWideViewPort(boolean use) { system.setUseWideViewPort(use); }
    public String getUserAgentString() { return system.getUserAgentString(); }
    public void setUserAgentString(String ua) { system.setUserAgentString(ua); }
    public int getTextZoom() { return system.getTextZoom(); }
    public void setTextZoom(int textZoom) { system.setTextZoom(textZoom); }
    public boolean getSaveFormData() { return saveFormData; }
    public void setSaveFormData(boolean save) { saveFormData = save; }
    public boolean getSavePassword() { return savePassword; }
    public void setSavePassword(boolean save) { savePassword = save; }
    public String getDatabasePath() { return databasePath; }
    public void setDatabasePath(String path) { databasePath = path; }
    public void setDatabaseEnabled(boolean flag) { system.setDatabaseEnabled(flag); }
    public boolean getDomStorageEnabled() { return system.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean flag) { system.setDomStorageEnabled(flag); }
    /**
     * These four setters have empty bodies: the value is neither kept nor handed on, so no getter
     * or page ever sees it, where the SDK passes it to its engine; current Android WebView has no
     * app cache or geolocation database path setting to forward it to.
     */
    public void setAppCacheEnabled(boolean flag) { }
    public void setAppCacheMaxSize(long size) { }
    public void setAppCachePath(String path) { }
    public void setGeolocationEnabled(boolean flag) { system.setGeolocationEnabled(flag); }
    public void setGeolocationDatabasePath(String path) { }
    public int getMixedContentMode() { return system.getMixedContentMode(); }
    public void setMixedContentMode(int mode) { system.setMixedContentMode(mode); }
    public void setAllowFileAccessFromFileURLs(boolean flag) { system.setAllowFileAccessFromFileURLs(flag); }
    public void setAllowUniversalAccessFromFileURLs(boolean flag) { system.setAllowUniversalAccessFromFileURLs(flag); }
    public PluginState getPluginState() { return pluginState; }
    public void setPluginState(PluginState state) { pluginState = state; }
    public boolean getMediaPlaybackRequiresUserGesture() { return system.getMediaPlaybackRequiresUserGesture(); }
    public void setMediaPlaybackRequiresUserGesture(boolean require) { system.setMediaPlaybackRequiresUserGesture(require); }
    public void setSupportZoom(boolean support) { system.setSupportZoom(support); }
    public boolean getDisplayZoomControls() { return system.getDisplayZoomControls(); }
    public void setDisplayZoomControls(boolean enabled) { system.setDisplayZoomControls(enabled); }
    public boolean getBuiltInZoomControls() { return system.getBuiltInZoomControls(); }
    public void setBuiltInZoomControls(boolean enabled) { system.setBuiltInZoomControls(enabled); }
    public boolean getLoadWithOverviewMode() { return system.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean overview) { system.setLoadWithOverviewMode(overview); }
    public String getDefaultTextEncodingName() { return system.getDefaultTextEncodingName(); }
    public void setDefaultTextEncodingName(String encoding) { system.setDefaultTextEncodingName(encoding); }
}
