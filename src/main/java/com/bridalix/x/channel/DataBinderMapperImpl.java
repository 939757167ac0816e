/*
 * Data-binding mapper that maps no layouts of its own. Both layout tables are empty, while the BR
 * table names four variable ids. getDataBinder only checks that a mapped view carries a tag and
 * then returns null. collectDependencies lists six further mappers and builds them anew on each
 * call.
 */
package com.bridalix.x.channel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * While this is empty, get() returns the SparseIntArray default of 0 for any layoutId, so both
   * getDataBinder overloads skip the tag check and return null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  public static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout table; while empty, getLayoutId yields 0 for every non-null tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(0);

  }

  public static class InnerBrLookup {
    /**
     * Ids 0 to 3 hold variable names; convertBrIdToString returns null for any other id, e.g. 4.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "conversation");
      sKeys.put(2, "messageRecord");
      sKeys.put(3, "switchHandler");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int previousLayoutId = layoutIds.get(layoutId);
    // A positive value means the layout is known; 0 is the not-found default.
    if(previousLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns early so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int previousLayoutId = layoutIds.get(layoutId);
    if(previousLayoutId > 0) {
      Object tag = views[0].getTag();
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrerio.im.ui.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.gateway.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
    return result;
  }
}
