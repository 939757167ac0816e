/*
 * A data-binding mapper for this module that knows no layouts itself: getLayoutId answers 0, and
 * both getDataBinder overloads return null after a view-tag check. collectDependencies lists the
 * 38 generated mappers that the binding framework consults instead. convertBrIdToString turns the
 * 40 binding ids, 0 to 39, into property names through InnerBrLookup, whose static block fills the
 * table on first use.
 */
package com.bridalix.x;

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
   * With no entries, get returns the default 0 for every layout id, so neither getDataBinder
   * overload reaches its tag check.
   */
  public static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 38 matches the number of adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> bindingMapperList = new ArrayList<DataBinderMapper>(38);
    // Each entry is another module's generated mapper; this list lets layouts from those modules
    // resolve even though this class knows none.
    bindingMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindingMapperList.add(new app.component.kit.DataBinderMapperImpl());
    bindingMapperList.add(new com.prirofen.protocol.share.DataBinderMapperImpl());
    bindingMapperList.add(new com.welrerio.im.ui.DataBinderMapperImpl());
    bindingMapperList.add(new com.github.galnobex.basic.DataBinderMapperImpl());
    bindingMapperList.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    bindingMapperList.add(new com.hzrdc.android.library.glide.DataBinderMapperImpl());
    bindingMapperList.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
    bindingMapperList.add(new com.velvovio.ui.tpv.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.download.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.download.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.gateway.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.hybrid.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.risk.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.arch.share.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.live.address.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.live.barrage.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.live.barrage.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.live.lottery.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.live.uiwidget.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.channel.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.cs.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.event.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.event.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.filtrate.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.forward.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.forward.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.home.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.jsbridge.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.live.ui.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.login.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.login.protocol.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.soul.engine.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.splash.DataBinderMapperImpl());
    bindingMapperList.add(new com.bridalix.x.nortetra.DataBinderMapperImpl());
    return bindingMapperList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A value above 0 requires the view to carry a tag and throws RuntimeException when the tag is
    // null; either way the method ends by returning null.
    int localizedLayoutId = viewTagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // null tells the caller this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked when several root views are passed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for an unknown layout; a null tag gets it without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks for null before unboxing, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, so 40 or -1 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A holder class whose static block runs on first access to sKeys, so the table is built at the
   * first convertBrIdToString call, not when the outer mapper loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 40 matches the 40 puts below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Ids are dense from 0 to 39, with _all at 0 and the remaining names in alphabetical order,
      // one id each.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "atmosphere");
      sKeys.put(3, "authStatus");
      sKeys.put(4, "avatar");
      sKeys.put(5, "click");
      sKeys.put(6, "content");
      sKeys.put(7, "conversation");
      sKeys.put(8, "countdownTitle");
      sKeys.put(9, "coverUrl");
      sKeys.put(10, "data");
      sKeys.put(11, "dialog");
      sKeys.put(12, "empty");
      sKeys.put(13, "forwardType");
      sKeys.put(14, "idolInfo");
      sKeys.put(15, "imgUrl");
      sKeys.put(16, "isDialog");
      sKeys.put(17, "isDialogStyle");
      sKeys.put(18, "isH5");
      sKeys.put(19, "isLoadingShown");
      sKeys.put(20, "isShowPosition");
      sKeys.put(21, "isVideo");
      sKeys.put(22, "itemMode");
      sKeys.put(23, "itemPosition");
      sKeys.put(24, "message");
      sKeys.put(25, "messageContent");
      sKeys.put(26, "messageRecord");
      sKeys.put(27, "mode");
      sKeys.put(28, "model");
      sKeys.put(29, "nickName");
      sKeys.put(30, "position");
      sKeys.put(31, "product");
      sKeys.put(32, "productInfo");
      sKeys.put(33, "selectProductId");
      sKeys.put(34, "settingIcon");
      sKeys.put(35, "storeInfo");
      sKeys.put(36, "switchHandler");
      sKeys.put(37, "text");
      sKeys.put(38, "viewModel");
      sKeys.put(39, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Declared empty, so getLayoutId returns 0 for every non-null tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
