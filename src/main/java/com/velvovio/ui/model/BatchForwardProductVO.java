/*
 * Groups one forward template, the forwarder, link details and poster details into a serializable
 * bundle with plain getters and setters. It has the same four kinds of data as ForwardProductVO's
 * matching fields but no selection state or derived text, so nothing here chooses a template or
 * computes prices.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

public class BatchForwardProductVO implements Serializable {
    private ForwardMasterplateVO forwardMasterplate;
    private ForwarderVO forwarder;
    private LinkInfoVO linkInfo;
    private ProductPosterInfoVO posterInfo;

    public ForwardMasterplateVO getForwardMasterplate() {
        return forwardMasterplate;
    }

    public ForwarderVO getForwarder() {
        return forwarder;
    }

    public LinkInfoVO getLinkInfo() {
        return linkInfo;
    }

    public ProductPosterInfoVO getPosterInfo() {
        return posterInfo;
    }

    public void setForwardMasterplate(ForwardMasterplateVO forwardMasterplate) {
        this.forwardMasterplate = forwardMasterplate;
    }

    public void setForwarder(ForwarderVO forwarder) {
        this.forwarder = forwarder;
    }

    public void setLinkInfo(LinkInfoVO linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setPosterInfo(ProductPosterInfoVO posterInfo) {
        this.posterInfo = posterInfo;
    }
}
