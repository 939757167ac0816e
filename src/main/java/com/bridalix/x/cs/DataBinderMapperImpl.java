/*
 * Maps one layout, cs_activity_message, to its generated binding class. A layout resource id is
 * first turned into the local code LAYOUT_CSACTIVITYMESSAGE through layoutIds. The root view's tag
 * must then equal "layout/cs_activity_message_0" before a CsActivityMessageBindingImpl is built.
 * getLayoutId maps that tag string back to the resource id, convertBrIdToString names variable ids
 * 0 to 4, and collectDependencies returns five other mappers.
 */
package com.bridalix.x.cs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.cs.databinding.CsActivityMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local code must be positive, because getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_CSACTIVITYMESSAGE = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // get(R.layout.cs_activity_message) now returns 1; any other id still returns 0.
    layoutIds.put(com.bridalix.x.cs.R.layout.cs_activity_message, LAYOUT_CSACTIVITYMESSAGE);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(1);

    static {
      // This is the same tag string getDataBinder checks, here mapped back to the resource id.
      sKeys.put("layout/cs_activity_message_0", com.bridalix.x.cs.R.layout.cs_activity_message);
    }
  }

  public static class InnerBrLookup {
    /**
     * Five names at ids 0 to 4; any other id maps to null.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "conversation");
      sKeys.put(2, "messageRecord");
      sKeys.put(3, "switchHandler");
      sKeys.put(4, "vm");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int previousLayoutId = layoutIds.get(layoutId);
    if(previousLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only code 1 has a case; any other positive code falls through to return null.
      switch(previousLayoutId) {
        case LAYOUT_CSACTIVITYMESSAGE: {
          // equals is called on the literal, so a tag of any type can be compared; a non-String
          // tag fails the match and reaches the throw.
          if ("layout/cs_activity_message_0".equals(tag)) {
            return new CsActivityMessageBindingImpl(bindingComponent, view);
          }
          // A tagged view with the wrong tag is treated as an error, not as an unmapped layout.
          throw new IllegalArgumentException("The tag for cs_activity_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below against a null or empty array.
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
    // This overload never builds a binding; even a mapped layout with a valid tag gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup.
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
    // The IM UI's mapper is added by the app-level mapper when it is in the build; the gateway
    // module has no layouts, so no mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Five mappers to match the list capacity, built anew on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.hybrid.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
    return result;
  }
}
