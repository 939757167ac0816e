/*
 * Shows the third-level orders under one second-level order in a paged, pull-to-refresh list. A
 * tap on a row opens either a size-change dialog or posts a card on the event bus. Arguments read
 * in onViewCreated fix the query, and load fetches pages of 20 on an IO thread, delivering them on
 * the main thread. convert appends rows to the adapter's list and decides through canLoadPage
 * whether more pages remain. pageIndex and canLoadPage are shared by load, the refresh and
 * load-more callbacks and the no-data view, and every request is added to one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package com.welrerio.im.ui.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.order.callback.ModifySizeConfirmCallback;
import app.chat.order.callback.ThreeOrderListClickListener;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.QueryProductSkuDetailBody;
import com.welrerio.im.akc.api.request.smart.ThreeLevelOrderReq;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.dialog.ModifySizeDialog;
import com.welrerio.im.ui.order.adapter.ThreeLevelDetail;
import com.welrerio.im.ui.order.adapter.ThreeOrderAdapter;
import com.welrerio.im.ui.toast.IMToaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ThreeOrderFragment extends Fragment {

    private final static String TAG = "TwoOrderFragment";
    public static final int DEFAULT_VALUE = 0;
    //修改码数callback
    private final String MODIFY_SIZE = "modify_size";
    //发送卡片callback
    private final String SEND_CARD = "send_card";
    private String akId;
    //二级订单号
    private String twoOrderNo;
    /**
     * Read from the LOCATION_TYPE argument, -1 when absent, and passed both to the list request
     * and to the size dialog.
     */
    private int locationType;
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private ThreeOrderAdapter orderAdapter;
    /**
     * The next page to request, starting at 1; it advances after every response that arrives, even
     * an empty one.
     */
    private int pageIndex = 1;
    /**
     * Filter text from the "type" argument, sent with every list request.
     */
    private String type = "";
    private RelativeLayout ll_list_no_data;
    /**
     * Becomes false once a page returns fewer than 20 rows or none; load then only stops the
     * refresh spinners and sends no request.
     */
    private  boolean canLoadPage = true;
    /**
     * Holds every in-flight request so that onDestroyView can drop them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static ThreeOrderFragment newInstance() {
        return new ThreeOrderFragment();
    }

    private void load() {
        // Stopping the spinners here keeps a load-more gesture from spinning on when no request is
        // made.
        if (!canLoadPage){
            progressDismiss();
            return;
        }
        // Page size 20 is the same number convert uses to decide whether another page exists;
        // pageIndex 3 asks for the third page of 20.
        ThreeLevelOrderReq req = new ThreeLevelOrderReq(locationType, twoOrderNo, akId, type, 20, pageIndex);
        // The response passes through SimpleResponseMapping while still on the IO thread, and the
        // callbacks then run on the main thread, where the adapter and views are touched.
        // doOnSubscribe registers the subscription so onDestroyView can cancel it.
        APIService.getInstance().getCsApi().queryThreeLevelOrder(req)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new SimpleCallback<ThreeLevelOrderRes>() {
                    @Override
                    public void onError(Throwable e) {
                        IMLogger.e(TAG, "load order list failed!!", e);
                        // On failure the rows already loaded stay in place; the no-data view
                        // appears only if the list is empty.
                        showNoneData();
                        IMToaster.showShortAlert(getContext(), e.getMessage());
                        progressDismiss();
                    }

                    @Override
                    public void onNext(ThreeLevelOrderRes res) {
                        // Incremented before the null check, so the page counter moves on even for
                        // a null response; the log line subtracts 1 to show the page just
                        // received.
                        pageIndex++;
                        if (res == null) {
                            showNoneData();
                        } else {
                            IMLogger.d(TAG, new StringBuilder().append("pageIndex:").append((pageIndex - 1)).append(", pageSize:").append(res.list == null ? null : res.list.size()).toString());
                            convert(res.list);
                            // Runs after convert so the no-data view reflects the list with the
                            // new rows in it.
                            showNoneData();
                            progressDismiss();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.oreder_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh = view.findViewById(R.id.refresh);
        recycler = view.findViewById(R.id.recycler);
        ll_list_no_data = view.findViewById(R.id.ll_list_no_data);
        view.findViewById(R.id.item_order_detail_bottom).setOnClickListener(new ThreeOrderListClickListener(view));
        // Tapping the no-data view loads the first page again.
        ll_list_no_data.setOnClickListener(v-> {
            // Unlike a pull refresh, this keeps the rows already in the adapter.
            pageIndex = 1;
            canLoadPage = true;
            load();
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                canLoadPage = true;
                // Clearing before load makes the first page replace the old rows instead of being
                // appended after them.
                orderAdapter.get_arrays().clear();
                orderAdapter.notifyDataSetChanged();
                load();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        Bundle arguments = getArguments();
        // Without arguments the fragment stops here: no adapter is attached and nothing is loaded.
        if(null == arguments){
            return ;
        }
        akId = arguments.getString("AK_ID", "");
        locationType = arguments.getInt("LOCATION_TYPE", -1);
        twoOrderNo = arguments.getString("order_id_key", "");
        type = arguments.getString("type", "");

        IMLogger.d(TAG, new StringBuilder().append("onViewCreated, twoOrderNo:").append(twoOrderNo).append(",akId:").append(akId)
                .append(",locationType:").append(locationType).toString());

        // The adapter starts with an empty list that convert fills, and the click lambda looks up
        // the tapped row by position in that same list.
        recycler.setAdapter(orderAdapter = new ThreeOrderAdapter(new ArrayList<>(), pos -> {
            ThreeLevelDetail orderDetail = orderAdapter.get_arrays().get(pos);
            if (orderDetail.operateDisable) {
                //操作不可用时不处理点击
                return;
            }
            // Only the exact text "modify_size" opens the size flow; any other behaviour value,
            // including "send_card", posts a card.
            if (orderDetail.clickedBehavior.equals(MODIFY_SIZE)) {
                //修改码数
                loadProductDetail(orderAdapter.get_arrays().get(pos));
            } else {
                //发送卡片
                BizThreeOrderDetailBody body = new BizThreeOrderDetailBody();
                body.adOrderNo = orderDetail.adOrderNo;
                body.brandName = orderDetail.brandName;
                body.brandUrl = orderDetail.brandUrl;
                body.productName = orderDetail.productName;
                // Uses the first main picture, or null when there is none.
                body.productUrl = (orderDetail.mainPic == null || orderDetail.mainPic.isEmpty()) ? null : orderDetail.mainPic.get(0);
                body.realPay = orderDetail.realPay;
                body.specification = orderDetail.specification;
                body.threeOrderId = orderDetail.threeOrderId;
                body.threeOrderNo = orderDetail.threeOrderNo;
                body.twoOrderNo = orderDetail.twoOrderNo;
                // The card body goes to IMBus subscribers, and then the host is asked through
                // listener to close.
                IMBus.get().post(body);
                listener.dismiss();
            }
        }));
        load();
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending list and product requests so their callbacks no longer run
        // against views that are gone.
        disposables.clear();
        super.onDestroyView();
    }

    private void loadProductDetail(ThreeLevelDetail orderDetail) {
        QueryProductSkuDetailBody body = new QueryProductSkuDetailBody();
        // The user id here comes from the Config settings, not from the akId argument used by the
        // list request.
        body.akid = Config.userSettings().getImUserId();
        body.productNo = orderDetail.productId;
        body.twoOrderNo = orderDetail.twoOrderNo;
        APIService.getInstance().getCsApi()
                .queryProductSkuDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new IMHttpObserver<ProductDetailRes>() {
                    @Override
                    public void onError(Throwable e) {

                        IMLogger.e(TAG, "loadProductDetail", e);
                        IMToaster.showShortAlert(ThreeOrderFragment.this.getContext(), "数据获取失败!");
                    }

                    @Override
                    public void onResponse(ProductDetailRes res) {
                        // The dialog receives the tapped row, the product response and
                        // locationType, and its confirm callback holds this fragment.
                        ModifySizeDialog.newInstance().setLocationType(locationType).setOrderDetail(orderDetail).setProduct(res).setCallback(new ModifySizeConfirmCallback(ThreeOrderFragment.this)).show(getChildFragmentManager(), TAG);

                    }
                });
    }

    private void progressDismiss() {
        // Both calls are made because load serves both refresh and load-more and does not track
        // which of them started it.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    private void convert(List<ThreeLevelOrderRes.OrderDetail> datalist) {
        // A null or empty page ends paging. It adds one footer row of view type 1 only when the
        // list already has rows and its last row is not a footer. With an empty list nothing is
        // added, so showNoneData can show the no-data view.
        if(datalist==null||datalist.isEmpty()){
            canLoadPage = false;
            if ((orderAdapter.get_arrays()).size()>0&&orderAdapter.get_arrays().get(orderAdapter.get_arrays().size() - 1).getViewType() != 1) {
                orderAdapter.get_arrays().add(new ThreeLevelDetail(1));
                orderAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A full page of 20 means more may follow; a page of 15 rows marks the end, so a footer
        // row is added after them.
        canLoadPage = datalist.size()>=20;
        List<ThreeLevelDetail> arrays = new ArrayList<>(datalist.size());
        for (ThreeLevelOrderRes.OrderDetail detail : datalist) {
            arrays.add(new ThreeLevelDetail(detail));
        }
        if(!canLoadPage){
            arrays.add(new ThreeLevelDetail(1));
        }
        orderAdapter.get_arrays().addAll(arrays);
        orderAdapter.notifyDataSetChanged();

    }
    /**
     * Set by the host through setListener; the send-card path calls dismiss on it.
     */
    public ThreeOrderFragment.DialogListener listener;
    public interface DialogListener{
        void dismiss();
    }
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ThreeOrderFragment setListener(ThreeOrderFragment.DialogListener listener) {
        this.listener = listener;
        return this;
    }
    private void showNoneData() {
        // Switches between the no-data view and the list depending on whether the adapter holds
        // any row, footer rows included; the visibility checks skip the work when the right view
        // is already showing.
        if ((orderAdapter.get_arrays()).isEmpty()) {
            if (ll_list_no_data.getVisibility() == View.VISIBLE) {
                return ;
            }
            ll_list_no_data.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            if (ll_list_no_data.getVisibility() != View.VISIBLE) {
                return ;
            }
            // When rows exist, the no-data view becomes INVISIBLE rather than GONE.
            ll_list_no_data.setVisibility(View.INVISIBLE);
            refresh.setVisibility(View.VISIBLE);

        }

    }
}
