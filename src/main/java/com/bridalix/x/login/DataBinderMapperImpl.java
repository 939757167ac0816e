/*
 * Maps this module's layouts to their generated binding classes for data binding. Layout resource
 * ids go through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and the view's tag is checked
 * before the matching Impl is built. Tag strings map back to layout ids through
 * InnerLayoutIdLookup, and binding variable ids map to names through InnerBrLookup.
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package com.bridalix.x.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.login.databinding.XlActivityLoginBindingImpl;
import com.bridalix.x.login.databinding.XlActivityPhoneLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_XLACTIVITYLOGIN = 1;

    private static final int LAYOUT_XLACTIVITYPHONELOGIN = 2;

    /**
     * SparseIntArray.get returns 0 for ids it does not hold, and no local constant is 0. So the ">
     * 0" checks below mean "a layout of this module".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xl_activity_login, LAYOUT_XLACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xl_activity_phone_login, LAYOUT_XLACTIVITYPHONELOGIN);
    }
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // For a layout of this module, the view must carry a tag. It must also be the exact
            // "_0" tag for that layout, or an exception is thrown. Layouts from other modules
            // return null.
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if(localizedLayoutId > 0) {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                switch(localizedLayoutId) {
                    case  LAYOUT_XLACTIVITYLOGIN: {
                        if ("layout/xl_activity_login_0".equals(tag)) {
                            return new XlActivityLoginBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for xl_activity_login is invalid. Received: " + tag);
                    }
                    case  LAYOUT_XLACTIVITYPHONELOGIN: {
                        if ("layout/xl_activity_phone_login_0".equals(tag)) {
                            return new XlActivityPhoneLoginBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for xl_activity_phone_login is invalid. Received: " + tag);
                    }
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Multi-root layouts only get a tag check here. No binding is ever built, so this
            // always returns null, and it also returns null for a null or empty array.
            if(views == null || views.length == 0) {
                return null;
            }
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if(localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            if (tag == null) {
                return 0;
            }
            // Unknown tags give 0, the same value the lookup array uses for "not found".
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }

        @Override
        public String convertBrIdToString(int localId) {
            // Ids 0 and 1 map to "_all" and "vm". Any other id gives null.
            String tmpVal = InnerBrLookup.sKeys.get(localId);
            return tmpVal;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            // The list has four mappers: the base adapters, then three project modules.
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
            result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
            result.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
            return result;
        }

    /**
     * Binding variable ids mapped to their names.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "vm");
        }
    }

    /**
     * The reverse of the tags checked in getDataBinder, from tag string to layout resource id.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/xl_activity_login_0", R.layout.xl_activity_login);
            sKeys.put("layout/xl_activity_phone_login_0", R.layout.xl_activity_phone_login);
        }
    }


}
