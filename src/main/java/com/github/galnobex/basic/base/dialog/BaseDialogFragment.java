/*
 * Full-screen transparent DialogFragment base that fades its content in and out. onCreateDialog
 * inflates the subclass layout, finds the background and main views by id, hides the main view,
 * lets setupViews configure it, and wraps it in a CancelHandlerDialog. After the root first lays
 * out with a non-zero height, the main view fades in over 300 ms. Back presses and cancel requests
 * both go to animateDismiss, which fades the main view out and dismisses when the animation ends.
 */
package com.github.galnobex.basic.base.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.github.galnobex.basic.R;
import com.github.galnobex.utils.kt.LoggerKt;

public abstract class BaseDialogFragment extends DialogFragment {

    public ViewGroup rootView;

    public View dialogBackground;

    public View mainLayout;

    /**
     * Assigned to the dialog in onCreateDialog, so the dialog's cancel fades the content out
     * instead of closing at once.
     */
    public CancelHandlerDialog.CancelHandler cancelHandler = () -> {
        animateDismiss();
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LoggerKt.d("BaseDialogStub 周期 onCreate -> this = "+this);

        Context context = getActivity();
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialogBackground = rootView.findViewById(R.id.dialog_bg);
        mainLayout = rootView.findViewById(R.id.dialog_main_lay);

        // The layout must contain both ids; when either is missing, a toast names the ids to add.
        if ((dialogBackground == null || mainLayout == null) && getContext() != null) {
            Toast.makeText(getContext(), "请在layout中设置id为dialog_bg和dialog_main_lay的布局", Toast.LENGTH_SHORT).show();
        }

        // Starts fully transparent so the layout listener can animate alpha from 0 to 1.
        mainLayout.setAlpha(0);
        setupViews(rootView);

        CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(),R.style.BaseThemeDialog_Transparent) {
            @Override
            public void onBackPressed() {
                animateDismiss(); // do not pass dismiss directly, call animate
            }

        };

        dialog.cancelHandler=cancelHandler;
        dialog.setContentView(rootView);
        //因为需要半透明rootView, 所以background需要为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //消除掉内边距
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置掉背景颜色
        dialog.getWindow().getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

//        只需要存在全屏即可，内部的现实需要自己 layout 文件中控制
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

//        不顶起键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 当rootView布局加载完成之后，开始动画显示
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The height is known only after layout, so the fade starts on the first pass
                    // with a non-zero height, and the listener removes itself so it runs once.
                    if (rootView.getHeight() != 0) {
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mainLayout, "alpha", 0, 1);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(alphaAnimator);
                        animatorSet.setDuration(300);
                        animatorSet.start();

                        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                        // The observer captured before attach can become dead, so a fresh one is
                        // fetched before removing the listener.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }

                }
            });
        }

        return dialog;
    }

    @Override
    public void dismiss() {
        // Only dismisses when getActivity() is non-null and not finishing; allowing state loss keeps a
        // dismiss after state saving from throwing.
        if(getActivity()!=null&&!getActivity().isFinishing()){
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when already added, so repeated calls do not add the fragment twice; an
        // IllegalStateException, such as from showing after state is saved, is caught and nothing
        // is shown.
        try {
            if (!isAdded()) {
                    super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
        }
    }


    public abstract void setupViews(View rootView);

    public abstract int getLayoutId();

    /**
     * Fades out using the animator's default duration, since none is set, then dismisses only when
     * the fragment is neither detached nor being removed.
     */
    public void animateDismiss() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mainLayout, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isDetached() && !isRemoving()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
