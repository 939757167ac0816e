package com.github.galnobex.basic.fix_container.impl;

import androidx.databinding.BaseObservable;

/**
 * The pull-to-refresh header's state (the header binds no field of it).
 */
public class RecyclerHeaderDTO extends BaseObservable {
}
