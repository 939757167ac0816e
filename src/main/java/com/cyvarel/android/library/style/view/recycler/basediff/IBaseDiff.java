package com.cyvarel.android.library.style.view.recycler.basediff;

/**
 * An item BaseDiffAdapter can compare: diffId tells whether two items are the same entry (and
 * gives its stable id), diffContent whether it needs a rebind.
 */
public interface IBaseDiff {
    String diffId();

    String diffContent();
}
