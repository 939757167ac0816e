/*
 * Maps this package's two data-binding layouts to their binding classes. getDataBinder turns a
 * global layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag before building MxpdLoadingBindingImpl or MxpdShareTipsBindingImpl.
 * getLayoutId runs the other way, from a tag string to a layout id through InnerLayoutIdLookup, so
 * the tag strings tested in getDataBinder and the keys of InnerLayoutIdLookup must stay identical.
 * Layouts and tags this mapper does not know give null or 0 rather than an error.
 */
package com.bridalix.arch.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.bridalix.arch.dialog.databinding.MxpdLoadingBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MXPDLOADING = 1;

  private static final int LAYOUT_MXPDSHARETIPS = 2;

  /**
   * The local constants start at 1, and 0, which SparseIntArray.get returns for a missing key,
   * marks a layout this mapper does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mxpd_loading, LAYOUT_MXPDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mxpd_share_tips, LAYOUT_MXPDSHARETIPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.mxpd_share_tips maps to 2, and a view tagged "layout/mxpd_share_tips_0"
    // yields MxpdShareTipsBindingImpl, while any other non-null tag throws
    // IllegalArgumentException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MXPDLOADING: {
          if("layout/mxpd_loading_0".equals(tag)) {
            return new MxpdLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for mxpd_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_MXPDSHARETIPS: {
          if("layout/mxpd_share_tips_0".equals(tag)) {
            return new MxpdShareTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for mxpd_share_tips is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With several root views only the first view's tag is checked, and the method builds no
    // binding: it ends in null unless a missing tag throws.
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
    // This is the reverse of the tag check in getDataBinder, and unknown tags map to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The result holds one dependent mapper, the androidx base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/mxpd_loading_0", R.layout.mxpd_loading);
      sKeys.put("layout/mxpd_share_tips_0", R.layout.mxpd_share_tips);
    }
  }
}
