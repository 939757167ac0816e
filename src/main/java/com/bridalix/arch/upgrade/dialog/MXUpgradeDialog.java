/*
 * Shows the upgrade prompt as a full-width, vertically centered dialog fragment driven entirely by
 * its argument bundle. Once the view exists, the target version, message, both download URLs, app
 * id, channel name and id, and the force flag are copied into public fields. The force flag hides
 * the dismiss button, and both buttons get listeners that receive this fragment itself.
 */
package com.bridalix.arch.upgrade.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.upgrade.UpgradeDismissClickListener;
import app.upgrade.UpgradeDownloadClickListener;

import com.bridalix.arch.upgrade.R;

public class MXUpgradeDialog extends DialogFragment {

    public String downloadUrl;
    public String defaultDownloadUrl;
    public String appId;
    public String channelName;
    public String channelId;
    public boolean forceUpgrade;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.DialogFullScreen;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.upgrade_dialog, container);
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so the full-width, wrap-height size
        // and the centering are applied in onStart.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs an arguments bundle; absent string keys give null, and an absent upgrade_type
        // gives false, which means an optional upgrade.
        Bundle bundle = getArguments();
        String upgradeDestVersion = bundle.getString("upgrade_dest_version");
        String upgradeMsg = bundle.getString("upgrade_msg");
        downloadUrl = bundle.getString("down_load_url");
        defaultDownloadUrl = bundle.getString("down_default_url");
        appId = bundle.getString("app_id");
        channelName = bundle.getString("channel_name");
        channelId = bundle.getString("channel_id");
        forceUpgrade = bundle.getBoolean("upgrade_type");

        TextView mTitle = view.findViewById(R.id.upgrade_title);
        TextView mContent = view.findViewById(R.id.upgrade_content);
        TextView mNegativeBtn = view.findViewById(R.id.upgrade_negative);
        TextView mPositiveBtn = view.findViewById(R.id.upgrade_positive);

        // Back press and outside touches never close this prompt, even when the upgrade is
        // optional.
        setCancelable(false);

        if (forceUpgrade) {
            mNegativeBtn.setVisibility(View.GONE);
        } else {
            mNegativeBtn.setVisibility(View.VISIBLE);
        }
        // The title resource is a format string that receives the target version.
        mTitle.setText(String.format(getResources().getString(R.string.tv_version_tips),
                upgradeDestVersion));
        mContent.setText(upgradeMsg);

        // The listeners get the fragment rather than copied values, so they see the fields filled
        // above.
        mNegativeBtn.setOnClickListener(new UpgradeDismissClickListener(this));
        mPositiveBtn.setOnClickListener(new UpgradeDownloadClickListener(this));
    }
}
