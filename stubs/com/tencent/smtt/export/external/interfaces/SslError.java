// Stand-in for the X5 web engine SDK: a certificate error of the page's host.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
