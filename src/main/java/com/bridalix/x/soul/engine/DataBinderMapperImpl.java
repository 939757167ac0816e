/*
 * Resolves the data-bound layouts of this package to their generated binding classes, and lists
 * the other packages' mappers to consult as well. A layout resource id is first turned into a
 * small local constant through layoutIds. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built from the component and the
 * view. getLayoutId walks the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a small variable index into its name through
 * InnerBrLookup. All tables are static, filled once in static initializers, and shared by every
 * instance.
 */
package com.bridalix.x.soul.engine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.bridalix.x.soul.engine.databinding.ActivityBannerBindingImpl;
import com.bridalix.x.soul.engine.databinding.ActivityListHistoryMessageBindingImpl;
import com.bridalix.x.soul.engine.databinding.ActivityLoadMoreListBindingImpl;
import com.bridalix.x.soul.engine.databinding.ActivitySoulEngineBindingImpl;
import com.bridalix.x.soul.engine.databinding.BottomBannerBindingImpl;
import com.bridalix.x.soul.engine.databinding.BottomButtonDoubleBindingImpl;
import com.bridalix.x.soul.engine.databinding.BottomDialogBindingImpl;
import com.bridalix.x.soul.engine.databinding.BottomLiveStreamBindingImpl;
import com.bridalix.x.soul.engine.databinding.BottomLoadingDialogBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemAppraiseBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemAppraiseResultBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemBannerChildBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemGoodsBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemLinkCustomBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemListMessageTitleBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemMaterialBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemMsgReceiveBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemMsgSendBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemNormalBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemScheduleActivityBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemShareCouponBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemTimeDividerBindingImpl;
import com.bridalix.x.soul.engine.databinding.ItemVenueBindingImpl;
import com.bridalix.x.soul.engine.databinding.ShareBottomDialogBindingImpl;
import com.bridalix.x.soul.engine.databinding.SoulEngineBottomSheetContentBindingImpl;
import com.bridalix.x.soul.engine.databinding.SoulEngineBottomSheetContentNoHomepageBindingImpl;
import com.bridalix.x.soul.engine.databinding.TagTextBindingImpl;
import com.bridalix.x.soul.engine.databinding.TagTextCouponBindingImpl;
import com.bridalix.x.soul.engine.databinding.TagTextMaxProfitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own, and every answer comes from the static tables, so any
 * number of instances behave alike. Adding a layout takes three matching edits: a layoutIds entry,
 * a switch case in the single-view getDataBinder, and an InnerLayoutIdLookup entry whose key
 * equals the tag that case tests.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as "not a layout of this package". Giving any registered layout the
   * value 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYAUTOLINEFEEDLAYOUT = 1;
  private static final int LAYOUT_ACTIVITYBANNER = 2;
  private static final int LAYOUT_ACTIVITYLISTHISTORYMESSAGE = 3;
  private static final int LAYOUT_ACTIVITYLOADMORELIST = 4;
  private static final int LAYOUT_ACTIVITYMAIN = 5;
  private static final int LAYOUT_ACTIVITYMYPROGRESS = 6;
  private static final int LAYOUT_ACTIVITYSOULENGINE = 7;
  private static final int LAYOUT_BOTTOMBANNER = 8;
  private static final int LAYOUT_BOTTOMBUTTONDOUBLE = 9;
  private static final int LAYOUT_BOTTOMDIALOG = 10;
  private static final int LAYOUT_BOTTOMLIVESTREAM = 11;
  private static final int LAYOUT_BOTTOMLOADINGDIALOG = 12;
  private static final int LAYOUT_ITEMAPPRAISE = 13;
  private static final int LAYOUT_ITEMAPPRAISERESULT = 14;
  private static final int LAYOUT_ITEMBANNERCHILD = 15;
  private static final int LAYOUT_ITEMGOODS = 16;
  private static final int LAYOUT_ITEMLINKCUSTOM = 17;
  private static final int LAYOUT_ITEMLISTMESSAGETITLE = 18;
  private static final int LAYOUT_ITEMMATERIAL = 19;
  private static final int LAYOUT_ITEMMSGRECEIVE = 20;
  private static final int LAYOUT_ITEMMSGSEND = 21;
  private static final int LAYOUT_ITEMNORMAL = 22;
  private static final int LAYOUT_ITEMSCHEDULEACTIVITY = 23;
  private static final int LAYOUT_ITEMSHARECOUPON = 24;
  private static final int LAYOUT_ITEMTIMEDIVIDER = 25;
  private static final int LAYOUT_ITEMVENUE = 26;
  private static final int LAYOUT_SHAREBOTTOMDIALOG = 27;
  private static final int LAYOUT_SOULENGINEBOTTOMSHEETCONTENT = 28;
  private static final int LAYOUT_SOULENGINEBOTTOMSHEETCONTENTNOHOMEPAGE = 29;
  private static final int LAYOUT_TAGTEXT = 30;
  private static final int LAYOUT_TAGTEXTCOUPON = 31;
  private static final int LAYOUT_TAGTEXTMAXPROFIT = 32;

  /**
   * Maps R.layout resource ids to the local constants above, and getDataBinder reads it to pick a
   * switch case. The 32 is only an initial capacity; the static block stores 29 pairs.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(32);

  static {
    // Insertion order does not matter, because SparseIntArray keeps its keys sorted and finds them
    // by binary search. A resource id put twice would keep only the last value.
    layoutIds.put(R.layout.activity_banner, LAYOUT_ACTIVITYBANNER);
    layoutIds.put(R.layout.activity_list_history_message, LAYOUT_ACTIVITYLISTHISTORYMESSAGE);
    layoutIds.put(R.layout.activity_load_more_list, LAYOUT_ACTIVITYLOADMORELIST);
    layoutIds.put(R.layout.activity_soul_engine, LAYOUT_ACTIVITYSOULENGINE);
    layoutIds.put(R.layout.bottom_banner, LAYOUT_BOTTOMBANNER);
    layoutIds.put(R.layout.bottom_button_double, LAYOUT_BOTTOMBUTTONDOUBLE);
    layoutIds.put(R.layout.bottom_dialog, LAYOUT_BOTTOMDIALOG);
    layoutIds.put(R.layout.bottom_live_stream, LAYOUT_BOTTOMLIVESTREAM);
    layoutIds.put(R.layout.bottom_loading_dialog, LAYOUT_BOTTOMLOADINGDIALOG);
    layoutIds.put(R.layout.item_appraise, LAYOUT_ITEMAPPRAISE);
    layoutIds.put(R.layout.item_appraise_result, LAYOUT_ITEMAPPRAISERESULT);
    layoutIds.put(R.layout.item_banner_child, LAYOUT_ITEMBANNERCHILD);
    layoutIds.put(R.layout.item_goods, LAYOUT_ITEMGOODS);
    layoutIds.put(R.layout.item_link_custom, LAYOUT_ITEMLINKCUSTOM);
    layoutIds.put(R.layout.item_list_message_title, LAYOUT_ITEMLISTMESSAGETITLE);
    layoutIds.put(R.layout.item_material, LAYOUT_ITEMMATERIAL);
    layoutIds.put(R.layout.item_msg_receive, LAYOUT_ITEMMSGRECEIVE);
    layoutIds.put(R.layout.item_msg_send, LAYOUT_ITEMMSGSEND);
    layoutIds.put(R.layout.item_normal, LAYOUT_ITEMNORMAL);
    layoutIds.put(R.layout.item_schedule_activity, LAYOUT_ITEMSCHEDULEACTIVITY);
    layoutIds.put(R.layout.item_share_coupon, LAYOUT_ITEMSHARECOUPON);
    layoutIds.put(R.layout.item_time_divider, LAYOUT_ITEMTIMEDIVIDER);
    layoutIds.put(R.layout.item_venue, LAYOUT_ITEMVENUE);
    layoutIds.put(R.layout.share_bottom_dialog, LAYOUT_SHAREBOTTOMDIALOG);
    layoutIds.put(R.layout.soul_engine_bottom_sheet_content, LAYOUT_SOULENGINEBOTTOMSHEETCONTENT);
    layoutIds.put(R.layout.soul_engine_bottom_sheet_content_no_homepage, LAYOUT_SOULENGINEBOTTOMSHEETCONTENTNOHOMEPAGE);
    layoutIds.put(R.layout.tag_text, LAYOUT_TAGTEXT);
    layoutIds.put(R.layout.tag_text_coupon, LAYOUT_TAGTEXTCOUPON);
    layoutIds.put(R.layout.tag_text_max_profit, LAYOUT_TAGTEXTMAXPROFIT);
  }

  /**
   * Builds a new list on each call, and each of the seven mappers in it is a fresh instance: the
   * data binding base adapters' mapper first, then six from other packages. The capacity of 10 is
   * only an initial size. Nothing here is cached, so a caller that needs the same instances later
   * must keep the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tpv.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. Worked case: layoutId R.layout.item_goods gives
   * 16 from layoutIds, so case LAYOUT_ITEMGOODS runs. A view tagged "layout/item_goods_0" then
   * yields a new ItemGoodsBindingImpl, while a tag of "layout/item_goods_1" throws
   * IllegalArgumentException. An id missing from layoutIds returns null without the tag ever being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id comes back as 0, the SparseIntArray default, and the next test rejects
    // it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the id is known to be registered. An untagged view with a
      // registered layout therefore throws RuntimeException instead of getting null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 29 values stored in layoutIds has a case below, and each case either returns a
      // binding or throws. No case falls through, so the trailing null is reached only for ids
      // outside layoutIds.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYBANNER: {
          // Calling equals on the literal keeps a non-String tag from failing here: it simply
          // compares false and leads to the IllegalArgumentException below. The match is exact, so
          // letter case and the _0 suffix must both agree.
          if ("layout/activity_banner_0".equals(tag)) {
            return new ActivityBannerBindingImpl(component, view);
          }
          // The exception text is built by TextBuilders.concatObject from the layout name and the
          // tag the view actually carried.
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_banner is invalid. Received: ", tag));
        }
        case LAYOUT_ACTIVITYLISTHISTORYMESSAGE: {
          if ("layout/activity_list_history_message_0".equals(tag)) {
            return new ActivityListHistoryMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_list_history_message is invalid. Received: ", tag));
        }
        case LAYOUT_ACTIVITYLOADMORELIST: {
          if ("layout/activity_load_more_list_0".equals(tag)) {
            return new ActivityLoadMoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_load_more_list is invalid. Received: ", tag));
        }
        case LAYOUT_ACTIVITYSOULENGINE: {
          if ("layout/activity_soul_engine_0".equals(tag)) {
            return new ActivitySoulEngineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for activity_soul_engine is invalid. Received: ", tag));
        }
        case LAYOUT_BOTTOMBANNER: {
          if ("layout/bottom_banner_0".equals(tag)) {
            return new BottomBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for bottom_banner is invalid. Received: ", tag));
        }
        case LAYOUT_BOTTOMBUTTONDOUBLE: {
          if ("layout/bottom_button_double_0".equals(tag)) {
            return new BottomButtonDoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for bottom_button_double is invalid. Received: ", tag));
        }
        case LAYOUT_BOTTOMDIALOG: {
          if ("layout/bottom_dialog_0".equals(tag)) {
            return new BottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for bottom_dialog is invalid. Received: ", tag));
        }
        case LAYOUT_BOTTOMLIVESTREAM: {
          if ("layout/bottom_live_stream_0".equals(tag)) {
            return new BottomLiveStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for bottom_live_stream is invalid. Received: ", tag));
        }
        case LAYOUT_BOTTOMLOADINGDIALOG: {
          if ("layout/bottom_loading_dialog_0".equals(tag)) {
            return new BottomLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for bottom_loading_dialog is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMAPPRAISE: {
          if ("layout/item_appraise_0".equals(tag)) {
            return new ItemAppraiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_appraise is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMAPPRAISERESULT: {
          if ("layout/item_appraise_result_0".equals(tag)) {
            return new ItemAppraiseResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_appraise_result is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMBANNERCHILD: {
          if ("layout/item_banner_child_0".equals(tag)) {
            return new ItemBannerChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_banner_child is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMGOODS: {
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_goods is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMLINKCUSTOM: {
          if ("layout/item_link_custom_0".equals(tag)) {
            return new ItemLinkCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_link_custom is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMLISTMESSAGETITLE: {
          if ("layout/item_list_message_title_0".equals(tag)) {
            return new ItemListMessageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_list_message_title is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMMATERIAL: {
          if ("layout/item_material_0".equals(tag)) {
            return new ItemMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_material is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMMSGRECEIVE: {
          if ("layout/item_msg_receive_0".equals(tag)) {
            return new ItemMsgReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_msg_receive is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMMSGSEND: {
          if ("layout/item_msg_send_0".equals(tag)) {
            return new ItemMsgSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_msg_send is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMNORMAL: {
          if ("layout/item_normal_0".equals(tag)) {
            return new ItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_normal is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMSCHEDULEACTIVITY: {
          if ("layout/item_schedule_activity_0".equals(tag)) {
            return new ItemScheduleActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_schedule_activity is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMSHARECOUPON: {
          if ("layout/item_share_coupon_0".equals(tag)) {
            return new ItemShareCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_share_coupon is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMTIMEDIVIDER: {
          if ("layout/item_time_divider_0".equals(tag)) {
            return new ItemTimeDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_time_divider is invalid. Received: ", tag));
        }
        case LAYOUT_ITEMVENUE: {
          if ("layout/item_venue_0".equals(tag)) {
            return new ItemVenueBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for item_venue is invalid. Received: ", tag));
        }
        case LAYOUT_SHAREBOTTOMDIALOG: {
          if ("layout/share_bottom_dialog_0".equals(tag)) {
            return new ShareBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for share_bottom_dialog is invalid. Received: ", tag));
        }
        // This layout and the next have tags that share a long prefix. Because the comparison is
        // exact, the _no_homepage tag is never taken for this shorter one, and the reverse holds
        // as well.
        case LAYOUT_SOULENGINEBOTTOMSHEETCONTENT: {
          if ("layout/soul_engine_bottom_sheet_content_0".equals(tag)) {
            return new SoulEngineBottomSheetContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for soul_engine_bottom_sheet_content is invalid. Received: ", tag));
        }
        case LAYOUT_SOULENGINEBOTTOMSHEETCONTENTNOHOMEPAGE: {
          if ("layout/soul_engine_bottom_sheet_content_no_homepage_0".equals(tag)) {
            return new SoulEngineBottomSheetContentNoHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for soul_engine_bottom_sheet_content_no_homepage is invalid. Received: ", tag));
        }
        // The three tag_text layouts also share a prefix, and only the full tag string tells them
        // apart.
        case LAYOUT_TAGTEXT: {
          if ("layout/tag_text_0".equals(tag)) {
            return new TagTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tag_text is invalid. Received: ", tag));
        }
        case LAYOUT_TAGTEXTCOUPON: {
          if ("layout/tag_text_coupon_0".equals(tag)) {
            return new TagTextCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tag_text_coupon is invalid. Received: ", tag));
        }
        case LAYOUT_TAGTEXTMAXPROFIT: {
          if ("layout/tag_text_max_profit_0".equals(tag)) {
            return new TagTextMaxProfitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tag_text_max_profit is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId has no entry in layoutIds; the tag is never read on this path.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It returns null for a null or empty array,
   * reads the tag from views[0] only, and throws RuntimeException when that tag is null for a
   * registered id. The switch holds no cases, so every other path also ends in null, including a
   * registered id whose first view is tagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length before indexing keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on later views play no part.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id: for example, "layout/tag_text_0" gives
   * R.layout.tag_text. A null or unknown tag gives 0, the same not-found value that layoutIds
   * uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because returning tmpVal directly for an unknown
    // tag would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable index into its name from InnerBrLookup: for example, 2 gives "click". Any
   * index outside 0 to 4 gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the tag table. Java initializes it on first use, so its map is filled the first
   * time getLayoutId looks up a non-null tag, not when the outer class loads. Its keys must match
   * the tags tested in getDataBinder character for character, so a tag found here, passed back
   * along with a view carrying it, yields a binding.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each entry pairs a tag string with the R.layout id that layoutIds uses as its key, and
      // these 29 entries match the 29 pairs there.
      sKeys.put("layout/activity_banner_0", R.layout.activity_banner);
      sKeys.put("layout/activity_list_history_message_0", R.layout.activity_list_history_message);
      sKeys.put("layout/activity_load_more_list_0", R.layout.activity_load_more_list);
      sKeys.put("layout/activity_soul_engine_0", R.layout.activity_soul_engine);
      sKeys.put("layout/bottom_banner_0", R.layout.bottom_banner);
      sKeys.put("layout/bottom_button_double_0", R.layout.bottom_button_double);
      sKeys.put("layout/bottom_dialog_0", R.layout.bottom_dialog);
      sKeys.put("layout/bottom_live_stream_0", R.layout.bottom_live_stream);
      sKeys.put("layout/bottom_loading_dialog_0", R.layout.bottom_loading_dialog);
      sKeys.put("layout/item_appraise_0", R.layout.item_appraise);
      sKeys.put("layout/item_appraise_result_0", R.layout.item_appraise_result);
      sKeys.put("layout/item_banner_child_0", R.layout.item_banner_child);
      sKeys.put("layout/item_goods_0", R.layout.item_goods);
      sKeys.put("layout/item_link_custom_0", R.layout.item_link_custom);
      sKeys.put("layout/item_list_message_title_0", R.layout.item_list_message_title);
      sKeys.put("layout/item_material_0", R.layout.item_material);
      sKeys.put("layout/item_msg_receive_0", R.layout.item_msg_receive);
      sKeys.put("layout/item_msg_send_0", R.layout.item_msg_send);
      sKeys.put("layout/item_normal_0", R.layout.item_normal);
      sKeys.put("layout/item_schedule_activity_0", R.layout.item_schedule_activity);
      sKeys.put("layout/item_share_coupon_0", R.layout.item_share_coupon);
      sKeys.put("layout/item_time_divider_0", R.layout.item_time_divider);
      sKeys.put("layout/item_venue_0", R.layout.item_venue);
      sKeys.put("layout/share_bottom_dialog_0", R.layout.share_bottom_dialog);
      sKeys.put("layout/soul_engine_bottom_sheet_content_0", R.layout.soul_engine_bottom_sheet_content);
      sKeys.put("layout/soul_engine_bottom_sheet_content_no_homepage_0", R.layout.soul_engine_bottom_sheet_content_no_homepage);
      sKeys.put("layout/tag_text_0", R.layout.tag_text);
      sKeys.put("layout/tag_text_coupon_0", R.layout.tag_text_coupon);
      sKeys.put("layout/tag_text_max_profit_0", R.layout.tag_text_max_profit);
    }
  }

  /**
   * Holder for variable names keyed by index. Its five keys run from 0 to 4 without gaps, and it
   * too is filled on first access.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 holds "_all", and the other four names follow in alphabetical order by index.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "click");
      sKeys.put(3, "data");
      sKeys.put(4, "vm");
    }
  }
}
