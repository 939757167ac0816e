/*
 * Data-binding mapper for a module that registers no layouts of its own. Both layout tables are
 * empty, so it only lists the mappers of seven other modules and names two binding variable IDs.
 */
package com.bridalix.x.splash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven mappers added below; a new list and new instances are built
        // on each call.
        ArrayList<DataBinderMapper> list = new ArrayList<>(7);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
        list.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
        list.add(new com.bridalix.arch.gateway.DataBinderMapperImpl());
        list.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
        list.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
        list.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int i) {
        return InnerBrLookup.NAMES.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // LAYOUT_ID_LOOKUP is empty, so get returns 0 for every ID. The check never throws and the
        // method always returns null, and the same holds for the array overload.
        if (LAYOUT_ID_LOOKUP.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String s) {
        // With LAYOUT_IDS empty, every string, null or not, gives 0.
        int i = 0;
        if (s == null) {
            return 0;
        }
        Integer integer = InnerLayoutIdLookup.LAYOUT_IDS.get(s);
        return integer != null ? integer.intValue() : i;
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        /**
         * ID 0 maps to "_all" and 1 maps to "data"; any other ID makes convertBrIdToString return
         * null.
         */
        public static final SparseArray<String> NAMES = new SparseArray<>(2);

        static {
            NAMES.put(0, "_all");
            NAMES.put(1, "data");
        }
    }
}
