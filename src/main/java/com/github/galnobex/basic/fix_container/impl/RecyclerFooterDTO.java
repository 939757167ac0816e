package com.github.galnobex.basic.fix_container.impl;

import androidx.databinding.BaseObservable;

/**
 * What the load-more footer shows: its hint, and whether it shows at all.
 */
public class RecyclerFooterDTO extends BaseObservable {
    public String _hint;
    public boolean _showable;
}
