/*
 * Connects this module's six data-bound layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a small local number, checks that the root view carries the
 * expected tag, and builds the binding. For layouts it does not know, it returns null so the
 * mappers from collectDependencies can be tried. getLayoutId and convertBrIdToString handle the
 * reverse lookups: tag string to layout id, and property id to its name.
 */
package com.welrerio.im.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.welrerio.im.ui.databinding.ActivityChatBindingImpl;
import com.welrerio.im.ui.databinding.ActivityGroupInfoBindingImpl;
import com.welrerio.im.ui.databinding.ItemLayoutSearchBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSendFailedBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSendTwoLevelOrderBindingImpl;
import com.welrerio.im.ui.databinding.LayoutAudioBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as a layout from elsewhere.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYGROUPINFO = 2;

  private static final int LAYOUT_ITEMLAYOUTSEARCH = 3;

  private static final int LAYOUT_ITEMMSGSENDFAILED = 4;

  private static final int LAYOUT_ITEMMSGSENDTWOLEVELORDER = 5;

  private static final int LAYOUT_LAYOUTAUDIO = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info, LAYOUT_ACTIVITYGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_search, LAYOUT_ITEMLAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_send_failed, LAYOUT_ITEMMSGSENDFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_send_two_level_order, LAYOUT_ITEMMSGSENDTWOLEVELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_audio, LAYOUT_LAYOUTAUDIO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_audio gives 6, while a layout from another module gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag leaves no way to match the view to a layout variant, so the call fails instead
      // of guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // Only the _0 variant of each layout is accepted; any other tag throws, and the message
          // includes that tag.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGROUPINFO: {
          if ("layout/activity_group_info_0".equals(tag)) {
            return new ActivityGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_group_info is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMLAYOUTSEARCH: {
          if ("layout/item_layout_search_0".equals(tag)) {
            return new ItemLayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_layout_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMSGSENDFAILED: {
          if ("layout/item_msg_send_failed_0".equals(tag)) {
            return new ItemMsgSendFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_msg_send_failed is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMSGSENDTWOLEVELORDER: {
          if ("layout/item_msg_send_two_level_order_0".equals(tag)) {
            return new ItemMsgSendTwoLevelOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_msg_send_two_level_order is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTAUDIO: {
          if ("layout/layout_audio_0".equals(tag)) {
            return new LayoutAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for layout_audio is invalid. Received: ", tag));
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This overload serves layouts inflated as several root views; a null or empty array has
    // nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of this module's layouts is built here, so every path through this overload that does
    // not throw returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check: a tag such as layout/activity_chat_0 maps to its layout id, and tags
    // of other modules give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 to 3, the only ids stored in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of other binding modules, consulted for layouts and ids not handled here; the
    // gateway module has no layouts, so no mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property id to name pairs read by convertBrIdToString, sized for exactly its four entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "conversation");
      sKeys.put(2, "messageRecord");
      sKeys.put(3, "switchHandler");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Tag to layout id pairs read by getLayoutId; each key equals the tag string that getDataBinder
   * checks for the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_group_info_0", R.layout.activity_group_info);
      sKeys.put("layout/item_layout_search_0", R.layout.item_layout_search);
      sKeys.put("layout/item_msg_send_failed_0", R.layout.item_msg_send_failed);
      sKeys.put("layout/item_msg_send_two_level_order_0", R.layout.item_msg_send_two_level_order);
      sKeys.put("layout/layout_audio_0", R.layout.layout_audio);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
