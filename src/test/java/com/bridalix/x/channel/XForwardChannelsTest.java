/*
 * Drives the forward and download method channels through the app's real runtime under
 * Robolectric. Each test builds a MethodCall as Dart would and hands it to the cached engine's
 * Dart executor with a Reply that records the answer, then drains the main looper. setUp maps a
 * token to a phone number in the Backend before the runtime starts, so the channels' backend
 * requests are accepted. startRuntime and the static call are shared with the poster and guide
 * tests. Results are checked on the dialogs the channels show, the files they save and the Reply.
 */
package com.bridalix.x.channel;

import static com.bridalix.MainLooper.await;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.download.MxDownloadManager;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.entity.SharePoster;
import com.bridalix.arch.utils.MD5Utils;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.forward.protocol.ForwardServiceRouter;
import com.bridalix.x.forward.protocol.entity.ProductInfo;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.widget.dialog.XDownloadProgressDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velvovio.ui.xd.view.ProductView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.ForwardArea;
import cn.altavik.android.rudolph.Rudolph;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The app channels forward and download, called as the Dart side would through the initialised runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XForwardChannelsTest {

    Application app;
    /**
     * Read from the engine cache once startRuntime has run; every call in this class goes through
     * its Dart executor.
     */
    FlutterEngine engine;

    /**
     * Records how a channel answered. answered turns true on any of the three outcomes, so tests
     * wait on it alone. value is kept only on success and errorMessage only on error;
     * notImplemented leaves both null.
     */
    static class Reply implements MethodChannel.Result {
        boolean answered;
        Object value;
        String errorMessage;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorMessage = message;
        }

        @Override
        public void notImplemented() {
            answered = true;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The static application is set before any router or service init that may read it.
        MXApp.application = app;
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        XAppSettingsRouter.getAppSettings().setToken("channel-token");
        // Ties the token set just above to a phone number in the backend's session table, so
        // requests carrying that token are accepted.
        Backend.get().sessions.put("channel-token", "13800000013");
        engine = startRuntime(app);
    }

    /** Registers the app's channels and starts the runtime as XApplication.initRuntime does, with a page open. */
    static FlutterEngine startRuntime(Application app) {
        IFlutterRuntime runtime = MXFlutterRuntimeRouter.getRuntime();
        runtime.registerChannels(XChannel.getChannels());
        runtime.init(app, "mainXapp");
        ForwardServiceRouter.getService().init(null);
        // Looked up under the key FlutterBoost caches its default engine with, after init.
        // FlutterEngineCache returns null for a key it does not hold.
        FlutterEngine engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine");
        // Starting the route only records the intent with Robolectric. The activity is then built
        // from that recorded intent and set up to resumed, so the channels have a page to show
        // dialogs over.
        new MXFlutterActivityRouter.Builder().setUrl("xapp://flutter.bridalix.com/personalCenter").build().start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
        return engine;
    }

    Reply call(String channel, String method, Map<String, Object> args) {
        return call(engine, channel, method, args);
    }

    /** Sends one call as the Dart side would. */
    static Reply call(FlutterEngine engine, String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        // Dispatches to the handler registered for the channel name. Idling the main looper then
        // runs whatever the handler posted, so main-thread answers are in by the time this
        // returns. Answers that wait on the network or on a tap still need await.
        engine.getDartExecutor().handleMethodCallFromDart(channel, new MethodCall(method, args), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    @Test
    public void forwardProductShowsTheProductPosterFromTheBackend() {
        Map<String, Object> response = new HashMap<>();
        response.put("productNo", "P1001");
        Map<String, Object> args = new HashMap<>();
        // The product number travels inside a nested forwardResponse map, as the Dart arguments
        // nest it.
        args.put("forwardResponse", response);
        Reply reply = call("forward", "forwardProduct", args);

        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Walks from the share sheet to its poster view's bound product, so the assertions check
        // what the poster shows rather than what the backend returned.
        SharePoster poster = (SharePoster) ((ShareDialog) ShadowDialog.getLatestDialog()).getShareInfo();
        ProductView view = (ProductView) poster.getPosterView();
        ProductInfo product = (ProductInfo) view.getDataBinding().getProduct();
        assertEquals("鱼群", product.getProductName());
        // The share URL is the backend base plus /h5/product/ plus the number: for P1001 it ends
        // in /h5/product/P1001.
        assertEquals(Backend.get().url() + "/h5/product/P1001", product.getShareUrl());
        // the Dart side is answered once the poster was shared, not before
        assertFalse(reply.answered);
    }

    /** The poster's second and fourth images are its named fields' views, and each picture lands in its own place. */
    @Test
    public void productPosterImagesGoToTheirOwnPlaces() {
        // Only productBaseInfo.pictureUrls is filled; every other product field is left at its
        // Gson default.
        ProductInfo product = new com.google.gson.Gson().fromJson("{\"productBaseInfo\": {\"pictureUrls\": "
                + "[\"http://h/0.png\", \"http://h/1.png\", \"http://h/2.png\", \"http://h/3.png\"]}}", ProductInfo.class);
        ProductView view = new ProductView(app);
        view.bindProduct(product, null, null);

        assertEquals(com.velvovio.ui.tpv.R.id.x_product_two_image, view.getDataBinding().twoImage.getId());
        assertEquals(com.velvovio.ui.tpv.R.id.x_product_four_image, view.getDataBinding().fourImage.getId());
        int[] places = {com.velvovio.ui.tpv.R.id.x_product_first_image, com.velvovio.ui.tpv.R.id.x_product_two_image,
                com.velvovio.ui.tpv.R.id.x_product_three_image, com.velvovio.ui.tpv.R.id.x_product_four_image};
        for (int i = 0; i < places.length; i++) {
            com.velvovio.ui.tpv.RetryImageView image = view.findViewById(places[i]);
            assertEquals("http://h/" + i + ".png", image.getImageUrl());
        }
    }

    @Test
    public void forwardingAnUnknownProductAnswersWithAnError() {
        Map<String, Object> response = new HashMap<>();
        response.put("productNo", "P404");
        Map<String, Object> args = new HashMap<>();
        args.put("forwardResponse", response);
        Reply reply = call("forward", "forwardProduct", args);
        // Unlike a known product, this answer comes without any tap, so waiting on answered is
        // enough.
        await(() -> reply.answered);
        assertEquals("转发失败", reply.errorMessage);
    }

    @Test
    public void aProductPosterGoesToWeChatAsAnImage() throws Exception {
        com.bridalix.x.forward.ForwardJobsTest.installWeChat(app);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The provider cache is cleared before and, in finally, after the run, so a failing test
        // still leaves the next one clean.
        freshFileProvider();
        try {
            posterGoesToWeChat();
        } finally {
            freshFileProvider();
        }
    }

    /** The file provider keeps the storage folders of the first test that used it; each test has its own. */
    public static void freshFileProvider() throws ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection. Clearing its map makes
        // the next lookup build the folders again from the current test's storage.
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    private void posterGoesToWeChat() throws Exception {
        Map<String, Object> response = new HashMap<>();
        response.put("productNo", "P1001");
        Map<String, Object> args = new HashMap<>();
        args.put("forwardResponse", response);
        Reply reply = call("forward", "forwardProduct", args);
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        // the poster shows above the sheet
        await(() -> sheet.getChildDialog() != null && sheet.getChildDialog().isShowing());

        // Taps the first grid item at its on-screen place in the sheet's window, as a finger
        // would.
        com.bridalix.x.StartJobs.tapAt(sheet, sheet.gridView.getChildAt(0)); // 微信好友/群
        ProductView poster = (ProductView) ((SharePoster) sheet.getShareInfo()).getPosterView();
        // The image handed to WeChat must match the poster's whole product layout.
        com.bridalix.x.forward.ForwardJobsTest.assertSentImageIs(app, poster.getDataBinding().xProductCl);
        // The forward call is answered with "success" only after the image was sent.
        assertEquals("success", reply.value);
    }

    @Test
    public void multiTypeDownloadSavesTheServedFiles() throws Exception {
        // Storage permissions are granted first, as in the two download tests below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.bridalix.DownloaderProcess.bind(app);
        List<Map<String, Object>> params = new ArrayList<>();
        for (String name : new String[]{"poster-1.png", "poster-2.png"}) {
            Map<String, Object> item = new HashMap<>();
            // Type 0 items with URLs the Backend serves under /forward/files/.
            item.put("type", 0);
            item.put("url", Backend.get().url() + "/forward/files/" + name);
            params.add(item);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("params", params);

        call("download", "multiTypeDownload", args);

        // the batch's progress dialog is up and each served file lands in the download folder
        assertTrue(ShadowDialog.getLatestDialog() instanceof XDownloadProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String dir = new MxDownloadManager().getDownloadDir();
        for (String name : new String[]{"poster-1.png", "poster-2.png"}) {
            // The saved name is the MD5 of the full URL plus .jpg inside the download folder. For
            // poster-1.png this is md5(base + "/forward/files/poster-1.png") + ".jpg", whatever
            // type the server sends.
            File saved = new File(dir + MD5Utils.md5(Backend.get().url() + "/forward/files/" + name) + ".jpg");
            // The file appears before it is fully written, so the test waits for existence and
            // then for the served length. Reading the bytes earlier could compare a partial file.
            waitUntil(saved::exists);
            waitUntil(() -> saved.length() == ForwardArea.files.get(name).length);
            assertTrue(java.util.Arrays.equals(ForwardArea.files.get(name), Files.readAllBytes(saved.toPath())));
        }
    }

    @Test
    public void aDownloadOfAnUnknownTypeIsAnsweredAndItsDialogCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> item = new HashMap<>();
        // Type 5 is not one the download channel handles. The call is still answered with
        // "success", and the batch dialog closes.
        item.put("type", 5);
        List<Map<String, Object>> params = new ArrayList<>();
        params.add(item);
        Map<String, Object> args = new HashMap<>();
        args.put("params", params);
        Reply reply = call("download", "multiTypeDownload", args);
        await(() -> reply.answered);
        assertEquals("success", reply.value);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDownloadWithoutFilesIsAnsweredAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> args = new HashMap<>();
        // An empty params list gets "success" without anything being downloaded.
        args.put("params", new ArrayList<>());
        Reply reply = call("download", "multiTypeDownload", args);
        await(() -> reply.answered);
        assertEquals("success", reply.value);
        assertNotNull(reply);
    }
}
