/*
 * Resolves data-binding objects for the module's five lottery dialog layouts and answers reverse
 * lookups. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must then match the expected layout tag string
 * before the matching binding implementation is built. getLayoutId goes the other way, from tag to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns numeric variable ids
 * into names through InnerBrLookup. collectDependencies lists the mappers of the libraries this
 * module builds on.
 */
package com.bridalix.live.lottery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.lottery.databinding.LotteryDialogDetailAnnouncedBindingImpl;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailBindingImpl;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailNotAnnounceBindingImpl;
import com.bridalix.live.lottery.databinding.LotteryDialogRewardListItemBindingImpl;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must stay free to mean an unknown layout.
   */
  private static final int LAYOUT_LOTTERYDIALOGDETAIL = 1;

  private static final int LAYOUT_LOTTERYDIALOGDETAILANNOUNCED = 2;

  private static final int LAYOUT_LOTTERYDIALOGDETAILNOTANNOUNCE = 3;

  private static final int LAYOUT_LOTTERYDIALOGREWARDLISTITEM = 4;

  private static final int LAYOUT_LOTTERYDIALOGTASKITEM = 5;

  /**
   * Capacity 5 for the five layouts; both getDataBinder overloads read it to turn a resource id
   * into a case constant.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.lottery_dialog_detail, LAYOUT_LOTTERYDIALOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.lottery_dialog_detail_announced, LAYOUT_LOTTERYDIALOGDETAILANNOUNCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.lottery_dialog_detail_not_announce, LAYOUT_LOTTERYDIALOGDETAILNOTANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.lottery_dialog_reward_list_item, LAYOUT_LOTTERYDIALOGREWARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.live.lottery.R.layout.lottery_dialog_task_item, LAYOUT_LOTTERYDIALOGTASKITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the lookup yields 0, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout known to this mapper whose view has no tag throws RuntimeException instead of
      // returning null; unknown layouts never reach this check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOTTERYDIALOGDETAIL: {
          // Only the exact string with the _0 suffix is accepted: tag
          // "layout/lottery_dialog_detail_0" builds LotteryDialogDetailBindingImpl, while any
          // other non-null tag on this layout throws IllegalArgumentException naming the tag it
          // received.
          if ("layout/lottery_dialog_detail_0".equals(tag)) {
            return new LotteryDialogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_dialog_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYDIALOGDETAILANNOUNCED: {
          if ("layout/lottery_dialog_detail_announced_0".equals(tag)) {
            return new LotteryDialogDetailAnnouncedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_dialog_detail_announced is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYDIALOGDETAILNOTANNOUNCE: {
          if ("layout/lottery_dialog_detail_not_announce_0".equals(tag)) {
            return new LotteryDialogDetailNotAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_dialog_detail_not_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYDIALOGREWARDLISTITEM: {
          if ("layout/lottery_dialog_reward_list_item_0".equals(tag)) {
            return new LotteryDialogRewardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_dialog_reward_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYDIALOGTASKITEM: {
          if ("layout/lottery_dialog_task_item_0".equals(tag)) {
            return new LotteryDialogTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottery_dialog_task_item is invalid. Received: " + tag);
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
      // Only the first view's tag is checked, and even when it is present the switch has no cases,
      // so this overload returns null for every input that does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 map to names; any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.hzrdc.android.library.glide.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.live.barrage.protocol.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names indexed by numeric id, with id 0 mapped to "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "dialog");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps to the layout resource id it
   * is accepted for, so a change on one side must be made on the other.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/lottery_dialog_detail_0", com.bridalix.live.lottery.R.layout.lottery_dialog_detail);
      sKeys.put("layout/lottery_dialog_detail_announced_0", com.bridalix.live.lottery.R.layout.lottery_dialog_detail_announced);
      sKeys.put("layout/lottery_dialog_detail_not_announce_0", com.bridalix.live.lottery.R.layout.lottery_dialog_detail_not_announce);
      sKeys.put("layout/lottery_dialog_reward_list_item_0", com.bridalix.live.lottery.R.layout.lottery_dialog_reward_list_item);
      sKeys.put("layout/lottery_dialog_task_item_0", com.bridalix.live.lottery.R.layout.lottery_dialog_task_item);
    }
  }
}
