/*
 * Holds two package-private lists of T, a diff list and a cache, and has no behavior.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

import java.util.ArrayList;
import java.util.List;

public class BaseDiffBundle<T> {
    List<T> diffList = new ArrayList<>();
    List<T> cache = new ArrayList<>();
}
