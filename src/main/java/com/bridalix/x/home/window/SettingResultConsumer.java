package com.bridalix.x.home.window;

import androidx.core.util.Consumer;

import com.bridalix.arch.dialog.adapter.MultiSettingAdapter;
import com.bridalix.arch.dialog.entity.RadioSetting;

/**
 * The overlay-permission result for a setting picked in the floating-window dialog: without the
 * permission the option is unselected again and the list redrawn.
 */
public final class SettingResultConsumer implements Consumer<Boolean> {
    public final RadioSetting data;
    public final MultiSettingAdapter adapter;

    public SettingResultConsumer(RadioSetting data, MultiSettingAdapter adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public void accept(Boolean granted) {
        if (!Boolean.TRUE.equals(granted)) {
            data.setSelect(false);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
