/*
 * Shows a paged list of second-level orders inside a pull-to-refresh layout and reports the order
 * a user taps. onViewCreated reads the filter arguments, builds the adapter and requests page 1.
 * load sends the filters with a page size of 20 and the current pageIndex, and convert appends the
 * returned rows, adding one BOTTOM footer row once a page comes back short or empty. pageIndex and
 * canLoadPage are shared by load, convert, reload and the refresh listener, so refresh and reload
 * reset both before loading again. showNoneData swaps the list for a clickable no-data view
 * whenever the adapter list is empty.
 */
package com.welrerio.im.ui.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.order.callback.TwoOrderListClickListener;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.TwoLevelOrderReq;
import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.order.TwoOrderState;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;
import com.welrerio.im.ui.order.adapter.TwoOrderAdapter;
import com.welrerio.im.ui.order.holder.IViewHolder;
import com.welrerio.im.ui.toast.IMToaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单相关封装
 */
public class TwoOrderFragment extends Fragment {

  private static final String TAG = "TwoOrderFragment";

  /**
   * Callback supplied through setListener; dismiss is called after an order row is tapped and its
   * event posted, so the host can close whatever contains this fragment.
   */
  public interface DialogListener{

    void dismiss();
  }

  public static final int DEFAULT_VALUE = 0;

  /**
   * Status filter sent with each request; it is null when the STATE_KEY argument equals
   * TwoOrderState.ALL.
   */
  private Integer state;

  private String akId;

  private int locationType;

  /**
   * 1-based page to request next; onNext advances it after every response that arrives, including
   * empty ones.
   */
  private int pageIndex = 1;

  private int orderSource ;

  /**
   * Cleared once a page returns fewer than 20 rows; while false, load only stops the refresh
   * indicators.
   */
  private boolean canLoadPage = true;

  private SmartRefreshLayout refresh;
  private RecyclerView recycler;
  private RelativeLayout ll_list_no_data;
  private TwoOrderAdapter orderAdapter;
  private DialogListener listener;
  /**
   * Collects each request subscription so onDestroyView can dispose pending ones before their
   * callbacks touch views.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public static TwoOrderFragment newInstance(){
    return  new TwoOrderFragment();
  }

  private void load(){
    // No more pages: end the load-more spinner instead of sending a request.
    if (!canLoadPage){
      progressDismiss();
      return;
    }
    // The literal 20 is the page size; convert compares result sizes against the same value.
    TwoLevelOrderReq req = new TwoLevelOrderReq(locationType, state, akId, 20, pageIndex, orderSource);
    // Runs the request on the io scheduler, unwraps the response through SimpleResponseMapping and
    // delivers callbacks on the main thread, where views are updated.
    APIService.getInstance().getCsApi().queryTwoLevelOrder(req)
            .subscribeOn(Schedulers.io())
            .map(new SimpleResponseMapping<>())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposables::add)
            .subscribe(new SimpleCallback<TwoLevelOrderRes>() {
              @Override
              public void onError(Throwable e) {
                // pageIndex is not advanced on error, so the next load asks for the same page
                // again.
                IMLogger.e(TAG,"load order list failed!!",e);
                showNoneData();
                IMToaster.showShortAlert(getContext(),e.getMessage());
                progressDismiss();
              }

              @Override
              public void onNext(TwoLevelOrderRes twoLevelOrderRes) {
                // Advanced before the null check, so the log line below prints pageIndex - 1, the
                // page just received.
                pageIndex++;
                if (twoLevelOrderRes == null) {
                  showNoneData();
                  return;
                }
                IMLogger.d(TAG,TextBuilders.newBuilderStr("pageIndex:").append(pageIndex-1).append(", pageSize:").append(null == twoLevelOrderRes.list ? null : twoLevelOrderRes.list.size()).toString());
                convert(twoLevelOrderRes.list);
                showNoneData();
                progressDismiss();
              }
            });

  }

  private void convert(List<TwoLevelOrderRes.OrderDetail> list) {
    if (list == null || list.isEmpty()){
      canLoadPage = false;
      // 没有更多数据时，若底部项尚未展示则补上
      if (orderAdapter.get_arrays() != null && orderAdapter.get_arrays().size()>0){
        // Checking the last element keeps a repeated empty response from adding a second footer.
        if (orderAdapter.get_arrays().get(orderAdapter.get_arrays().size() -1).getViewType() != IViewHolder.ViewType.BOTTOM){
          orderAdapter.get_arrays().add(new TwoLevelDetail(IViewHolder.ViewType.BOTTOM));
          orderAdapter.notifyDataSetChanged();
        }
      }
      return;
    }

    // Example: 20 rows keep paging on; 7 rows make canLoadPage false, and a BOTTOM row is appended
    // after them.
    canLoadPage = list.size() >= 20;
    List<TwoLevelDetail> arrays = new ArrayList<>(list.size());
    for (TwoLevelOrderRes.OrderDetail orderDetail : list) {
      arrays.add(new TwoLevelDetail(orderDetail));
    }
    // 如果没有更多数据，则展示
    if (!canLoadPage){
      arrays.add(new TwoLevelDetail(IViewHolder.ViewType.BOTTOM));
    }
    orderAdapter.get_arrays().addAll(arrays);
    orderAdapter.notifyDataSetChanged();
  }

  private void progressDismiss() {
    // Both are called because load serves pull-to-refresh and load-more alike.
    refresh.finishRefresh();
    refresh.finishLoadMore();
  }

  /**
   * Unlike onRefresh it does not clear the adapter list; it is wired to the no-data view, which
   * showNoneData shows only while that list is empty.
   */
  private void reload(){
    canLoadPage = true;
    pageIndex = 1;
    load();
  }

  private void showNoneData(){
    // 展示没有数据
    if (orderAdapter.get_arrays().isEmpty()) {
      // The early returns skip setting visibility when it already matches the list state.
      if (ll_list_no_data.getVisibility() == View.VISIBLE)
        return;
      ll_list_no_data.setVisibility(View.VISIBLE);
      // The refresh layout is hidden along with the list, so retrying goes through the no-data
      // view's click.
      refresh.setVisibility(View.GONE);
    } else {
      if (ll_list_no_data.getVisibility() != View.VISIBLE)
        return;
      ll_list_no_data.setVisibility(View.INVISIBLE);
      refresh.setVisibility(View.VISIBLE);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.oreder_fragment, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refresh = view.findViewById(R.id.refresh);
    recycler = view.findViewById(R.id.recycler);
    ll_list_no_data = view.findViewById(R.id.ll_list_no_data);
    /*底部浮动栏*/
    view.findViewById(R.id.item_order_detail_bottom).setOnClickListener(new TwoOrderListClickListener(view));
    /*没数据*/
    ll_list_no_data.setOnClickListener(v -> reload());
    /*刷新器设置*/
    refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        load();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and clears the rows before requesting page 1, so the new page replaces the
        // old list instead of being appended to it.
        pageIndex = 1;
        canLoadPage = true;
        orderAdapter.get_arrays().clear();
        orderAdapter.notifyDataSetChanged();
        load();
      }
    });
    recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    //<editor-fold desc="参数=========================================================================================================================================================">
    //<editor-fold desc="state">
    Bundle bundle = getArguments();
    // Without arguments the method stops here: no adapter is created or attached and nothing is
    // loaded.
    if (bundle == null)
      return;
    // getInt yields 0 when STATE_KEY is absent.
    state = bundle.getInt("STATE_KEY");
    akId = bundle.getString("AK_ID","");
    // -1 is the locationType sent when the argument is missing.
    locationType = bundle.getInt("LOCATION_TYPE", -1);
    String strSource = bundle.getString("ORDER_SOURCE", "");
    try {
      // An empty or unparseable ORDER_SOURCE falls back to 1.
      orderSource = TextUtils.isEmpty(strSource)?1:Integer.parseInt(strSource);
    } catch (Exception e) {
      IMLogger.e(TAG, "convert number error! order source", e);
      orderSource = 1;
    }
    IMLogger.i(TAG,TextBuilders.newBuilderStr("order source:").append(orderSource).toString());
    // A state equal to TwoOrderState.ALL becomes null, so no status value is sent for it.
    state = null != state&&state != TwoOrderState.ALL?state:null;
    IMLogger.d(TAG,TextBuilders.newBuilderStr("onViewCreated, state:").append(state).append(",akId:").append(akId).append(",locationType:").append(locationType).toString());
    //</editor-fold>
    //<editor-fold desc="adapter">
    orderAdapter = new TwoOrderAdapter(new ArrayList<>(), new TwoOrderAdapter.OnClickListener() {
      @Override
      public void onClick(int position) {

        // The clicked row is cast to IEvent and posted on IMBus before the host listener is told
        // to dismiss.
        IMBus.get().post((IEvent) orderAdapter.get_arrays().get(position));
        if (listener != null){
          listener.dismiss();
        }
      }
    });
    //</editor-fold>

    recycler.setAdapter(orderAdapter);
    // The first load comes only after the adapter is attached, since convert and showNoneData read
    // it.
    load();
  }

  @Override
  public void onDestroyView() {
    // clear disposes every collected subscription but keeps the container usable if the view is
    // created again.
    disposables.clear();
    super.onDestroyView();
  }

  public TwoOrderFragment setListener(DialogListener listener) {
    this.listener = listener;
    return this;
  }
}
