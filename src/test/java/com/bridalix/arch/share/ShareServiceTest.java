/*
 * Robolectric tests that share through the service ShareRouter returns and check what reaches
 * WeChat: the started intent, the clipboard, the callback's channel, and the thumbnail bytes in
 * the intent. setUp stores the test application in MXApp.application and initialises Rudolph
 * before asking the router for the service. The two cover tests use cover to put a blank PNG among
 * the files the backend serves and pass its URL. They then use sentToWeChat, which marks WeChat
 * installed, binds the downloader, starts the share and polls for the intent that follows.
 */
package com.bridalix.arch.share;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.share.protocol.AbsShare;
import com.bridalix.arch.share.protocol.IShareService;
import com.bridalix.arch.share.protocol.ShareRouter;
import com.bridalix.arch.share.protocol.entity.ShareLink;
import com.bridalix.arch.share.protocol.entity.ShareMiniProgram;
import com.bridalix.arch.share.protocol.entity.ShareText;
import com.bridalix.x.forward.ForwardJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.FlutterArea;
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
        // Static application reference read by app code; assigned before Rudolph.init and the
        // router lookup below.
        MXApp.application = app;
        Rudolph.init(app);
        service = ShareRouter.getShareService();
    }

    @Test
    public void textShareCopiesTheTextAndOpensWeChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // WeChat is not installed in this test, yet an intent to its package is still expected.
        service.shareText(activity, "限时特价，点链接下单", null);
        Intent weChat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(weChat);
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the primary clip, so it must match
        // exactly.
        assertEquals("限时特价，点链接下单", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void startShareOfTextToWeChatReportsTheChannel() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with this name in the shadow package manager is what makes WeChat
        // count as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareText text = new ShareText();
        // The callback must report this same channel back.
        text.setShareChannel(1);
        List<Integer> results = new ArrayList<>();
        service.startShare(activity, text, (success, channel) -> {
            assertTrue(success);
            results.add(channel);
        });
        // The size is checked right after startShare returns, so the callback must have run once
        // by then.
        assertEquals(1, results.size());
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    /** A square cover of that size served by the backend; its address. */
    static String cover(int size) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Draws a blank size-by-size ARGB bitmap and encodes it as PNG; the quality argument has
        // no effect on PNG output.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FlutterArea.files.put("cover" + size + ".png", png.toByteArray());
        // For example, cover(150) stores "cover150.png" and returns the backend URL ending in
        // "/files/cover150.png".
        return Backend.get().url() + "/files/cover" + size + ".png";
    }

    /** Shares to WeChat friends with WeChat installed; what WeChat was sent. */
    Intent sentToWeChat(AbsShare share) throws Exception {
        ForwardJobsTest.installWeChat(app);
        com.bridalix.DownloaderProcess.bind(app);
        service.startShare(Robolectric.buildActivity(Activity.class).setup().get(), share, null);
        Intent[] sent = new Intent[1];
        // The one-element array lets the lambda hand back the intent. It reads the application's
        // shadow, not the activity's, and waitUntil repeats the check instead of reading once
        // after startShare.
        waitUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return sent[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device, where a bitmap of the asked size is scaled to itself
    public void aLinkWhoseCoverIsAlreadyThumbnailSizedReachesWeChatWithIt() throws Exception {
        Backend.start();
        ShareLink link = new ShareLink();
        link.setShareChannel(1);
        link.setShareWebPageUrl(Backend.get().url() + "/h5/product/P1001");
        link.setShareLogoUrl(cover(150));
        // Only the presence of the thumbnail bytes under this extra key is checked, not their
        // content.
        assertNotNull(sentToWeChat(link).getByteArrayExtra("_wxobject_thumbdata"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device, where a bitmap of the asked size is scaled to itself
    public void aMiniProgramWhoseCoverIsAlreadyThumbnailSizedReachesWeChatWithIt() throws Exception {
        Backend.start();
        ShareMiniProgram program = new ShareMiniProgram();
        program.setShareAppId("wx1");
        program.setShareUserName("gh_1");
        program.setShareWebPageUrl(Backend.get().url() + "/h5/product/P1001");
        // The mini program takes its cover as the HD image, here a 300-pixel square, twice the
        // link's cover.
        program.setShareHdImageData(cover(300));
        assertNotNull(sentToWeChat(program).getByteArrayExtra("_wxobject_thumbdata"));
    }
}
