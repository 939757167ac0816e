package com.bridalix.arch.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.share.protocol.IShareService;
import com.bridalix.arch.share.protocol.ShareRouter;
import com.bridalix.arch.share.protocol.entity.ShareText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.altavik.android.rudolph.Rudolph;

/** Shares through the share service the router hands out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareServiceTest {

    Application app;
    IShareService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.f(app);
        service = ShareRouter.getShareService();
    }

    @Test
    public void textShareCopiesTheTextAndOpensWeChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.shareText(activity, "限时特价，点链接下单", null);
        Intent weChat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(weChat);
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("限时特价，点链接下单", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void startShareOfTextToWeChatReportsTheChannel() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareText text = new ShareText();
        text.setShareChannel(1);
        List<Integer> results = new ArrayList<>();
        service.startShare(activity, text, (success, channel) -> {
            assertTrue(success);
            results.add(channel);
        });
        assertEquals(1, results.size());
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
