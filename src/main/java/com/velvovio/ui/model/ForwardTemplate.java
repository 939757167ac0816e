/*
 * Bundles three option lists for forwarding: templates, modes and style options. ForwardConfigVO
 * holds only the first two; this adds the style list, and all three are stored by reference and
 * stay null until their setters are called.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

public class ForwardTemplate implements Serializable {

    private List<ForwardMasterplateVO> forwardMasterplates;
    private List<ForwardModeVO> forwardModes;
    private List<ForwardTasteVO> forwardTastes;

    public List<ForwardMasterplateVO> getForwardMasterplates() {
        return forwardMasterplates;
    }

    public List<ForwardModeVO> getForwardModes() {
        return forwardModes;
    }

    public List<ForwardTasteVO> getForwardTastes() {
        return forwardTastes;
    }

    public void setForwardMasterplates(List<ForwardMasterplateVO> forwardMasterplates) {
        this.forwardMasterplates = forwardMasterplates;
    }

    public void setForwardModes(List<ForwardModeVO> forwardModes) {
        this.forwardModes = forwardModes;
    }

    public void setForwardTastes(List<ForwardTasteVO> forwardTastes) {
        this.forwardTastes = forwardTastes;
    }
}
