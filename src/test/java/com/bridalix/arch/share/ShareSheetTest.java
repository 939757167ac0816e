/*
 * Robolectric tests of the ShareDialog that ShareManager shows for a multi-image share: which
 * channels it offers, and what tapping a WeChat channel does with or without WeChat installed.
 * openSheet writes a small file, builds the share with its path and copy text, shows the sheet and
 * returns it once the main looper has run. tap finds a grid item by its label and clicks it.
 * toastText reads the latest toast's first non-empty text. The callback records each outcome in
 * results as success and channel.
 */
package com.bridalix.arch.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.share.manger.ShareManager;
import com.bridalix.arch.share.protocol.entity.ShareMultiImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The share sheet: channels offered for a share, and what tapping a WeChat channel does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareSheetTest {

    Application app;
    Activity activity;
    /**
     * Each entry is {1 or 0 for success, channel}. JUnit makes a new instance per test, so the
     * list starts empty each time.
     */
    List<int[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    ShareDialog openSheet() throws Exception {
        File image = new File(app.getExternalCacheDir(), "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three arbitrary bytes; only the file's path is passed to the share.
            out.write(new byte[]{1, 2, 3});
        }
        ShareMultiImage share = new ShareMultiImage();
        share.setShareImageList(Collections.singletonList(image.getAbsolutePath()));
        share.setShareCopyPasteboard("春季上新");
        ShareManager.create(activity, share, (success, channel) -> results.add(new int[]{success ? 1 : 0, channel}))
                .showShareDialog();
        // Runs the work queued on the main looper so the dialog is showing before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws if the latest dialog is some other type.
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    void tap(ShareDialog sheet, String name) {
        GridView grid = sheet.gridView;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh item view just to read its label;
            // that fresh view, not one inside the grid, is what gets clicked.
            android.view.View item = grid.getAdapter().getView(i, null, grid);
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_share_name)).getText())) {
                // Position is passed as both position and id.
                grid.performItemClick(item, i, i);
                // Runs what the click queued, such as starting WeChat or closing the sheet, before
                // the test asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails naming the label when no item carries it.
        throw new AssertionError(name + " is not offered");
    }

    static String toastText() {
        List<android.view.View> views = new ArrayList<>();
        // getLatestToast must not be null here, or getView throws.
        views.add(ShadowToast.getLatestToast().getView());
        // Breadth-first walk: children are appended while iterating, so an index loop is used
        // instead of an iterator. It returns the first non-empty TextView in level order, or null.
        for (int i = 0; i < views.size(); i++) {
            android.view.View v = views.get(i);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof android.view.ViewGroup) {
                for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(c));
                }
            }
        }
        return null;
    }

    @Test
    public void imageShareOffersAllChannels() throws Exception {
        ShareDialog sheet = openSheet();
        // An image share offers five channels.
        assertEquals(5, sheet.gridView.getAdapter().getCount());
    }

    @Test
    public void weChatTargetWithoutWeChatSaysSo() throws Exception {
        ShareDialog sheet = openSheet();
        // The label for WeChat friends and groups.
        tap(sheet, "微信好友/群");
        assertEquals("您未安装微信，请先安装微信", toastText());
        // A single failure result is recorded, nothing is started, and the sheet stays open.
        assertEquals(1, results.size());
        assertEquals(0, results.get(0)[0]);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void weChatTargetOpensWeChatAndClosesTheSheet() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        ShareDialog sheet = openSheet();
        // The label for WeChat Moments.
        tap(sheet, "微信朋友圈");
        // The sheet starts WeChat for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(1, results.get(0)[0]);
        // Channel 2 is the one reported back for the Moments tap.
        assertEquals(2, results.get(0)[1]);
        assertFalse(sheet.isShowing());
    }
}
