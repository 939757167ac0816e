package com.bridalix.android.library.kit.widget.dragsticky;

import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;

/**
 * Animation update callback that declares no members of its own.
 */
public class DraggableStickyLayoutView$1 implements FloatWindowShowHideAnimator.AnimationUpdateCallback {

}
