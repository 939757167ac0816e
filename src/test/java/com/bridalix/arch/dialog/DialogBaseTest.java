/*
 * Exercises four dialogs inside a Robolectric FragmentActivity: the GuideDialog queue, the
 * share-tips dialog, the multi-setting dialog and the edit dialog. setUp hands MXApp the
 * application context before it builds the activity that hosts every dialog. The guide test queues
 * two dialogs through GuideDialog.Companion and shows them one at a time, checking that showing a
 * guide stores false under its type key. The other tests click real views and inspect what reaches
 * the registered listener.
 */
package com.bridalix.arch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter;
import com.bridalix.arch.dialog.entity.RadioSetting;
import com.bridalix.arch.dialog.listener.MultiSettingListener;
import com.bridalix.arch.dialog.listener.TipsOptionListener;
import com.bridalix.arch.dialog.sharetips.MXShareTipsDialog;
import com.bridalix.arch.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBaseTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        MXApp.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Wraps a new GuideDialog, carrying its type as the type argument, and appends it to the
     * shared queue together with the activity's fragment manager. The tests call showNextDialog to
     * show the head of the queue.
     */
    private GuideDialog guide(String type) {
        GuideDialog dialog = new GuideDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        GuideDialog.Companion.addDialog(new GuideDialog.DialogBean(dialog, activity.getSupportFragmentManager()));
        return dialog;
    }

    @Test
    public void queuedGuidesShowOneAfterAnother() {
        GuideDialog first = guide("guide_left_to_right_shop");
        GuideDialog second = guide("guide_right_to_left_explosive");

        GuideDialog.Companion.showNextDialog();
        // Showing a DialogFragment commits a fragment transaction that runs on the main looper, so
        // getDialog() is only ready after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getDialog().isShowing());
        // Reading with the default true means a false result can only come from a value stored
        // under the guide's type key when it was shown.
        assertFalse(AppSettings.getBoolean("guide_left_to_right_shop", true));

        first.requireView().findViewById(R.id.has_know).performClick();
        // Clicking has_know should dismiss the first guide. The 200 ms of looper time lets that
        // dismissal and the show of the next queued guide run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(first.isAdded());
        assertTrue(second.getDialog().isShowing());
        assertFalse(AppSettings.getBoolean("guide_right_to_left_explosive", true));
    }

    @Test
    public void shareTipsBindTheirTextAndReportTheAction() {
        List<Integer> options = new ArrayList<>();
        MXShareTipsDialog tips = MXShareTipsDialog.Companion.create(activity);
        tips.setOptionListener(new TipsOptionListener() {
            @Override
            public void onTipsOptionSelected(int option, MXShareTipsDialog dialog) {
                options.add(option);
            }
        });
        tips.showCopyLinkTips(new com.bridalix.arch.dialog.sharetips.body.CopyLinkParams());
        // Data binding applies values lazily. executePendingBindings pushes them into the views
        // before their text and visibility are read.
        tips.binding.executePendingBindings();

        assertEquals("链接仅限微信中查看", tips.binding.copyLinkView.getText().toString());
        assertEquals(View.VISIBLE, tips.binding.copyLinkView.getVisibility());
        assertEquals("在微信打开", tips.binding.actionButton.getText().toString());
        // Clicking the action button of the copy-link tips is expected to report option 3 to the
        // listener, along with the dialog.
        tips.binding.actionButton.performClick();
        assertEquals(List.of(3), options);
    }

    @Test
    public void multiSettingConfirmHandsBackTheToggledRows() {
        List<RadioSetting> confirmed = new ArrayList<>();
        MXMultiSettingDialog dialog = new MXMultiSettingDialog(activity);
        dialog.setRadioSettings(new ArrayList<>(List.of(
                new RadioSetting("应用外", "", 1, false, false),
                new RadioSetting("应用内", "", 2, true, false))));
        dialog.setListener(new MultiSettingListener() {
            @Override
            public void onSettingItemClick(RadioSetting data, int position, MultiSettingAdapter adapter) {
            }

            @Override
            public void onSettingsConfirmed(List<RadioSetting> list, boolean isConfirm, MXMultiSettingDialog d) {
                if (isConfirm) confirmed.addAll(list);
            }
        });
        dialog.show();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.radio_setting_recycleView);
        // A RecyclerView creates no child rows until it has been measured and laid out, so
        // getChildAt(0) would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The first row starts unselected and the second starts selected. Clicking the first row
        // toggles it, so confirming hands back both rows, both selected.
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.radio_setting_confirm).performClick();

        assertEquals(2, confirmed.size());
        assertTrue(confirmed.get(0).isSelect());
        assertTrue(confirmed.get(1).isSelect());
    }

    @Test
    public void theEditDialogsFinishButtonHandsTheEnteredTextToItsListener() {
        List<String> entered = new ArrayList<>();
        EditDialog dialog = new EditDialog(activity);
        dialog.finishText = "完成";
        // The listener receives the typed text and the EditText; only the text is kept.
        dialog.inputListener = (text, editText) -> entered.add(text);
        dialog.show();
        dialog.inputView.setText("新的群名");

        // The finish button is expected to dismiss the dialog and pass the input view's current
        // text to inputListener exactly once.
        dialog.finishView.performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("新的群名"), entered);
    }
}
