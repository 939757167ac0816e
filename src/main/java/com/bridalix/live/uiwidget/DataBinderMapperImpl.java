/*
 * Resolves this module's four data-binding layouts to their generated binding classes. A layout
 * resource id is first mapped to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against the expected tag before the binding is built. Unknown layouts
 * yield null, and collectDependencies lists other libraries' mappers so their layouts can be
 * resolved too. InnerLayoutIdLookup holds the reverse mapping from tag strings to layout ids.
 */
package com.bridalix.live.uiwidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.uiwidget.databinding.UwDialogInputMessageBindingImpl;
import com.bridalix.live.uiwidget.databinding.UwLiveLayoutEmptyDataBindingImpl;
import com.bridalix.live.uiwidget.databinding.UwLiveLayoutLoadingBindingImpl;
import com.bridalix.live.uiwidget.databinding.UwLiveLayoutNoNetworkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout it does not own.
   */
  private static final int LAYOUT_UWDIALOGINPUTMESSAGE = 1;

  private static final int LAYOUT_UWLIVELAYOUTEMPTYDATA = 2;

  private static final int LAYOUT_UWLIVELAYOUTLOADING = 3;

  private static final int LAYOUT_UWLIVELAYOUTNONETWORK = 4;

  /**
   * Keys are layout resource ids and values are the local constants above; a capacity of 4 matches
   * the four entries added below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.uw_dialog_input_message, LAYOUT_UWDIALOGINPUTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.uw_live_layout_empty_data, LAYOUT_UWLIVELAYOUTEMPTYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.uw_live_layout_loading, LAYOUT_UWLIVELAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.uw_live_layout_no_network, LAYOUT_UWLIVELAYOUTNONETWORK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the loading layout id gives 3 and selects the loading case, and a view tagged
    // "layout/uw_live_layout_loading_0" then gets a UwLiveLayoutLoadingBindingImpl; any other
    // layout id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout, so a RuntimeException is thrown instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UWDIALOGINPUTMESSAGE: {
          // The tag must match exactly; a wrong tag on a known layout id throws instead of falling
          // through to null.
          if ("layout/uw_dialog_input_message_0".equals(tag)) {
            return new UwDialogInputMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uw_dialog_input_message is invalid. Received: " + tag);
        }
        case  LAYOUT_UWLIVELAYOUTEMPTYDATA: {
          if ("layout/uw_live_layout_empty_data_0".equals(tag)) {
            return new UwLiveLayoutEmptyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uw_live_layout_empty_data is invalid. Received: " + tag);
        }
        case  LAYOUT_UWLIVELAYOUTLOADING: {
          if ("layout/uw_live_layout_loading_0".equals(tag)) {
            return new UwLiveLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uw_live_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_UWLIVELAYOUTNONETWORK: {
          if ("layout/uw_live_layout_no_network_0".equals(tag)) {
            return new UwLiveLayoutNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uw_live_layout_no_network is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // Reverse lookup from a tag to its layout id; null and unregistered tags map to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered, so any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapters and image-loader mappers so their layouts resolve through the same
    // chain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/uw_dialog_input_message_0", com.bridalix.live.lottery.R.layout.uw_dialog_input_message);
      sKeys.put("layout/uw_live_layout_empty_data_0", com.bridalix.live.lottery.R.layout.uw_live_layout_empty_data);
      sKeys.put("layout/uw_live_layout_loading_0", com.bridalix.live.lottery.R.layout.uw_live_layout_loading);
      sKeys.put("layout/uw_live_layout_no_network_0", com.bridalix.live.lottery.R.layout.uw_live_layout_no_network);
    }
  }
}
