/*
 * Resolves this module's three layouts to their binding classes. A layout resource id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * match that layout's expected tag string before the matching Impl is built. InnerLayoutIdLookup
 * maps those same tag strings back to resource ids, InnerBrLookup maps local property ids to
 * names, and collectDependencies lists other modules' mappers.
 */
package com.bridalix.x.forward;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.forward.databinding.XfwDialogFragmentForwardBindingImpl;
import com.bridalix.x.forward.databinding.XfwFragmentLiveBindingImpl;
import com.bridalix.x.forward.databinding.XfwFragmentProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_XFWDIALOGFRAGMENTFORWARD = 1;

  private static final int LAYOUT_XFWFRAGMENTLIVE = 2;

  private static final int LAYOUT_XFWFRAGMENTPRODUCT = 3;

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * getDataBinder methods treat 0 as not one of these layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xfw_dialog_fragment_forward, LAYOUT_XFWDIALOGFRAGMENTFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xfw_fragment_live, LAYOUT_XFWFRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xfw_fragment_product, LAYOUT_XFWFRAGMENTPRODUCT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout id is not one of the three, so the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_XFWDIALOGFRAGMENTFORWARD: {
          // The tag must equal this exact string. A view carrying any other tag throws
          // IllegalArgumentException instead of producing a binding of the wrong class.
          if ("layout/xfw_dialog_fragment_forward_0".equals(tag)) {
            return new XfwDialogFragmentForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xfw_dialog_fragment_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWFRAGMENTLIVE: {
          if ("layout/xfw_fragment_live_0".equals(tag)) {
            return new XfwFragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xfw_fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWFRAGMENTPRODUCT: {
          if ("layout/xfw_fragment_product_0".equals(tag)) {
            return new XfwFragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xfw_fragment_product is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here, and every path of this method returns null.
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
    // A null tag or one not in the table yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 5 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the dependency modules in the build, so their layouts resolve as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tpv.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "forwardType");
      sKeys.put(3, "isH5");
      sKeys.put(4, "settingIcon");
      sKeys.put(5, "vm");
    }
  }

  /**
   * These keys must stay identical to the tag strings tested in getDataBinder, or getLayoutId and
   * getDataBinder will disagree about a layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/xfw_dialog_fragment_forward_0", R.layout.xfw_dialog_fragment_forward);
      sKeys.put("layout/xfw_fragment_live_0", R.layout.xfw_fragment_live);
      sKeys.put("layout/xfw_fragment_product_0", R.layout.xfw_fragment_product);
    }
  }
}
