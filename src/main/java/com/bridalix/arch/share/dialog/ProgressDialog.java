/*
 * Full-screen, transparent progress dialog showing a looping frame animation and an optional
 * message. onCreate applies the style and onCreateView inflates the layout. onViewCreated then
 * finds the views, starts the animation and reads content and shieldBack from the arguments.
 * onStart makes the window cover the screen undimmed and registers this fragment as key listener,
 * so onKey can swallow back presses when shieldBack is set. The animationDrawable started in
 * onViewCreated is stopped in onDismiss.
 */
package com.bridalix.arch.share.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bridalix.arch.share.R;
import com.bridalix.arch.utils.StringUtils;

public class ProgressDialog extends DialogFragment implements DialogInterface.OnKeyListener {
  /**
   * Argument keys read in onViewCreated; callers must place them with setArguments before the
   * dialog is shown.
   */
  private static final String ARG_CONTENT = "ARG_CONTENT";

  private static final String ARG_SHIELDE_BACK = "ARG_SHIELDE_BACK";

  /**
   * When true, onKey consumes the back key so the dialog cannot be backed out of; it is false when
   * no argument sets it.
   */
  public boolean shieldBack;

  public String content;

  public TextView contentText;

  public ImageView animationView;

  public AnimationDrawable animationDrawable;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    contentText = view.findViewById(R.id.progress_content);
    animationView = view.findViewById(R.id.progress_animation);
    // Requires the progress_animation view's background to be an AnimationDrawable, otherwise this
    // cast throws ClassCastException.
    animationDrawable = ((AnimationDrawable) animationView.getBackground());
    animationDrawable.start();

    DisplayMetrics dm = getResources().getDisplayMetrics();
    int screenWidth = dm.widthPixels;
    // For example, a 1080-pixel-wide screen caps the text at 880 pixels, leaving 200 pixels of
    // margin in total.
    contentText.setMaxWidth(screenWidth - 200);// 限制提示文本宽度

    Bundle arguments = getArguments();
    // Without arguments the fields keep their current values; with arguments, missing keys fall
    // back to "" and false.
    if (arguments != null) {
      content = arguments.getString(ARG_CONTENT, "");
      shieldBack = arguments.getBoolean(ARG_SHIELDE_BACK, false);
    }
    // When StringUtils.isEmpty reports the content empty, the text from the layout stays as it is.
    if (!StringUtils.isEmpty(content)) {
      contentText.setText(content);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is created, which is why it is called in onCreate
    // rather than later.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.share_TransparentFullScreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.share_fragment_progress_dialog, container, false);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The null check covers a dismiss that happens before onViewCreated assigned the drawable.
    if (animationDrawable != null) {
      animationDrawable.stop();
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning true consumes the event; other keys, or back while shieldBack is false, get
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && shieldBack) {
      return true;
    }
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();

    try {
      Window window = getDialog().getWindow();
      // Registered in onStart because the dialog exists by then, letting onKey see back presses.
      getDialog().setOnKeyListener(this);
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim and MATCH_PARENT in both directions let the transparent window cover the whole
        // screen without darkening what lies behind.
        params.dimAmount = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Runs only when the API level is above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
          window.setStatusBarColor(getResources().getColor(R.color.share_transparent));
        }

        // Copies the system UI visibility flags from the activity's window so the dialog's bars match.
        if (getActivity() != null) {
          window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        }
      }
    } catch (Exception e){
      // A failure anywhere in the block, such as getDialog returning null, is printed, and window
      // settings applied before it stay in place.
      e.printStackTrace();
    }
  }
}
