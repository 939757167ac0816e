/*
 * Lets the user report a live session. During view setup it reads the live number from the intent,
 * fetches the report reasons into reasonList, and makes the reason row open a shared
 * ReportBottomChooseDialog filled with that list. Submitting builds one report item from liveNo,
 * the remark text and reasonTitle, and sends it through LiveController. It then closes the screen
 * 300 ms after a successful reply. Submission is refused while chosenReasons is empty.
 */
package com.bridalix.x.home.main.view.report;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import common.net.rx.util.TextFormatUtil;

import com.bridalix.arch.dialog.LoadingDialog;
import com.bridalix.arch.mvvm.MXActivity;
import com.bridalix.arch.mvvm.MXViewModel;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.core.business.LiveController;
import com.bridalix.live.core.protocol.business.entity.LiveBaseSimpleListResponseEntity;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveReportParamsEntity;
import com.bridalix.live.core.protocol.business.entity.LiveReportReasonEntity;
import com.bridalix.x.home.R;
import com.bridalix.x.home.databinding.XhLiveActivityReportBinding;
import com.bridalix.x.home.main.viewmodel.LiveReportViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 举报 Activity
 */
public class LiveReportActivity extends MXActivity {

    /**
     * The layout is bound through setActivity(this), and reasonTitle is what gets sent as the
     * report reason.
     */
    public ObservableField<String> reasonTitle = new ObservableField<>("");
    public ObservableField<String> remarkText = new ObservableField<>("");
    /**
     * Cleared and refilled on every submit, so each request carries exactly one item.
     */
    public List<LiveReportParamsEntity.LiveReportItemEntity> reportItems = new ArrayList<>();
    public String liveNo;


    public List<String> chosenReasons = new ArrayList<>();

    /**
     * Filled by loadReportReasons and handed to the dialog each time it opens.
     */
    public ArrayList<LiveReportReasonEntity> reasonList = new ArrayList<>();

    @Override
    public MXViewModel createViewModel() {
        return new LiveReportViewModel();
    }

    @Override
    public void doAfterView() {
        ((XhLiveActivityReportBinding) binding).setReportActivity(this);
        // submitReport calls indexOf on this value, so it needs the extra to be present and
        // non-null.
        liveNo = getIntent().getStringExtra("liveNo");
        LiveDetailEntity data = getIntent().getParcelableExtra("liveData");
        loadReportReasons();


        // The submit button's alpha is set here and again when reasons are chosen: 0.5 while no
        // reason is chosen, 1.0 otherwise.
        findViewById(R.id.id_txt_submit).setAlpha(chosenReasons.size() > 0 ? 1.0f : 0.5f);
        ((XhLiveActivityReportBinding) binding).reasonEditText.setOnClickListener(v -> {
            // The dialog is created on the first tap and reused afterwards; the reason text below
            // opens it the same way.
            if (reportDialog == null) {
                reportDialog = new ReportBottomChooseDialog(this);
                reportDialog.resultCallback = this::onReasonsChosen;
            }
            reportDialog.adapter.setNewData(reasonList);
            reportDialog.dialog.show();
        });

        findViewById(R.id.id_txt_reason).setOnClickListener(v -> {
            if (reportDialog == null) {
                reportDialog = new ReportBottomChooseDialog(this);
                reportDialog.resultCallback = this::onReasonsChosen;
            }
            reportDialog.adapter.setNewData(reasonList);
            reportDialog.dialog.show();
        });

        findViewById(R.id.id_txt_submit).setOnClickListener(v -> submitReport());
    }

    private void submitReport() {
        // The loading dialog is shown before validation, so the empty-reason branch must dismiss
        // it before returning.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        if (chosenReasons == null || chosenReasons.size() == 0) {
            ((XhLiveActivityReportBinding) binding).idRcNs.fullScroll(View.FOCUS_DOWN);
            ToastUtils.getInstance().showToast("请选择举报原因", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
            loadingDialog.dismiss();
            return;
        }
        if (reportItems != null) {
            reportItems.clear();
        }

        LiveReportParamsEntity.LiveReportItemEntity entity = new LiveReportParamsEntity.LiveReportItemEntity();
        // A liveNo starting with "B" gives type 3, and any other value gives type 2; for example
        // "B12" gives 3 and "L12" gives 2.
        if (liveNo.indexOf("B") == 0) {
            entity.type = 3;
        } else {
            entity.type = 2;
        }
        entity.liveNo = liveNo;
        entity.reportRemark = ((XhLiveActivityReportBinding) binding).remarkTextView.getText().toString();
        entity.reportReason = this.reasonTitle.get();
        this.reportItems.add(entity);
        LiveReportParamsEntity reportParamsEntity = new LiveReportParamsEntity();
        reportParamsEntity.report = this.reportItems;
        // Both callbacks dismiss this same dialog instance.
        LoadingDialog finalLoadingDialog = loadingDialog;
        TextFormatUtil.applyNetTransformer(LiveController.getInstance().liveReport(reportParamsEntity), " mLiveService.liveReport(reportParamsEntity)\n"
                + "                .compose(MXNetTransformer())")
                .subscribe(new MXNetObserver() {
                    @Override
                    public void onSuccess(@Nullable Object response) {
                        loadingDialog.dismiss();
                        ToastUtils.getInstance().showToast("举报成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
                        // Finishing is delayed 300 ms after the toast is shown.
                        new Handler().postDelayed(() -> {
                            LiveReportActivity.this.finish();
                        }, 300);

                    }

                    @Override
                    public void onFailure(@NotNull MXNetException exception) {
                        // The failure path also dismisses the dialog, shows a failure toast and
                        // keeps the screen open.
                        finalLoadingDialog.dismiss();
                        ToastUtils.getInstance().showToast("举报失败", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
                    }
                });
    }

    public ReportBottomChooseDialog reportDialog;

    /**
     * The reasons confirmed in the dialog: their texts are kept, and reasonTitle joins them.
     */
    private void onReasonsChosen(List<LiveReportReasonEntity> reasons) {
        chosenReasons.clear();
        for (LiveReportReasonEntity reason : reasons) {
            chosenReasons.add(reason.reportReason);
        }
        reasonTitle.set(TextUtils.join("、", chosenReasons));
        findViewById(R.id.id_txt_submit).setAlpha(chosenReasons.size() > 0 ? 1.0f : 0.5f);
    }

    public final void loadReportReasons() {


        TextFormatUtil.applyNetTransformer(LiveController.getInstance().liveReportReasons(), "mLiveService.liveReportReasons()\n"
                + "            .compose(MXNetTransformer())")
                .subscribe(new MXNetObserver() {
                    @Override
                    public void onSuccess(@Nullable Object obj) {
                        // A null response leaves reasonList unchanged, and a failure is ignored,
                        // so the dialog then opens with whatever list is already held.
                        LiveBaseSimpleListResponseEntity response = (LiveBaseSimpleListResponseEntity) obj;
                        if (response != null) {
                            List<LiveReportReasonEntity> list = response.getList();
                            // addAll appends, so a second load would add the reasons again after
                            // the first set.
                            reasonList.addAll(list);

                        }
                    }

                    @Override
                    public void onFailure(@NotNull MXNetException exception) {
                    }
                });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xh_live_activity_report);
    }
}
