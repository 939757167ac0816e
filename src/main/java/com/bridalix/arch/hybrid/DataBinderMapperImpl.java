/*
 * Maps this module's three layouts to their binding classes: a layout resource id goes through
 * layoutIds to a local code, the view's tag is checked, and the matching binding is built. Tags
 * map back to resource ids through InnerLayoutIdLookup, and binding ids map to names through
 * InnerBrLookup. collectDependencies hands over the mappers of other modules so that their layouts
 * are found too.
 */
package com.bridalix.arch.hybrid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownBindingImpl;
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownMenuBindingImpl;
import com.bridalix.arch.hybrid.databinding.AkcHybridFragmentAkwebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AKCHYBRIDDROPDOWN = 1;

  private static final int LAYOUT_AKCHYBRIDDROPDOWNMENU = 2;

  private static final int LAYOUT_AKCHYBRIDFRAGMENTAKWEB = 3;

  /**
   * Maps a resource id to local code 1, 2 or 3; SparseIntArray.get returns 0 for any other id,
   * which both getDataBinder methods take as not one of these layouts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.akc_hybrid_dropdown, LAYOUT_AKCHYBRIDDROPDOWN);
    layoutIds.put(R.layout.akc_hybrid_dropdown_menu, LAYOUT_AKCHYBRIDDROPDOWNMENU);
    layoutIds.put(R.layout.akc_hybrid_fragment_akweb, LAYOUT_AKCHYBRIDFRAGMENTAKWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the id is not one of the three layouts, so null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AKCHYBRIDDROPDOWN: {
          // The tag must match exactly: a view tagged "layout/akc_hybrid_dropdown_1" for this
          // layout raises IllegalArgumentException rather than returning null.
          if ("layout/akc_hybrid_dropdown_0".equals(tag)) {
            return new AkcHybridDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for akc_hybrid_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_AKCHYBRIDDROPDOWNMENU: {
          if ("layout/akc_hybrid_dropdown_menu_0".equals(tag)) {
            return new AkcHybridDropdownMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for akc_hybrid_dropdown_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_AKCHYBRIDFRAGMENTAKWEB: {
          if ("layout/akc_hybrid_fragment_akweb_0".equals(tag)) {
            return new AkcHybridFragmentAkwebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for akc_hybrid_fragment_akweb is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null; for a known layout an untagged first view throws, and
    // every other path ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Reverse of the layout table: "layout/akc_hybrid_dropdown_0" gives
    // R.layout.akc_hybrid_dropdown, and null or unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and gives "_all"; for any other id the SparseArray returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper resolves the layouts of its own module; capacity 3 matches the three
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/akc_hybrid_dropdown_0", R.layout.akc_hybrid_dropdown);
      sKeys.put("layout/akc_hybrid_dropdown_menu_0", R.layout.akc_hybrid_dropdown_menu);
      sKeys.put("layout/akc_hybrid_fragment_akweb_0", R.layout.akc_hybrid_fragment_akweb);
    }
  }
}
