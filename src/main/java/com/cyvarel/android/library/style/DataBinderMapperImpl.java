/*
 * Maps the style library's one data binding layout to its binding class so the data binding
 * runtime can construct it. getDataBinder turns the layout resource id into a local case number
 * through layoutBindingIds, checks the root view's tag, and then builds a
 * StyleLayoutBaseBindingBindingImpl. getLayoutId does the reverse lookup, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names variable ids through
 * InnerBrLookup. collectDependencies returns the base adapters mapper as this mapper's one
 * dependency.
 */
package com.cyvarel.android.library.style;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.databinding.StyleLayoutBaseBindingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local case number. SparseIntArray.get gives 0 for an id not in the
   * table, and the > 0 checks below treat that as a layout this mapper does not own.
   */
  public static final SparseIntArray layoutBindingIds = new SparseIntArray(1);

  static {
    layoutBindingIds.put(R.layout.style_layout_base_binding, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutBindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag string for this layout passes. Any other tag, for example one
          // written by a different layout, throws instead of binding the wrong class to the view.
          if ("layout/style_layout_base_binding_0".equals(tag)) {
            return new StyleLayoutBaseBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for style_layout_base_binding is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not in layoutBindingIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutBindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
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
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    // A tag with no entry and a null tag both give 0, the same "not ours" value used for layout
    // ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(3);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/style_layout_base_binding_0", com.cyvarel.android.library.style.R.layout.style_layout_base_binding);
    }
  }
}
