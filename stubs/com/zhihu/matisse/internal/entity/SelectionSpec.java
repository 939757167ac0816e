// Stand-in for the Matisse photo picker (unserved): the settings of the current pick.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable = 1;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public boolean autoHideToobar;
    public int originalMaxSize = Integer.MAX_VALUE;
    public OnCheckedListener onCheckedListener;

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unlike Matisse, which resets every setting, this stub leaves themeId, orientation,
     * gridExpectedSize, thumbnailScale, originalable, autoHideToobar and originalMaxSize as the
     * previous pick set them.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = InstanceHolder.INSTANCE;
        spec.mimeTypeSet = null;
        spec.mediaTypeExclusive = false;
        spec.showSingleMediaType = false;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.filters = null;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.imageEngine = null;
        spec.onSelectedListener = null;
        spec.onCheckedListener = null;
        return spec;
    }

    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
