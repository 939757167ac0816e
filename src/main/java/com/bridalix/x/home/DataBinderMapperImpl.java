/*
 * Resolves data binding objects for this module's 40 layouts. getDataBinder turns an R.layout id
 * into a dense local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the one tag string expected for that layout and builds the matching binding class.
 * getLayoutId goes the other way, turning a tag string into an R.layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a BR id into a property name through
 * InnerBrLookup. All three tables are static, are filled once in static initializers, and must
 * stay in step with each other and with the switch.
 */
package com.bridalix.x.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.bridalix.x.home.databinding.XhActivityHomeLiveBindingImpl;
import com.bridalix.x.home.databinding.XhDialogBottomMaterialBindingImpl;
import com.bridalix.x.home.databinding.XhFragmentHomeBindingImpl;
import com.bridalix.x.home.databinding.XhFragmentHomeMaterialBindingImpl;
import com.bridalix.x.home.databinding.XhHomeLayoutEmptyBindingImpl;
import com.bridalix.x.home.databinding.XhHomeLayoutLoadingBindingImpl;
import com.bridalix.x.home.databinding.XhHomeLayoutNoNetworkBindingImpl;
import com.bridalix.x.home.databinding.XhHomeLeftFragmentBindingImpl;
import com.bridalix.x.home.databinding.XhHomeRightFragmentBindingImpl;
import com.bridalix.x.home.databinding.XhItemHotProductBindingImpl;
import com.bridalix.x.home.databinding.XhItemLiveProEmptyBindingImpl;
import com.bridalix.x.home.databinding.XhItemLiveProductBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialFirendCircleBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialHeadviewBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialLinkBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialNineGridBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialPictureBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialPosterBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialTextBindingImpl;
import com.bridalix.x.home.databinding.XhItemMaterialVideoBindingImpl;
import com.bridalix.x.home.databinding.XhItemStatisticsHotBindingImpl;
import com.bridalix.x.home.databinding.XhItemStatisticsMineBindingImpl;
import com.bridalix.x.home.databinding.XhItemTopAidouBindingImpl;
import com.bridalix.x.home.databinding.XhLiveProductBindingImpl;
import com.bridalix.x.home.databinding.XhMaterialNoNetworkBindingImpl;
import com.bridalix.x.home.databinding.XhMtImgItemLayoutBindingImpl;
import com.bridalix.x.home.databinding.XhReplayMaterialItemBindingImpl;
import com.bridalix.x.home.databinding.XhRvItemActivityMarklabelBindingImpl;
import com.bridalix.x.home.databinding.XhRvItemStationActivityRankBindingImpl;
import com.bridalix.x.home.databinding.XhStatisticsEmptyLayoutBindingImpl;
import com.bridalix.x.home.databinding.XhSubItemCommonProductBindingImpl;
import com.bridalix.x.home.databinding.XhSubStatisticsTopPartBindingImpl;
import com.bridalix.x.home.databinding.XhViewFloatProductBindingImpl;
import com.bridalix.x.home.databinding.XhActivityOneToMultiProductBindingImpl;
import com.bridalix.x.home.databinding.XhHomeRankListFragmentBindingImpl;
import com.bridalix.x.home.databinding.XhRvItemOneMultiProductBindingImpl;
import com.bridalix.x.home.databinding.XhSendViewBindingImpl;
import com.bridalix.x.home.databinding.XhLiveWindowLiveFloatBindingImpl;
import com.bridalix.x.home.databinding.XhDialogBottomUserInfoBindingImpl;
import com.bridalix.x.home.databinding.XhLiveActivityReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every method reads only the static tables declared in this class, so
 * any two instances give the same answers. Ids and tags this mapper does not own come back as null
 * or 0 rather than as an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants are dense from 1 to 40. 0 is reserved because the lookup reports a
   * missing key as 0. Each value must be unique and match exactly one case in getDataBinder.
   */
  private static final int LAYOUT_XHACTIVITYHOMELIVE = 1;

  /**
   * Each constant is used twice: once as a value in INTERNAL_LAYOUT_ID_LOOKUP and once as a case
   * label in getDataBinder. Java requires case labels to be compile-time constants, which is why
   * these are static final ints and not values computed at run time.
   */
  private static final int LAYOUT_XHDIALOGBOTTOMMATERIAL = 2;

  private static final int LAYOUT_XHFRAGMENTHOME = 3;

  private static final int LAYOUT_XHFRAGMENTHOMEMATERIAL = 4;

  private static final int LAYOUT_XHHOMELAYOUTEMPTY = 5;

  private static final int LAYOUT_XHHOMELAYOUTLOADING = 6;

  private static final int LAYOUT_XHHOMELAYOUTNONETWORK = 7;

  private static final int LAYOUT_XHHOMELEFTFRAGMENT = 8;

  private static final int LAYOUT_XHHOMERIGHTFRAGMENT = 9;

  private static final int LAYOUT_XHITEMHOTPRODUCT = 10;

  private static final int LAYOUT_XHITEMLIVEPROEMPTY = 11;

  private static final int LAYOUT_XHITEMLIVEPRODUCT = 12;

  private static final int LAYOUT_XHITEMMATERIALFIRENDCIRCLE = 13;

  private static final int LAYOUT_XHITEMMATERIALHEADVIEW = 14;

  private static final int LAYOUT_XHITEMMATERIALLINK = 15;

  private static final int LAYOUT_XHITEMMATERIALNINEGRID = 16;

  private static final int LAYOUT_XHITEMMATERIALPICTURE = 17;

  private static final int LAYOUT_XHITEMMATERIALPOSTER = 18;

  private static final int LAYOUT_XHITEMMATERIALTEXT = 19;

  private static final int LAYOUT_XHITEMMATERIALVIDEO = 20;

  private static final int LAYOUT_XHITEMSTATISTICSHOT = 21;

  private static final int LAYOUT_XHITEMSTATISTICSMINE = 22;

  private static final int LAYOUT_XHITEMTOPAIDOU = 23;

  private static final int LAYOUT_XHLIVEPRODUCT = 24;

  private static final int LAYOUT_XHMATERIALNONETWORK = 25;

  private static final int LAYOUT_XHMTIMGITEMLAYOUT = 26;

  private static final int LAYOUT_XHREPLAYMATERIALITEM = 27;

  private static final int LAYOUT_XHRVITEMACTIVITYMARKLABEL = 28;

  private static final int LAYOUT_XHRVITEMSTATIONACTIVITYRANK = 29;

  private static final int LAYOUT_XHSTATISTICSEMPTYLAYOUT = 30;

  private static final int LAYOUT_XHSUBITEMCOMMONPRODUCT = 31;

  private static final int LAYOUT_XHSUBSTATISTICSTOPPART = 32;

  private static final int LAYOUT_XHVIEWFLOATPRODUCT = 33;

  /**
   * Values 34 to 40 continue the count after 33, but their names do not keep the alphabetical
   * order of 1 to 33. Only uniqueness and the matching table entry and case matter. A further
   * layout would take 41, and the initial capacity of 40 would then no longer match the count,
   * though the container grows on its own.
   */
  private static final int LAYOUT_XHACTIVITYONETOMULTIPRODUCT = 34;

  private static final int LAYOUT_XHHOMERANKLISTFRAGMENT = 35;

  private static final int LAYOUT_XHRVITEMONEMULTIPRODUCT = 36;

  private static final int LAYOUT_XHSENDVIEW = 37;

  private static final int LAYOUT_XHLIVEWINDOWLIVEFLOAT = 38;

  private static final int LAYOUT_XHDIALOGBOTTOMUSERINFO = 39;

  private static final int LAYOUT_XHLIVEACTIVITYREPORT = 40;

  /**
   * This table maps an R.layout id to the local constant used by the switch in getDataBinder. The
   * capacity of 40 equals the number of layouts registered below. It is public and mutable, so any
   * put from outside also changes which layouts this mapper claims.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it. SparseIntArray keeps its keys sorted and finds them by binary search, so the
    // order of these puts has no effect on lookups. A repeated R.layout key would replace the
    // earlier value instead of adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_activity_home_live, LAYOUT_XHACTIVITYHOMELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_dialog_bottom_material, LAYOUT_XHDIALOGBOTTOMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_fragment_home, LAYOUT_XHFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_fragment_home_material, LAYOUT_XHFRAGMENTHOMEMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_layout_empty, LAYOUT_XHHOMELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_layout_loading, LAYOUT_XHHOMELAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_layout_no_network, LAYOUT_XHHOMELAYOUTNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_left_fragment, LAYOUT_XHHOMELEFTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_right_fragment, LAYOUT_XHHOMERIGHTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_hot_product, LAYOUT_XHITEMHOTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_live_pro_empty, LAYOUT_XHITEMLIVEPROEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_live_product, LAYOUT_XHITEMLIVEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_firend_circle, LAYOUT_XHITEMMATERIALFIRENDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_headview, LAYOUT_XHITEMMATERIALHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_link, LAYOUT_XHITEMMATERIALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_nine_grid, LAYOUT_XHITEMMATERIALNINEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_picture, LAYOUT_XHITEMMATERIALPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_poster, LAYOUT_XHITEMMATERIALPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_text, LAYOUT_XHITEMMATERIALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_material_video, LAYOUT_XHITEMMATERIALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_statistics_hot, LAYOUT_XHITEMSTATISTICSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_statistics_mine, LAYOUT_XHITEMSTATISTICSMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_item_top_aidou, LAYOUT_XHITEMTOPAIDOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_live_product, LAYOUT_XHLIVEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_material_no_network, LAYOUT_XHMATERIALNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_mt_img_item_layout, LAYOUT_XHMTIMGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_replay_material_item, LAYOUT_XHREPLAYMATERIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_rv_item_activity_marklabel, LAYOUT_XHRVITEMACTIVITYMARKLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_rv_item_station_activity_rank, LAYOUT_XHRVITEMSTATIONACTIVITYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_statistics_empty_layout, LAYOUT_XHSTATISTICSEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_sub_item_common_product, LAYOUT_XHSUBITEMCOMMONPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_sub_statistics_top_part, LAYOUT_XHSUBSTATISTICSTOPPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_view_float_product, LAYOUT_XHVIEWFLOATPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_activity_one_to_multi_product, LAYOUT_XHACTIVITYONETOMULTIPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_home_rank_list_fragment, LAYOUT_XHHOMERANKLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_rv_item_one_multi_product, LAYOUT_XHRVITEMONEMULTIPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_send_view, LAYOUT_XHSENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_live_window_live_float, LAYOUT_XHLIVEWINDOWLIVEFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_dialog_bottom_user_info, LAYOUT_XHDIALOGBOTTOMUSERINFO);
    // This last put brings the entry count to 40, which matches the initial capacity and the
    // highest local constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xh_live_activity_report, LAYOUT_XHLIVEACTIVITYREPORT);
  }

  /**
   * Gets its result in three steps: it maps the R.layout id to a local constant, requires a
   * non-null tag on the view, and then switches on the constant, building the binding only if the
   * tag equals that layout's expected string. Worked example: R.layout.xh_send_view maps to 37,
   * case LAYOUT_XHSENDVIEW compares the tag with "layout/xh_send_view_0", and on a match it
   * returns a new XhSendViewBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. An id from another module, or 0
    // itself, therefore yields 0 here instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids this module owns reach the tag check. Views inflated from other modules' layouts
    // are never asked for a tag here; they fall straight through to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read from the single view passed in. The cases below expect a String of the
      // form layout/<layout name>_0.
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException before the switch. Even a known layout id cannot
      // produce a binding from an untagged view, and no case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every positive value the lookup can return is one of the 40
      // cases, and each case either returns a binding or throws. Adding a layout means adding its
      // constant, its lookup entry, its case and its tag entry together.
      switch(localizedLayoutId) {
        case  LAYOUT_XHACTIVITYHOMELIVE: {
          // Calling equals on the literal means a tag that is not a String, or is a different
          // string, simply fails the match instead of throwing a ClassCastException. The code then
          // reaches the throw below.
          if ("layout/xh_activity_home_live_0".equals(tag)) {
            return new XhActivityHomeLiveBindingImpl(component, view);
          }
          // A wrong tag on a layout this module owns throws instead of returning null. Such a view
          // is never treated as if its layout id were unknown.
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_activity_home_live is invalid. Received: ", tag));
        }
        case  LAYOUT_XHDIALOGBOTTOMMATERIAL: {
          if ("layout/xh_dialog_bottom_material_0".equals(tag)) {
            return new XhDialogBottomMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_dialog_bottom_material is invalid. Received: ", tag));
        }
        case  LAYOUT_XHFRAGMENTHOME: {
          if ("layout/xh_fragment_home_0".equals(tag)) {
            return new XhFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_fragment_home is invalid. Received: ", tag));
        }
        case  LAYOUT_XHFRAGMENTHOMEMATERIAL: {
          if ("layout/xh_fragment_home_material_0".equals(tag)) {
            return new XhFragmentHomeMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_fragment_home_material is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMELAYOUTEMPTY: {
          if ("layout/xh_home_layout_empty_0".equals(tag)) {
            return new XhHomeLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_layout_empty is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMELAYOUTLOADING: {
          if ("layout/xh_home_layout_loading_0".equals(tag)) {
            return new XhHomeLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_layout_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMELAYOUTNONETWORK: {
          if ("layout/xh_home_layout_no_network_0".equals(tag)) {
            return new XhHomeLayoutNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_layout_no_network is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMELEFTFRAGMENT: {
          if ("layout/xh_home_left_fragment_0".equals(tag)) {
            return new XhHomeLeftFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_left_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMERIGHTFRAGMENT: {
          if ("layout/xh_home_right_fragment_0".equals(tag)) {
            return new XhHomeRightFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_right_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMHOTPRODUCT: {
          if ("layout/xh_item_hot_product_0".equals(tag)) {
            return new XhItemHotProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_hot_product is invalid. Received: ", tag));
        }
        // The names xh_item_live_pro_empty and xh_item_live_product share a prefix, but tags are
        // compared whole with equals. Neither case accepts the other's tag, so a view must come
        // from exactly the layout its id names.
        case  LAYOUT_XHITEMLIVEPROEMPTY: {
          if ("layout/xh_item_live_pro_empty_0".equals(tag)) {
            return new XhItemLiveProEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_live_pro_empty is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMLIVEPRODUCT: {
          if ("layout/xh_item_live_product_0".equals(tag)) {
            return new XhItemLiveProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_live_product is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALFIRENDCIRCLE: {
          if ("layout/xh_item_material_firend_circle_0".equals(tag)) {
            return new XhItemMaterialFirendCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_firend_circle is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALHEADVIEW: {
          if ("layout/xh_item_material_headview_0".equals(tag)) {
            return new XhItemMaterialHeadviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_headview is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALLINK: {
          if ("layout/xh_item_material_link_0".equals(tag)) {
            return new XhItemMaterialLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_link is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALNINEGRID: {
          if ("layout/xh_item_material_nine_grid_0".equals(tag)) {
            return new XhItemMaterialNineGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_nine_grid is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALPICTURE: {
          if ("layout/xh_item_material_picture_0".equals(tag)) {
            return new XhItemMaterialPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_picture is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALPOSTER: {
          if ("layout/xh_item_material_poster_0".equals(tag)) {
            return new XhItemMaterialPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_poster is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALTEXT: {
          if ("layout/xh_item_material_text_0".equals(tag)) {
            return new XhItemMaterialTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_text is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMMATERIALVIDEO: {
          if ("layout/xh_item_material_video_0".equals(tag)) {
            return new XhItemMaterialVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_material_video is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMSTATISTICSHOT: {
          if ("layout/xh_item_statistics_hot_0".equals(tag)) {
            return new XhItemStatisticsHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_statistics_hot is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMSTATISTICSMINE: {
          if ("layout/xh_item_statistics_mine_0".equals(tag)) {
            return new XhItemStatisticsMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_statistics_mine is invalid. Received: ", tag));
        }
        case  LAYOUT_XHITEMTOPAIDOU: {
          if ("layout/xh_item_top_aidou_0".equals(tag)) {
            return new XhItemTopAidouBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_item_top_aidou is invalid. Received: ", tag));
        }
        // xh_live_product and xh_item_live_product are separate layouts with separate constants,
        // 24 and 12. A view inflated from one fails the tag check in the other's case and throws.
        case  LAYOUT_XHLIVEPRODUCT: {
          if ("layout/xh_live_product_0".equals(tag)) {
            return new XhLiveProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_live_product is invalid. Received: ", tag));
        }
        case  LAYOUT_XHMATERIALNONETWORK: {
          if ("layout/xh_material_no_network_0".equals(tag)) {
            return new XhMaterialNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_material_no_network is invalid. Received: ", tag));
        }
        case  LAYOUT_XHMTIMGITEMLAYOUT: {
          if ("layout/xh_mt_img_item_layout_0".equals(tag)) {
            return new XhMtImgItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_mt_img_item_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_XHREPLAYMATERIALITEM: {
          if ("layout/xh_replay_material_item_0".equals(tag)) {
            return new XhReplayMaterialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_replay_material_item is invalid. Received: ", tag));
        }
        case  LAYOUT_XHRVITEMACTIVITYMARKLABEL: {
          if ("layout/xh_rv_item_activity_marklabel_0".equals(tag)) {
            return new XhRvItemActivityMarklabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_rv_item_activity_marklabel is invalid. Received: ", tag));
        }
        case  LAYOUT_XHRVITEMSTATIONACTIVITYRANK: {
          if ("layout/xh_rv_item_station_activity_rank_0".equals(tag)) {
            return new XhRvItemStationActivityRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_rv_item_station_activity_rank is invalid. Received: ", tag));
        }
        case  LAYOUT_XHSTATISTICSEMPTYLAYOUT: {
          if ("layout/xh_statistics_empty_layout_0".equals(tag)) {
            return new XhStatisticsEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_statistics_empty_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_XHSUBITEMCOMMONPRODUCT: {
          if ("layout/xh_sub_item_common_product_0".equals(tag)) {
            return new XhSubItemCommonProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_sub_item_common_product is invalid. Received: ", tag));
        }
        case  LAYOUT_XHSUBSTATISTICSTOPPART: {
          if ("layout/xh_sub_statistics_top_part_0".equals(tag)) {
            return new XhSubStatisticsTopPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_sub_statistics_top_part is invalid. Received: ", tag));
        }
        case  LAYOUT_XHVIEWFLOATPRODUCT: {
          if ("layout/xh_view_float_product_0".equals(tag)) {
            return new XhViewFloatProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_view_float_product is invalid. Received: ", tag));
        }
        // From this case onward the cases follow the constants 34 to 40 rather than the
        // alphabetical run above. Java picks a case by its label value, so the order of the cases
        // in the switch has no effect on which one runs.
        case  LAYOUT_XHACTIVITYONETOMULTIPRODUCT: {
          if ("layout/xh_activity_one_to_multi_product_0".equals(tag)) {
            return new XhActivityOneToMultiProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_activity_one_to_multi_product is invalid. Received: ", tag));
        }
        case  LAYOUT_XHHOMERANKLISTFRAGMENT: {
          if ("layout/xh_home_rank_list_fragment_0".equals(tag)) {
            return new XhHomeRankListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_home_rank_list_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_XHRVITEMONEMULTIPRODUCT: {
          if ("layout/xh_rv_item_one_multi_product_0".equals(tag)) {
            return new XhRvItemOneMultiProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_rv_item_one_multi_product is invalid. Received: ", tag));
        }
        case  LAYOUT_XHSENDVIEW: {
          if ("layout/xh_send_view_0".equals(tag)) {
            return new XhSendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_send_view is invalid. Received: ", tag));
        }
        case  LAYOUT_XHLIVEWINDOWLIVEFLOAT: {
          if ("layout/xh_live_window_live_float_0".equals(tag)) {
            return new XhLiveWindowLiveFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_live_window_live_float is invalid. Received: ", tag));
        }
        case  LAYOUT_XHDIALOGBOTTOMUSERINFO: {
          if ("layout/xh_dialog_bottom_user_info_0".equals(tag)) {
            return new XhDialogBottomUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_dialog_bottom_user_info is invalid. Received: ", tag));
        }
        // This is the last of the 40 cases. A positive value outside 1 to 40, which could only
        // come from an outside put into the public table, matches no case and leaves the switch,
        // reaching the null return below.
        case  LAYOUT_XHLIVEACTIVITYREPORT: {
          if ("layout/xh_live_activity_report_0".equals(tag)) {
            return new XhLiveActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for xh_live_activity_report is invalid. Received: ", tag));
        }
      }
    }
    // Null means the layout id is not one of this module's 40 layouts. That includes 0 and any id
    // from another module. The mappers from collectDependencies handle those ids instead.
    return null;
  }

  /**
   * Handles a layout given as several root views. None of this module's layouts has a case in this
   * method, so for an id it owns it only checks the first view's tag and then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same mapping as the single-view method, so an id this module does not hold gives 0
    // and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other entries of the array are never touched, so
      // their tags are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. A null, empty or tagless array, an unknown id and
    // a known id with a tag all produce null.
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it maps a tag string to its R.layout id.
   * Example: "layout/xh_fragment_home_0" gives R.layout.xh_fragment_home, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to local constant 3.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same answer given for a tag that is not
    // in the map.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here initializes that nested class on first use. Its
    // HashMap is built only once a tag is actually looked up, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR id in InnerBrLookup. Ids 0 to 28 give a name, for example
   * 16 gives "itemPosition". Any other id, including a negative one, gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that handle ids this one returns null or 0 for, since this mapper
   * holds none of their layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding 15 new mapper instances is built on every call, so callers may keep or
    // change it without affecting later calls. The capacity of 15 equals the number of adds below,
    // so the list never grows while it is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The first entry is the base adapters mapper from the data binding library. The other 14 are
    // mappers of the same name in other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tpv.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.live.barrage.DataBinderMapperImpl());
    result.add(new com.bridalix.live.barrage.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.live.lottery.DataBinderMapperImpl());
    result.add(new com.bridalix.live.uiwidget.DataBinderMapperImpl());
    result.add(new com.bridalix.x.live.ui.DataBinderMapperImpl());
    result.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.x.nortetra.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to property names for convertBrIdToString. Like the layout tables it is public,
   * static and mutable, and it is initialized the first time that method reads it.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 29 matches the 29 ids, 0 to 28, that are put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is "_all", the id data binding uses for a change that affects every bound property.
      // The other names follow in alphabetical order with ids 1 to 28.
      sKeys.put(0, "_all");
      sKeys.put(1, "atmosphere");
      sKeys.put(2, "authStatus");
      sKeys.put(3, "avatar");
      sKeys.put(4, "content");
      sKeys.put(5, "countdownTitle");
      sKeys.put(6, "coverUrl");
      sKeys.put(7, "data");
      sKeys.put(8, "dialog");
      sKeys.put(9, "idolInfo");
      sKeys.put(10, "imgUrl");
      sKeys.put(11, "isDialog");
      sKeys.put(12, "isDialogStyle");
      sKeys.put(13, "isShowPosition");
      sKeys.put(14, "isVideo");
      sKeys.put(15, "itemMode");
      sKeys.put(16, "itemPosition");
      sKeys.put(17, "messageContent");
      sKeys.put(18, "mode");
      sKeys.put(19, "model");
      sKeys.put(20, "nickName");
      sKeys.put(21, "position");
      sKeys.put(22, "product");
      sKeys.put(23, "productInfo");
      sKeys.put(24, "selectProductId");
      sKeys.put(25, "storeInfo");
      sKeys.put(26, "text");
      sKeys.put(27, "viewModel");
      // The ids stay dense, so the highest id, 28, is one less than the capacity. An id of 29 or
      // above returns null from convertBrIdToString.
      sKeys.put(28, "vm");
    }
  }

  /**
   * Holds the reverse of the check in getDataBinder. Each tag string compared there appears here
   * as a key, mapped to the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP turns into the matching
   * constant.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 40 matches the 40 entries below. HashMap rounds 40 up to a table of 64,
     * whose resize threshold is 48 at the default load factor of 0.75. So the map never resizes
     * while being filled here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Worked round trip: this key yields R.layout.xh_activity_home_live,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1 accepts exactly this string.
      // Adding or renaming a layout must therefore change the same text in all three places.
      sKeys.put("layout/xh_activity_home_live_0", R.layout.xh_activity_home_live);
      sKeys.put("layout/xh_dialog_bottom_material_0", R.layout.xh_dialog_bottom_material);
      sKeys.put("layout/xh_fragment_home_0", R.layout.xh_fragment_home);
      sKeys.put("layout/xh_fragment_home_material_0", R.layout.xh_fragment_home_material);
      sKeys.put("layout/xh_home_layout_empty_0", R.layout.xh_home_layout_empty);
      sKeys.put("layout/xh_home_layout_loading_0", R.layout.xh_home_layout_loading);
      sKeys.put("layout/xh_home_layout_no_network_0", R.layout.xh_home_layout_no_network);
      sKeys.put("layout/xh_home_left_fragment_0", R.layout.xh_home_left_fragment);
      sKeys.put("layout/xh_home_right_fragment_0", R.layout.xh_home_right_fragment);
      sKeys.put("layout/xh_item_hot_product_0", R.layout.xh_item_hot_product);
      sKeys.put("layout/xh_item_live_pro_empty_0", R.layout.xh_item_live_pro_empty);
      sKeys.put("layout/xh_item_live_product_0", R.layout.xh_item_live_product);
      sKeys.put("layout/xh_item_material_firend_circle_0", R.layout.xh_item_material_firend_circle);
      sKeys.put("layout/xh_item_material_headview_0", R.layout.xh_item_material_headview);
      sKeys.put("layout/xh_item_material_link_0", R.layout.xh_item_material_link);
      sKeys.put("layout/xh_item_material_nine_grid_0", R.layout.xh_item_material_nine_grid);
      sKeys.put("layout/xh_item_material_picture_0", R.layout.xh_item_material_picture);
      sKeys.put("layout/xh_item_material_poster_0", R.layout.xh_item_material_poster);
      sKeys.put("layout/xh_item_material_text_0", R.layout.xh_item_material_text);
      sKeys.put("layout/xh_item_material_video_0", R.layout.xh_item_material_video);
      sKeys.put("layout/xh_item_statistics_hot_0", R.layout.xh_item_statistics_hot);
      sKeys.put("layout/xh_item_statistics_mine_0", R.layout.xh_item_statistics_mine);
      sKeys.put("layout/xh_item_top_aidou_0", R.layout.xh_item_top_aidou);
      sKeys.put("layout/xh_live_product_0", R.layout.xh_live_product);
      sKeys.put("layout/xh_material_no_network_0", R.layout.xh_material_no_network);
      sKeys.put("layout/xh_mt_img_item_layout_0", R.layout.xh_mt_img_item_layout);
      sKeys.put("layout/xh_replay_material_item_0", R.layout.xh_replay_material_item);
      sKeys.put("layout/xh_rv_item_activity_marklabel_0", R.layout.xh_rv_item_activity_marklabel);
      sKeys.put("layout/xh_rv_item_station_activity_rank_0", R.layout.xh_rv_item_station_activity_rank);
      sKeys.put("layout/xh_statistics_empty_layout_0", R.layout.xh_statistics_empty_layout);
      sKeys.put("layout/xh_sub_item_common_product_0", R.layout.xh_sub_item_common_product);
      sKeys.put("layout/xh_sub_statistics_top_part_0", R.layout.xh_sub_statistics_top_part);
      sKeys.put("layout/xh_view_float_product_0", R.layout.xh_view_float_product);
      sKeys.put("layout/xh_activity_one_to_multi_product_0", R.layout.xh_activity_one_to_multi_product);
      sKeys.put("layout/xh_home_rank_list_fragment_0", R.layout.xh_home_rank_list_fragment);
      sKeys.put("layout/xh_rv_item_one_multi_product_0", R.layout.xh_rv_item_one_multi_product);
      // Every key ends in _0, like each tag compared in getDataBinder. A tag with any other suffix
      // is not a key, so getLayoutId returns 0 for it.
      sKeys.put("layout/xh_send_view_0", R.layout.xh_send_view);
      sKeys.put("layout/xh_live_window_live_float_0", R.layout.xh_live_window_live_float);
      sKeys.put("layout/xh_dialog_bottom_user_info_0", R.layout.xh_dialog_bottom_user_info);
      // This last put brings the map to 40 entries, one for each case in getDataBinder and each
      // key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/xh_live_activity_report_0", R.layout.xh_live_activity_report);
    }
  }
}
