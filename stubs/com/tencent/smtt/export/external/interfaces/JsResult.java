// Stand-in for the X5 web engine SDK: the page's waiting dialog result.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
