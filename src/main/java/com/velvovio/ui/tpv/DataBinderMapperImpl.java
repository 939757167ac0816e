/*
 * Maps layout resource ids and view tags to the binding classes for eight layouts. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. getDataBinder then
 * checks that the root view's tag names that same layout before it constructs the binding.
 * getLayoutId works the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString resolves variable ids through InnerBrLookup. collectDependencies supplies
 * two more mappers for layouts outside this set.
 */
package com.velvovio.ui.tpv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.velvovio.ui.tpv.databinding.TsvConferenceViewBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvCouponViewBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvLiveViewBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvProductViewBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvXHeadBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvXProductMoneyBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvXProductTimeStateBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvXQrViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 so that 0, which SparseIntArray.get returns for a missing key, can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_TSVCONFERENCEVIEW = 1;

  private static final int LAYOUT_TSVCOUPONVIEW = 2;

  private static final int LAYOUT_TSVLIVEVIEW = 3;

  private static final int LAYOUT_TSVPRODUCTVIEW = 4;

  private static final int LAYOUT_TSVXHEAD = 5;

  private static final int LAYOUT_TSVXPRODUCTMONEY = 6;

  private static final int LAYOUT_TSVXPRODUCTTIMESTATE = 7;

  private static final int LAYOUT_TSVXQRVIEW = 8;

  /**
   * Each key is an R.layout id and each value is one of the local codes above; the static block
   * fills all eight entries before any lookup can run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_conference_view, LAYOUT_TSVCONFERENCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_coupon_view, LAYOUT_TSVCOUPONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_live_view, LAYOUT_TSVLIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_product_view, LAYOUT_TSVPRODUCTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_x_head, LAYOUT_TSVXHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_x_product_money, LAYOUT_TSVXPRODUCTMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_x_product_time_state, LAYOUT_TSVXPRODUCTTIMESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_x_qr_view, LAYOUT_TSVXQRVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, so the check below skips the switch and the method returns
    // null, letting other mappers handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only proof that the inflated view really comes from the requested layout,
      // so a missing tag is an error and not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TSVCONFERENCEVIEW: {
          // The tag must equal the exact string for this layout. For example, passing
          // R.layout.tsv_coupon_view with a view tagged "layout/tsv_x_head_0" reaches case 2,
          // fails the equals check and throws instead of building the wrong binding.
          if ("layout/tsv_conference_view_0".equals(tag)) {
            return new TsvConferenceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_conference_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVCOUPONVIEW: {
          if ("layout/tsv_coupon_view_0".equals(tag)) {
            return new TsvCouponViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_coupon_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVLIVEVIEW: {
          if ("layout/tsv_live_view_0".equals(tag)) {
            return new TsvLiveViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_live_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVPRODUCTVIEW: {
          if ("layout/tsv_product_view_0".equals(tag)) {
            return new TsvProductViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_product_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVXHEAD: {
          if ("layout/tsv_x_head_0".equals(tag)) {
            return new TsvXHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_x_head is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVXPRODUCTMONEY: {
          if ("layout/tsv_x_product_money_0".equals(tag)) {
            return new TsvXProductMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_x_product_money is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVXPRODUCTTIMESTATE: {
          if ("layout/tsv_x_product_time_state_0".equals(tag)) {
            return new TsvXProductTimeStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_x_product_time_state is invalid. Received: ", tag));
        }
        case  LAYOUT_TSVXQRVIEW: {
          if ("layout/tsv_x_qr_view_0".equals(tag)) {
            return new TsvXQrViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for tsv_x_qr_view is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in the lookup, since every case inside the switch
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only for a layout found in the lookup; no
      // binding is constructed here in any case.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, the same value used for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The runtime also consults the mappers in this list, here the base adapters mapper and one
    // other module's mapper, for layouts not covered here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys 0 and 1 must match BR._all and BR.data; a variable added to BR needs a matching entry
   * here.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each tag string listed there maps to the
   * resource id of its layout. A tag that is missing from this map makes getLayoutId return 0.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);
    static {
      sKeys.put("layout/tsv_conference_view_0", R.layout.tsv_conference_view);
      sKeys.put("layout/tsv_coupon_view_0", R.layout.tsv_coupon_view);
      sKeys.put("layout/tsv_live_view_0", R.layout.tsv_live_view);
      sKeys.put("layout/tsv_product_view_0", R.layout.tsv_product_view);
      sKeys.put("layout/tsv_x_head_0", R.layout.tsv_x_head);
      sKeys.put("layout/tsv_x_product_money_0", R.layout.tsv_x_product_money);
      sKeys.put("layout/tsv_x_product_time_state_0", R.layout.tsv_x_product_time_state);
      sKeys.put("layout/tsv_x_qr_view_0", R.layout.tsv_x_qr_view);
    }
  }
}
