/*
 * Turns a layout id plus its inflated root view into the matching binding class for nine player
 * and status layouts. getDataBinder first maps the layout id to a case number through layoutTypes,
 * then requires the root view's tag to be the exact string for that layout before constructing the
 * binding. getLayoutId runs the reverse way, from that tag string back to the layout id.
 * convertBrIdToString names binding ids 0 to 7, and collectDependencies lists ten mappers from
 * other packages.
 */
package com.bridalix.x.live.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.live.ui.databinding.XlivePlayerBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveReplayPlayerBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusReplayEndBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusCoverViewBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusViewDeletedBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusViewEndBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusViewErrorBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusViewLoadingBindingImpl;
import com.bridalix.x.live.ui.databinding.XliveStatusViewSuspendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds this module's nine layouts. A layout that is added needs an entry in layoutTypes, a case
 * in the switch, and a matching tag key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local case numbers 1 to 9. An absent id reads as 0 and is not handled
   * here.
   */
  public static final SparseIntArray layoutTypes = new SparseIntArray(9);

  static {
    // Each value here must match the case of the same number in getDataBinder. For example,
    // xlive_status_view_end maps to 4, and case 4 builds XliveStatusViewEndBindingImpl.
    layoutTypes.put(R.layout.xlive_player, 1);
    layoutTypes.put(R.layout.xlive_status_cover_view, 2);
    layoutTypes.put(R.layout.xlive_status_view_deleted, 3);
    layoutTypes.put(R.layout.xlive_status_view_end, 4);
    layoutTypes.put(R.layout.xlive_status_view_error, 5);
    layoutTypes.put(R.layout.xlive_status_view_loading, 6);
    layoutTypes.put(R.layout.xlive_status_view_suspend, 7);
    layoutTypes.put(R.layout.xlive_replay_player, 8);
    layoutTypes.put(R.layout.xlive_status_replay_end, 9);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.xlive_status_view_loading gives 6, while an id absent from layoutTypes
    // gives 0 and the method returns null without reading the tag.
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws RuntimeException here rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so any non-null tag object is compared without a
          // cast. A String differing even in the trailing _0, such as layout/xlive_player_1, fails
          // the check.
          if ("layout/xlive_player_0".equals(tag)) {
            return new XlivePlayerBindingImpl(component, view);
          }
          // A wrong tag on a known layout throws instead of falling back to null; the message
          // appends the tag through its toString.
          throw new IllegalArgumentException("The tag for xlive_player is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/xlive_status_cover_view_0".equals(tag)) {
            return new XliveStatusCoverViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_cover_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/xlive_status_view_deleted_0".equals(tag)) {
            return new XliveStatusViewDeletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_view_deleted is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/xlive_status_view_end_0".equals(tag)) {
            return new XliveStatusViewEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_view_end is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/xlive_status_view_error_0".equals(tag)) {
            return new XliveStatusViewErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_view_error is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/xlive_status_view_loading_0".equals(tag)) {
            return new XliveStatusViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_view_loading is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/xlive_status_view_suspend_0".equals(tag)) {
            return new XliveStatusViewSuspendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_view_suspend is invalid. Received: " + tag);
        }
        // Case order follows layoutTypes, not the imports: 8 is xlive_replay_player and 9 is
        // xlive_status_replay_end.
        case  8: {
          if ("layout/xlive_replay_player_0".equals(tag)) {
            return new XliveReplayPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_replay_player is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/xlive_status_replay_end_0".equals(tag)) {
            return new XliveStatusReplayEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlive_status_replay_end is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutTypes has no entry for layoutId, since every matched case above
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws even though no case follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases exist for the multi-view form, so a known layout with a tagged first view still
      // falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is an exact, case-sensitive match. layout/xlive_status_view_end_0 gives
    // R.layout.xlive_status_view_end, while any other string, including a differently cased one,
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 7; for example 6 gives viewModel and 8 gives null.
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten mappers are added; 13 is only the starting capacity and does not limit the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.live.barrage.DataBinderMapperImpl());
    result.add(new com.bridalix.live.barrage.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.live.uiwidget.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Eight names under ids 0 to 7, sorted alphabetically after _all.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(8);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "dialog");
      brNames.put(3, "messageContent");
      brNames.put(4, "nickName");
      brNames.put(5, "text");
      brNames.put(6, "viewModel");
      brNames.put(7, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(9);

    static {
      // Nine entries, one per layout in layoutTypes, which matches the initial capacity of 9.
      layoutIds.put("layout/xlive_player_0", R.layout.xlive_player);
      layoutIds.put("layout/xlive_status_cover_view_0", R.layout.xlive_status_cover_view);
      layoutIds.put("layout/xlive_status_view_deleted_0", R.layout.xlive_status_view_deleted);
      layoutIds.put("layout/xlive_status_view_end_0", R.layout.xlive_status_view_end);
      layoutIds.put("layout/xlive_status_view_error_0", R.layout.xlive_status_view_error);
      layoutIds.put("layout/xlive_status_view_loading_0", R.layout.xlive_status_view_loading);
      layoutIds.put("layout/xlive_status_view_suspend_0", R.layout.xlive_status_view_suspend);
      layoutIds.put("layout/xlive_replay_player_0", R.layout.xlive_replay_player);
      layoutIds.put("layout/xlive_status_replay_end_0", R.layout.xlive_status_replay_end);
    }
  }
}
