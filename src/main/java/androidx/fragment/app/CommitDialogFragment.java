/*
 * Lets callers check whether this dialog was dismissed and show it with a commit that tolerates
 * state loss. Both methods reach the superclass's private mDismissed flag by reflection, and show
 * also sets mShownByMe before adding the fragment.
 */
package androidx.fragment.app;

import com.bridalix.arch.utils.LoggerUtil;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class CommitDialogFragment extends DialogFragment {
  private static final String TAG = "CommitDialogFragment";

  /**
   * If the field cannot be found or read, the error is logged and false is returned, so a failure
   * reads as "not dismissed".
   */
  public boolean isDismss() {
    boolean isDismiss;
    try {
      Field field = DialogFragment.class.getDeclaredField("mDismissed");
      field.setAccessible(true);
      isDismiss = field.getBoolean(this);
    } catch (IllegalAccessException | NoSuchFieldException e) {
      LoggerUtil.Companion.errorWithThrowable(TAG, e);
      isDismiss = false;
    }

    return isDismiss;
  }

  @Override public void show(@NotNull FragmentManager manager, String tag) {
    try {
      Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
      mDismissed.setAccessible(true);
      // Clearing mDismissed and setting mShownByMe before the add marks this instance as shown by
      // its own show call.
      mDismissed.setBoolean(this, false);
      Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
      mShownByMe.setAccessible(true);
      mShownByMe.setBoolean(this, true);
      // Commit with state loss allowed so showing after onSaveInstanceState does not throw
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      // Any exception, including a missing field, is logged and swallowed; if it happens before
      // the add, the dialog is not shown.
      LoggerUtil.Companion.errorWithThrowable(TAG, e);
    }
  }
}
