/*
 * Resolves the five layouts of this module to their generated data-binding classes for the
 * androidx data-binding runtime. A layout resource id is first turned into a local number from 1
 * to 5 through layoutIdMap. The root view's tag, which must read "layout/<name>_0", then picks and
 * checks the binding class to construct. The runtime can also turn such tags back into layout ids
 * through InnerLayoutIdLookup and binding-variable ids into names through InnerBrLookup. It gets
 * the androidx base-adapters mapper as a dependency.
 */
package com.github.galnobex.basic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.github.galnobex.basic.databinding.ViewDefaultActivityBindingImpl;
import com.github.galnobex.basic.databinding.ViewLoadMoreDefaultViewBindingImpl;
import com.github.galnobex.basic.databinding.ViewNetErrorBindingImpl;
import com.github.galnobex.basic.databinding.ViewPullToRefreshHeaderBindingImpl;
import com.github.galnobex.basic.databinding.ViewRequestErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout ids to the local numbers 1 to 5 used by the switch below. SparseIntArray.get
   * yields 0 for an id not in the map, so 0 means the layout is not one of this module's.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.view_default_activity, 1);
    layoutIdMap.put(R.layout.view_load_more_default_view, 2);
    layoutIdMap.put(R.layout.view_net_error, 3);
    layoutIdMap.put(R.layout.view_pull_to_refresh_header, 4);
    layoutIdMap.put(R.layout.view_request_error, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_net_error gives 3, and a tag of "layout/view_net_error_0" then builds
    // ViewNetErrorBindingImpl. Any other tag throws IllegalArgumentException quoting the tag, and
    // an unknown layout id falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so it is rejected before the
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/view_default_activity_0".equals(tag)) {
            return new ViewDefaultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for view_default_activity is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/view_load_more_default_view_0".equals(tag)) {
            return new ViewLoadMoreDefaultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for view_load_more_default_view is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/view_net_error_0".equals(tag)) {
            return new ViewNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for view_net_error is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/view_pull_to_refresh_header_0".equals(tag)) {
            return new ViewPullToRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for view_pull_to_refresh_header is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/view_request_error_0".equals(tag)) {
            return new ViewRequestErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for view_request_error is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout only the first view's tag is checked for presence. No binding is built
    // from an array of views, so every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // Null or unknown tags give 0, the same value layoutIdMap uses for "not found".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, which is any id other than 0 to 4.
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
    /**
     * The key is the binding-variable id and the value its name, with 0 reserved for "_all".
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(5);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "empty");
      brNames.put(3, "isLoadingShown");
      brNames.put(4, "message");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tags checked in getDataBinder: each tag string maps to its R.layout id, read
     * by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(5);

    static {
      layoutIdsByName.put("layout/view_default_activity_0", R.layout.view_default_activity);
      layoutIdsByName.put("layout/view_load_more_default_view_0", R.layout.view_load_more_default_view);
      layoutIdsByName.put("layout/view_net_error_0", R.layout.view_net_error);
      layoutIdsByName.put("layout/view_pull_to_refresh_header_0", R.layout.view_pull_to_refresh_header);
      layoutIdsByName.put("layout/view_request_error_0", R.layout.view_request_error);
    }
  }
}
