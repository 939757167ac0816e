/*
 * Shows report reasons in a bottom dialog, each row with its own chosen toggle. The activity fills
 * the rows through adapter.setNewData and shows the dialog. Tapping a row flips that entity's
 * chosen flag and redraws the row. Confirm gathers every chosen entity in list order, hands them
 * to resultCallback and dismisses; cancel only dismisses. The selection state lives on the
 * LiveReportReasonEntity objects, not in the adapter.
 */
package com.bridalix.x.home.main.view.report;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.core.protocol.business.entity.LiveReportReasonEntity;
import com.bridalix.x.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 举报原因选择对话框
 */

public class ReportBottomChooseDialog {
    public AppCompatDialog dialog;
    public RecyclerView recyclerView;
    public BaseBottomChooseAdapter adapter;
    public ConsistencyLinearLayoutManager layoutManager;
    public TextView sureButton;
    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    public ValueCallback<List<LiveReportReasonEntity>> resultCallback;


    public ReportBottomChooseDialog(FragmentActivity activity) {

        dialog = new AppCompatDialog(activity, R.style.StyleBaseDialog);

        // The adapter starts with an empty list until setNewData is called.
        adapter = new BaseBottomChooseAdapter();
        layoutManager = new ConsistencyLinearLayoutManager(activity);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.xh_live_dialog_muli_bottom_choose, null);
        recyclerView = dialogView.findViewById(R.id.rvBottomChoose);
        recyclerView.hasFixedSize();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        dialogView.findViewById(R.id.tvBottomChooseCancel).setOnClickListener(v -> dialog.dismiss());
        sureButton = dialogView.findViewById(R.id.tvBottomChooseSure);
        sureButton.setOnClickListener(v -> {
            // For example, with three rows where the second and third are chosen, ret holds those
            // two in adapter order; with none chosen, an empty list is still passed.
            List<LiveReportReasonEntity> data = adapter.getData();
            List<LiveReportReasonEntity> ret = new ArrayList<>();
            for (LiveReportReasonEntity d : data) {
                if (d.isChosen()) {
                    ret.add(d);
                }
            }
            if (resultCallback != null) {
                resultCallback.onResult(ret);
            }
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);
        // Bottom gravity together with MATCH_PARENT width makes the dialog span the screen width
        // along the bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.StyleBottomDialogAnimationStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    public class BaseBottomChooseAdapter extends BaseQuickAdapter<LiveReportReasonEntity, BaseViewHolder> {

        public BaseBottomChooseAdapter() {
            super(R.layout.xh_live_item_muli_bottom_choose, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, LiveReportReasonEntity item) {
            View itemLayout = helper.itemView.findViewById(R.id.clItemBaseBottomChoose);
            // Rows are 43 dp tall without a remark and 64 dp with one, converted to pixels for the
            // app's display density.
            int itemHeight = TextUtils.isEmpty(item.reportReasonRemark) ?
                    DisplayUtils.dpToPx(MXApp.application, 43.0f)
                    : DisplayUtils.dpToPx(MXApp.application, 64.0f);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.height = itemHeight;
            helper.setText(R.id.dialog_report_content, item.reportReason);
            helper.setText(R.id.dialog_report_subContent, item.reportReasonRemark);
            // The adapter library's setGone shows the view when its flag is true, so the remark
            // line appears only when the remark is non-empty, which matches the taller row.
            helper.setGone(R.id.dialog_report_subContent, !StringUtils.isEmpty(item.reportReasonRemark));
            ImageView iv_choose = helper.itemView.findViewById(R.id.iv_choose);
            iv_choose.setBackgroundResource(item.isChosen() ?
                    R.drawable.xh_live_dialog_report_select
                    : R.drawable.xh_live_dialog_report_normal);

            // The listener is set again on every bind, and it refreshes whatever position the
            // holder has at click time.
            itemLayout.setOnClickListener(v -> {
                item.setChosen(!item.isChosen());
                notifyItemChanged(helper.getAdapterPosition());
            });

        }
    }

}
