/*
 * Carries the available forward templates and forward modes as a serializable pair of lists. Both
 * are stored by reference and stay null until set, since no defaults are assigned.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

public class ForwardConfigVO implements Serializable {

    private List<ForwardMasterplateVO> forwardMasterplates;
    private List<ForwardModeVO> forwardModes;

    public List<ForwardMasterplateVO> getForwardMasterplates() {
        return forwardMasterplates;
    }

    public List<ForwardModeVO> getForwardModes() {
        return forwardModes;
    }

    public void setForwardMasterplates(List<ForwardMasterplateVO> forwardMasterplates) {
        this.forwardMasterplates = forwardMasterplates;
    }

    public void setForwardModes(List<ForwardModeVO> forwardModes) {
        this.forwardModes = forwardModes;
    }
}
