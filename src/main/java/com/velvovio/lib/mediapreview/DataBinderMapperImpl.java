/*
 * Connects the data binding framework to the single layout mp_activity_media_preview. The
 * layoutIds table turns the resource id into a local constant, and getDataBinder then checks the
 * root view's tag before it creates MpActivityMediaPreviewBindingImpl. getLayoutId does the
 * reverse lookup from a tag string to the resource id. collectDependencies adds the base adapters
 * mapper so that its bindings are resolved as well.
 */
package com.velvovio.lib.mediapreview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.TextBuilders;

import com.velvovio.lib.mediapreview.databinding.MpActivityMediaPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MPACTIVITYMEDIAPREVIEW = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so any layout that is not listed maps to 0 and
   * fails the > 0 checks below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.mp_activity_media_preview, LAYOUT_MPACTIVITYMEDIAPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts that belong to other modules fall through to null here, which leaves the lookup to
    // the other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MPACTIVITYMEDIAPREVIEW: {
          // The tag must match exactly, including the _0 suffix; a tagged view with any other tag
          // string throws rather than returning null.
          if ("layout/mp_activity_media_preview_0".equals(tag)) {
            return new MpActivityMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextBuilders.concatObject("The tag for mp_activity_media_preview is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For the known layout this method throws only when the
    // first view has no tag; every other path returns null.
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.idByLayoutName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that is not 0 or 1.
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
     * Id 0 is "_all" and id 1 is "data"; convertBrIdToString resolves names from this table.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(2);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> idByLayoutName = new HashMap<String, Integer>(1);
    static {
      idByLayoutName.put("layout/mp_activity_media_preview_0", R.layout.mp_activity_media_preview);
    }
  }
}
