/*
 * Maps six data-binding layouts of this module to their binding classes, and lists the mappers of
 * other modules that resolve their own layouts. A layout resource ID is first turned into a case
 * number 1–6 through LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the
 * matching "layout/<name>_0" string before it builds the binding. getLayoutId goes the other way,
 * from such a tag string to the resource ID. All lookup tables are filled in static blocks and
 * only read afterwards.
 */
package com.bridalix.x.nortetra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.bridalix.x.nortetra.databinding.TdbItemTitleOneForwadPersonBindingImpl;
import com.bridalix.x.nortetra.databinding.TdbItemTitleOneForwadProductBindingImpl;
import com.bridalix.x.nortetra.databinding.TdbItemTitleTwoSaleLayoutBindingImpl;
import com.bridalix.x.nortetra.databinding.TdbTitleOneLayoutBindingImpl;
import com.bridalix.x.nortetra.databinding.TdbTitleThreeLayoutBindingImpl;
import com.bridalix.x.nortetra.databinding.TdbTitleTwoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource ID to the case number used in getDataBinder's switch.
     * SparseIntArray.get yields 0 for an absent key, so 0 means this mapper does not handle the
     * layout.
     */
    public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_item_title_one_forwad_person, 1);
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_item_title_one_forwad_product, 2);
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_item_title_two_sale_layout, 3);
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_title_one_layout, 4);
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_title_three_layout, 5);
        LAYOUT_ID_LOOKUP.put(R.layout.tdb_title_two_layout, 6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists mappers of other modules whose layouts this one does not resolve; a new list and
        // new mapper instances are built on every call.
        ArrayList<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for an ID not in NAMES, so only ID 0 yields a name.
        return InnerBrLookup.NAMES.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // For example, R.layout.tdb_title_one_layout gives 4, while any layout not put in the
        // static block gives 0 and falls through to return null.
        int index = LAYOUT_ID_LOOKUP.get(i);
        if (index > 0) {
            Object tag = view.getTag();
            // An untagged root cannot be matched against any expected tag, so it is rejected
            // before the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (index) {
                case 1:
                    // Each case demands the exact tag string for its layout, so a view inflated
                    // from another layout but passed with this ID throws instead of being bound to
                    // the wrong class.
                    if (!"layout/tdb_item_title_one_forwad_person_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_item_title_one_forwad_person is invalid. Received: ",
                                tag));
                    }
                    return new TdbItemTitleOneForwadPersonBindingImpl(component, view);
                case 2:
                    if (!"layout/tdb_item_title_one_forwad_product_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_item_title_one_forwad_product is invalid. Received: ",
                                tag));
                    }
                    return new TdbItemTitleOneForwadProductBindingImpl(component, view);
                case 3:
                    if (!"layout/tdb_item_title_two_sale_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_item_title_two_sale_layout is invalid. Received: ",
                                tag));
                    }
                    return new TdbItemTitleTwoSaleLayoutBindingImpl(component, view);
                case 4:
                    if (!"layout/tdb_title_one_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_title_one_layout is invalid. Received: ",
                                tag));
                    }
                    return new TdbTitleOneLayoutBindingImpl(component, view);
                case 5:
                    if (!"layout/tdb_title_three_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_title_three_layout is invalid. Received: ",
                                tag));
                    }
                    return new TdbTitleThreeLayoutBindingImpl(component, view);
                case 6:
                    if (!"layout/tdb_title_two_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tdb_title_two_layout is invalid. Received: ",
                                tag));
                    }
                    return new TdbTitleTwoLayoutBindingImpl(component, view);
                default:
                    break;
            }
        }
        // Reached for an unknown layout ID; the caller gets null rather than an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Only the first view's tag is checked, and only for layouts in LAYOUT_ID_LOOKUP. No
        // binding is ever built from a view array, so every call that does not throw returns null.
        if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(i) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String s) {
        // Null and unknown tags both give 0; a known tag such as "layout/tdb_title_two_layout_0"
        // gives R.layout.tdb_title_two_layout.
        int i = 0;
        if (s == null) {
            return 0;
        }
        Integer integer = InnerLayoutIdLookup.LAYOUT_IDS.get(s);
        return integer != null ? integer.intValue() : i;
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings getDataBinder checks, so this table, LAYOUT_ID_LOOKUP and
         * the switch must change together when a layout is added or renamed.
         */
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(6);

        static {
            LAYOUT_IDS.put("layout/tdb_item_title_one_forwad_person_0", R.layout.tdb_item_title_one_forwad_person);
            LAYOUT_IDS.put("layout/tdb_item_title_one_forwad_product_0", R.layout.tdb_item_title_one_forwad_product);
            LAYOUT_IDS.put("layout/tdb_item_title_two_sale_layout_0", R.layout.tdb_item_title_two_sale_layout);
            LAYOUT_IDS.put("layout/tdb_title_one_layout_0", R.layout.tdb_title_one_layout);
            LAYOUT_IDS.put("layout/tdb_title_three_layout_0", R.layout.tdb_title_three_layout);
            LAYOUT_IDS.put("layout/tdb_title_two_layout_0", R.layout.tdb_title_two_layout);
        }
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> NAMES = new SparseArray<>(1);

        static {
            NAMES.put(0, "_all");
        }
    }
}
