/*
 * Robolectric tests that call the app's Flutter method channels as the Dart side would, and check
 * the answers and their side effects: dialogs, toasts, notifications, started activities, backend
 * requests and stored settings. setUp starts the backend, initialises the app, Rudolph and the net
 * service, registers the channels and then initialises the runtime. It takes the cached
 * FlutterBoost engine and opens a first page, whose shadow later tests read started intents from.
 * call sends one method call through the engine's DartExecutor into a Reply and runs the main
 * looper once. Answers that come later are waited for with await.
 */
package com.bridalix.flutter.runtime;

import static com.bridalix.MainLooper.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.upgrade.R;
import com.bridalix.arch.upgrade.dialog.XUpgradeDialog;
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.arch.utils.DeviceUtils;
import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.flutter.runtime.dialog.CommonPosterComposeDialog;
import com.bridalix.flutter.runtime.protocol.FlutterEvent;
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterDialogFragmentRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.channel.XChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.liulishuo.filedownloader.services.FileDownloadService;
import backend.FlutterArea;
import cn.altavik.android.rudolph.Rudolph;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Calls sent on the app's Flutter channels as the Dart side would, through the runtime the app initialises. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterChannelsTest {

    Application app;
    IFlutterRuntime runtime;
    FlutterEngine engine;
    MXFlutterActivity page;

    /** What the Dart side gets back for one call. */
    static class Reply implements MethodChannel.Result {
        boolean answered;
        Object value;
        String errorCode;
        String errorMessage;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        // Net service initialised before the runtime, so channels that make requests have it.
        MXNetServiceRouter.getInstance().init(app, 1);
        // as XApplication.initRuntime does
        runtime = MXFlutterRuntimeRouter.getRuntime();
        // Channels are registered on the runtime before init.
        runtime.registerChannels(XChannel.getChannels());
        runtime.init(app, "mainXapp");
        // Null if init cached no engine under this id, in which case every call below would throw.
        engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine");
        // The first page stays open, giving handlers a foreground activity; tests read intents it
        // starts through shadowOf(page).
        page = openPage("xapp://flutter.bridalix.com/personalCenter", null);
    }

    MXFlutterActivity openPage(String url, Map<String, Object> params) {
        MXFlutterActivityRouter.Builder builder = new MXFlutterActivityRouter.Builder().setUrl(url);
        // Params are set only when given.
        if (params != null) {
            builder.setParams(params);
        }
        builder.build().start(app);
        // getNextStartedActivity removes the intent it returns. That intent is then used to build
        // and set up the real activity, and the assertion fails if the router started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
    }

    Reply call(String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        // Dispatches as if the call came from Dart on this channel name, with reply receiving the
        // answer.
        engine.getDartExecutor().handleMethodCallFromDart(channel, new MethodCall(method, args), reply);
        // Runs main-looper work queued by the handler. Answers from other threads may still be
        // pending afterwards, which is why some tests await reply.answered.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads alternating key and value pairs; for example args("key", "a", "value", "b") gives
        // {key=a, value=b}. An odd count throws at keyValues[i + 1], a non-String key throws on
        // the cast, and a repeated key keeps the later value.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String latestToastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        view.findViewsWithText(found, "", android.view.View.FIND_VIEWS_WITH_TEXT);
        // collectTexts adds every TextView in the toast's tree, so the result does not depend on
        // what the text search found; the first non-empty text in the list wins.
        collectTexts(view, found);
        for (android.view.View v : found) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }

    static void collectTexts(android.view.View view, List<android.view.View> out) {
        // Depth-first walk in view order; any TextView subclass counts, and TextViews are not
        // searched further.
        if (view instanceof TextView) {
            out.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void flutterPageOpensThroughTheRouterWithItsParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", "verified");
        MXFlutterActivity verified = openPage("xapp://flutter.app.example/verified", params);
        // A different host from the setUp page, passed through unchanged; getPageName also answers
        // the URL.
        assertEquals("xapp://flutter.app.example/verified", verified.getUrl());
        assertEquals("verified", verified.getParams().get("tab"));
        assertTrue(verified.fragment instanceof MXFlutterFragment);
        assertEquals("xapp://flutter.app.example/verified", runtime.getPageName(verified));
    }

    @Test
    public void keyValueStorageKeepsWhatFlutterStores() {
        Reply set = call("key_value_storage", "setValue", args("key", "guide_seen", "value", "yes"));
        // setValue answers TRUE, not the stored value.
        assertEquals(Boolean.TRUE, set.value);
        assertEquals("yes", call("key_value_storage", "getValue", args("key", "guide_seen")).value);
        // A key never set reads back as an empty string, not null.
        assertEquals("", call("key_value_storage", "getValue", args("key", "never_set")).value);
        Reply missing = call("key_value_storage", "setValue", args("key", "only_key"));
        // A setValue call without a value is answered with an error.
        assertNotNull(missing.errorCode);
    }

    @Test
    public void unknownMethodAndUnknownChannelAreNotImplemented() {
        // Both an unknown method on a registered channel and an unregistered channel end in
        // notImplemented.
        assertTrue(call("key_value_storage", "clear", args()).notImplemented);
        assertTrue(call("no_such_channel", "x", args()).notImplemented);
    }

    @Test
    public void pageManagerGoBackClosesTheTopPage() {
        MXFlutterActivity second = openPage("xapp://flutter.app.example/aboutUs", null);
        // skip 1 finishes only the page opened last, the second one, while the setUp page stays.
        Reply reply = call("page_manager", "goBack", args("skip", 1));
        assertEquals(Boolean.TRUE, reply.value);
        assertTrue(second.isFinishing());
    }

    @Test
    public void versionCheckShowsTheUpgradeDialogForTheServedBuildAndCountsTheUpgrade() {
        Reply reply = call("app_service", "versionCheck", args());
        // The call answers "x" at once, while the dialog only appears later, hence the await.
        assertEquals("x", reply.value);
        await(() -> ShadowDialog.getLatestDialog() instanceof XUpgradeDialog);
        XUpgradeDialog dialog = (XUpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The backend serves version 9.9.0, and the dialog title must show it.
        assertEquals("9.9.0", dialog.getVersionUpdate().getDestVersion());
        assertTrue(((TextView) dialog.findViewById(R.id.upgrade_title)).getText().toString().contains("9.9.0"));
        // A counted upgrade is recorded by the backend in updateCounts.
        await(() -> !FlutterArea.updateCounts.isEmpty());
    }

    @Test
    public void appServiceAnswersVersionAndEnvironment() {
        assertEquals(DeviceUtils.INSTANCE.getVersionName(), call("app_service", "appVersion", args()).value);
        Object env = call("app_service", "get", args()).value;
        assertEquals(MXGatewayRouter.getGateway().getEnv(), env);
        // set answers with a null value.
        assertTrue(call("app_service", "set", args()).value == null);
    }

    @Test
    public void uiToastShowsTheMessage() {
        Reply reply = call("ui", "toast", args("message", "已保存"));
        assertEquals(Boolean.TRUE, reply.value);
        assertEquals("已保存", latestToastText());
    }

    @Test
    public void uiLoadingShowsAndHidesTheDialog() {
        call("ui", "loading", args("show", true));
        // After hiding, the latest dialog is still the loading dialog, which must no longer be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("ui", "loading", args("show", false));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void systemServiceOpensTheAppSettingsPage() {
        Reply reply = call("system_service", "settingCamera", args());
        assertTrue(reply.answered);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI has the form "package:<name>", so its scheme-specific part is the package
        // name.
        assertEquals(app.getPackageName(), intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void localNotificationIsPostedAndRemoved() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Reply reply = call("local_notification", "register",
                args("identifier", 7, "title", "直播提醒", "content", "开播了", "deepLink", "xapp://home"));
        assertEquals(Boolean.TRUE, reply.value);
        // The identifier becomes the notification id, here 7.
        assertEquals("直播提醒", shadowOf(shadowOf(manager).getNotification(7)).getContentTitle().toString());
        call("local_notification", "remove", args("identifier", 7));
        assertNull(shadowOf(manager).getNotification(7));
        // A register call with only an identifier is answered with an error.
        assertNotNull(call("local_notification", "register", args("identifier", 8)).errorCode);
    }

    @Test
    public void aLocalNotificationIsPostedToAChannelThatExists() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        call("local_notification", "register",
                args("identifier", 9, "title", "直播提醒", "content", "开播了", "deepLink", "xapp://home"));
        String channel = shadowOf(manager).getNotification(9).getChannelId();
        assertNotNull(channel);
        // The notification's channel must exist on the manager, not just be named.
        assertNotNull(manager.getNotificationChannel(channel));
    }

    @Test
    public void appPermissionsAnswerWhetherThePermissionIsHeld() {
        assertEquals(Boolean.FALSE, call("appPermissions", "camera", args()).value);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The answer follows the current grant, so a value given earlier is not reused.
        assertEquals(Boolean.TRUE, call("appPermissions", "camera", args()).value);
    }

    @Test
    public void previewOpensTheMediaPreviewWithTheGivenFiles() {
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(args("type", "0", "url", Backend.get().url() + "/files/goods.png"));
        files.add(args("type", "1", "url", Backend.get().url() + "/files/clip.mp4"));
        // Entry type "0" is the image and "1" the clip; index 1 selects the clip.
        Reply reply = call("preview", "show", args("params", files, "index", 1));
        assertTrue(reply.answered);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), intent.getComponent().getClassName());
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        assertEquals(2, preview.binding.viewPager.getAdapter().getCount());
        // The preview opens on the item at the given index.
        assertEquals(1, preview.binding.viewPager.getCurrentItem());
    }

    @Test
    public void debugOpenGoesToTheDebugRouteWhichNoBuiltScreenServes() {
        Reply open = call("debug", "open", args());
        // open answers at once; the debug module is not in the tree, so no screen starts
        assertTrue(open.answered);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(call("debug", "set", args()).notImplemented);
    }

    @Test
    public void aliPayAnswersThatNothingWasPaid() {
        Reply reply = call("pay", "aliPay", args("payInfo", "app_id=2021&biz_content=order"));
        // The answer arrives after call returns, so it is awaited.
        await(() -> reply.answered);
        // 9000 is the one code that means paid
        assertNotNull(reply.value);
        assertNotEquals("9000", reply.value);
    }

    @Test
    public void wxPayWithoutWechatInstalledSendsNothing() {
        Reply reply = call("pay", "wxPay", args("payInfo", "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Without WeChat installed the call ends in notImplemented and a toast.
        assertTrue(reply.notImplemented);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void upgradeDownloadsTheServedPackage() {
        call("app_service", "versionCheck", args());
        await(() -> ShadowDialog.getLatestDialog() instanceof XUpgradeDialog);
        XUpgradeDialog dialog = (XUpgradeDialog) ShadowDialog.getLatestDialog();
        // The downloader is bound before the positive click starts the download.
        com.bridalix.DownloaderProcess.bind(app);
        dialog.findViewById(R.id.upgrade_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        XUpgradeProgressDialog progress = dialog.getProgressDialog();
        assertNotNull(progress);
        assertTrue(progress.isShowing());
        // The package is fetched from the backend's files under the served version's name.
        assertEquals(Backend.get().url() + "/files/x-9.9.0.apk", progress.getDownloadUrl());
        // The file must exist and be non-empty before progress is checked.
        await(() -> progress.getApkFile() != null && progress.getApkFile().length() > 0);
        // the downloader's completed callback, then the installer
        await(() -> "100%".contentEquals(progress.getProgressTextView().getText()));
        await(() -> {
            // peekNextStartedActivity leaves the intent in place, so repeated checks by await
            // don't consume it; the installer is recognised by the package-archive MIME type.
            Intent install = shadowOf(app).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        });
    }

    @Test
    public void aFailedUpgradeDownloadOffersToDownloadAgain() {
        call("app_service", "versionCheck", args());
        await(() -> ShadowDialog.getLatestDialog() instanceof XUpgradeDialog);
        XUpgradeDialog dialog = (XUpgradeDialog) ShadowDialog.getLatestDialog();
        // Removing the served package makes the download fail.
        FlutterArea.files.remove("x-9.9.0.apk");
        com.bridalix.DownloaderProcess.bind(app);
        dialog.findViewById(R.id.upgrade_positive).performClick();
        XUpgradeProgressDialog progress = dialog.getProgressDialog();
        await(() -> progress.getRetryButton().getVisibility() == android.view.View.VISIBLE);
        // The failed-download title, "Download failed, please retry".
        assertEquals("下载失败，请重试", progress.getTitleView().getText().toString());
    }

    @Test
    public void networkChannelProxiesARequestToTheBackend() {
        // A GET through the channel for the xapp domain, with empty headers and params.
        Reply reply = call("network", "data", args("domain", "xapp", "path", "/api/shop/xdApp/front/conf/map",
                "method", "get", "headers", new HashMap<String, Object>(), "params", new HashMap<String, Object>()));
        await(() -> reply.answered);
        Map<?, ?> response = (Map<?, ?>) reply.value;
        // The answer is a map of the backend's response, not just its body.
        assertEquals(200, response.get("statusCode"));
        assertTrue(String.valueOf(response.get("data")).contains("privacyVersion"));
    }

    @Test
    public void networkUploadOfAMissingFileAnswersWithAnErrorResponse() {
        Reply reply = call("network", "upload", args("domain", "xapp", "path", "/api/upload",
                "file", new java.io.File(app.getCacheDir(), "gone.jpg").getPath()));
        // A missing file is reported in the response map, not through the error callback, and it
        // arrives within call, so no await is needed.
        Map<?, ?> response = (Map<?, ?>) reply.value;
        assertEquals(504, response.get("statusCode"));
    }

    @Test
    public void obsUploadStoresTheImageAndAnswersItsUrl() {
        // Flag 0 is Base64.DEFAULT; the decoded bytes are compared with what the backend stored.
        byte[] png = android.util.Base64.decode(PNG, 0);
        Reply reply = call("obs", "obsUpload", args("type", "image/png", "imageData", PNG));
        await(() -> reply.answered);
        String url = (String) reply.value;
        assertNotNull(url);
        // The last path segment of the answered URL is the key under which the backend keeps the
        // upload.
        assertTrue(java.util.Arrays.equals(png, FlutterArea.files.get(url.substring(url.lastIndexOf('/') + 1))));
        // An upload without imageData is answered with an error.
        assertNotNull(call("obs", "obsUpload", args("type", "image/png")).errorCode);
    }

    @Test
    public void newbieGuideStepIsStored() {
        Reply reply = call("newbieGuide", "step", args("step", 3));
        assertEquals(3, reply.value);
        // The step is both echoed back and stored in the app settings.
        assertEquals(3, XAppSettingsRouter.getAppSettings().getStep());
    }

    @Test
    public void appConfigAnswersTheServedValue() {
        Reply reply = call("app_config", "get", args("key", "shotCode.X01"));
        await(() -> reply.answered);
        // The backend's value for this key is a page URL on the backend.
        assertEquals(Backend.get().url() + "/pages/product.html", reply.value);
        // A get call without a key is answered with an error.
        assertNotNull(call("app_config", "get", args()).errorCode);
    }

    @Test
    public void trackEventsReachTheMarkService() {
        // Event fields go in a nested params map; the test only checks that the call is answered
        // without an error.
        Reply reply = call("yg_track", "btnClick", args("params", args("btn_name", "share")));
        assertTrue(reply.answered);
        assertNull(reply.errorCode);
    }

    /**
     * Base64 text sent unchanged as imageData by the obs upload test.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4b2AORwzEcQBSkhZh4WDkCQAAAABJRU5ErkJggg==";

    @Test
    public void saveFileSavesTheImageIntoTheAlbum() {
        // Both storage permissions are granted before saving.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(args("type", "0", "url", Backend.get().url() + "/files/goods.png"));
        Reply reply = call("save_file", "saveFile", args("params", files));
        // "success" comes back at once; the MediaStore insert is awaited afterwards.
        assertEquals("success", reply.value);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonPosterComposeDialog);
        await(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // The saved image is inserted into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void saveFileClosesItsDialogWhenAnImageFailsToLoad() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(args("type", "0", "url", Backend.get().url() + "/files/goods.png"));
        // The second URL is not served, so its image fails to load.
        files.add(args("type", "0", "url", Backend.get().url() + "/files/gone.png"));
        call("save_file", "saveFile", args("params", files));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonPosterComposeDialog);
        // The dialog is expected to close on its own once the load fails.
        await(() -> !dialog.isShowing());
    }

    @Test
    public void logPluginAnswersLogCalls() {
        Reply reply = call("com.mx.xd.flutter.channel/log", "log", args("level", "INFO", "tag", "flutter", "message", "page shown"));
        assertTrue(reply.answered);
        // log answers a success with a null value, while other methods on this channel are not
        // implemented.
        assertNull(reply.value);
        assertTrue(call("com.mx.xd.flutter.channel/log", "trace", args()).notImplemented);
    }

    @Test
    public void userLogoutSignsOutClosesThePagesAndOpensLogin() {
        // Registered before settingsPage opens, so MXApp's callbacks see that page.
        app.registerActivityLifecycleCallbacks(MXApp.INSTANCE.getActivityLifecycleCallbacks());
        MXFlutterActivity settingsPage = openPage("xapp://flutter.app.example/accountSettings", null);
        // A signed-in session: a refused logout would sign out whichever test runs when it lands.
        Backend.get().sessions.put("t-flutter", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("t-flutter");
        Reply reply = call("user", "logout", args());
        assertEquals("success", reply.value);
        // The page is finishing right after the call returns, while the backend request and the
        // login screen are awaited afterwards.
        assertTrue(settingsPage.isFinishing());
        await(() -> Backend.get().requests.stream().anyMatch(r -> r.getPath().startsWith("/api/member/auth/xapp/logout")));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        // The login screen is started from the application, not from a page.
        assertEquals("com.bridalix.x.login.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void userInfoAnswersTheSignedInUserAsJson() {
        Reply reply = call("user", "userInfo", args());
        assertTrue(reply.answered);
        assertNull(reply.errorCode);
        // The user is answered as a JSON object string.
        assertTrue(String.valueOf(reply.value).startsWith("{"));
    }

    @Test
    public void flutterDialogOpensThroughItsRouterWithThePage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isLive", true);
        Object fragment = new MXFlutterDialogFragmentRouter.Builder()
                .setUrl("xapp://flutter.bridalix.com/tipOffFlutter")
                .setParams(params)
                .setCanceledOnTouchOutside(true)
                .build().open();
        // open returns the fragment without showing it; the test shows it on the page's fragment
        // manager and runs the looper to commit the transaction.
        assertTrue(fragment instanceof IFlutterDialogFragment);
        MXFlutterDialogFragment dialog = (MXFlutterDialogFragment) fragment;
        dialog.show(page.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xapp://flutter.bridalix.com/tipOffFlutter", dialog.getUrl());
        assertEquals(Boolean.TRUE, dialog.getParams().get("isLive"));
        assertTrue(dialog.getDialog().isShowing());
        // The dialog hosts an MXFlutterFragment as its first child fragment.
        assertTrue(dialog.getChildFragmentManager().getFragments().get(0) instanceof MXFlutterFragment);
    }

    @Test
    public void flutterDialogKeepsTheCancelSettingsOfItsRoute() {
        MXFlutterDialogFragment dialog = (MXFlutterDialogFragment) new MXFlutterDialogFragmentRouter.Builder()
                .setUrl("xapp://flutter.bridalix.com/tipOffFlutter")
                .setCancel(false)
                .build().open();
        dialog.show(page.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();
        // setCancel(false) on the route leaves the shown dialog not cancelable.
        assertTrue(!shadowOf(dialog.getDialog()).isCancelable());
    }

    @Test
    public void flutterPushedRouteOpensAFlutterPage() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("productId", "88");
        // A route push as FlutterBoost would make it for Dart, with page name, arguments and
        // unique id.
        FlutterBoost.instance().getPlugin().getDelegate().pushFlutterRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("xapp://flutter.bridalix.com/releaseMaterial").arguments(arguments).uniqueId("u1").build());
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), intent.getComponent().getClassName());
        MXFlutterActivity pushed = Robolectric.buildActivity(MXFlutterActivity.class, intent).setup().get();
        assertEquals("xapp://flutter.bridalix.com/releaseMaterial", pushed.getUrl());
        assertEquals("88", pushed.getParams().get("productId"));
        // The started activity carries the page name, the arguments and the unique id of the push.
        assertEquals("u1", pushed.getUniqueId());
    }

    @Test
    public void eventsFromFlutterReachTheNativeListeners() {
        List<FlutterEvent> received = new ArrayList<>();
        runtime.addEventListener(received::add);
        Map<Object, Object> payload = new HashMap<>();
        // The event travels as one map under these two reserved keys, sent as
        // "__mx_flutter_event__".
        payload.put("__mx_flutter_event_name__", "userInfoChanged");
        payload.put("__mx_flutter_event_params__", new HashMap<>(args("nickName", "小店主")));
        FlutterBoost.instance().receiveEventFromFlutter("__mx_flutter_event__", payload);
        // Exactly one event reaches the listener, with the name as its key and the params as its
        // data.
        assertEquals(1, received.size());
        assertEquals("userInfoChanged", received.get(0).getKey());
        assertEquals("小店主", received.get(0).getData().get("nickName"));
    }

    @Test
    public void aCertificationEventWithoutItsFieldsReachesTheLaterListeners() {
        List<com.bridalix.x.event.protocol.XEvent> received = new ArrayList<>();
        com.bridalix.x.event.protocol.XEventServiceRouter.getService().addListener(received::add);
        Map<Object, Object> payload = new HashMap<>();
        payload.put("__mx_flutter_event_name__", "event.shop.certificationSuccess");
        // Empty params: none of the event's fields are present.
        payload.put("__mx_flutter_event_params__", new HashMap<>());
        FlutterBoost.instance().receiveEventFromFlutter("__mx_flutter_event__", payload);
        // The event must still reach listeners on the XEvent service.
        assertTrue(!received.isEmpty());
    }

    @Test
    public void newbieGuideFinishMarksTheGuideDone() {
        Reply reply = call("newbieGuide", "finish", args());
        assertEquals("success", reply.value);
        // Finishing the guide sets the stored status to 2.
        assertEquals(2, XAppSettingsRouter.getAppSettings().getStatus());
    }

    @Test
    public void upgradeLaterClosesTheDialogWithoutDownloading() {
        call("app_service", "versionCheck", args());
        await(() -> ShadowDialog.getLatestDialog() instanceof XUpgradeDialog);
        XUpgradeDialog dialog = (XUpgradeDialog) ShadowDialog.getLatestDialog();
        android.view.View later = dialog.findViewById(R.id.upgrade_negative);
        // type "0" is an ordinary upgrade, so it can be put off
        assertEquals(android.view.View.VISIBLE, later.getVisibility());
        later.performClick();
        // The click closes the dialog without creating a progress dialog, so nothing is
        // downloaded.
        assertTrue(!dialog.isShowing());
        assertNull(dialog.getProgressDialog());
    }
}
