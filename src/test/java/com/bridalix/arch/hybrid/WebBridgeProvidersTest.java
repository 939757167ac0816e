/*
 * Drives the bridge providers from the page and checks each answer together with the dialog,
 * activity result, broadcast or album row it causes. Before each test a DeviceMediaStore is
 * registered for the media authority. The ShadowImages shadow sends MediaStore's insertImage into
 * that store, so each saved image shows up as one row. Providers that start a picker, camera or
 * scanner are completed by hand: the test builds the started activity from its intent and feeds
 * its result back to the hosting activity. send returns a call id, and answerFor reads the answer
 * for that id after the result arrives.
 */
package com.bridalix.arch.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog;
import com.bridalix.x.jsbridge.protocol.XJSBridgeEvent;
import com.bridalix.x.jsbridge.protocol.XJSBridgeServiceRouter;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.github.galnobex.router.protocol.ProtocolManager;
import com.github.galnobex.router_service.IRouterService;
import com.prirofen.protocol.share.IPlatformShareListener;
import com.prirofen.protocol.share.IShareProtocol;
import com.prirofen.protocol.share.ShareRequestVO;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.torvirex.sczbar.CaptureActivity;

/**
 * The providers behind event.ui.dialog, event.info, event.broadcast, event.track, event.page,
 * event.media, event.share and event.screen, driven from the page in /web.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = DeviceMediaStore.ShadowImages.class)
public class WebBridgeProvidersTest extends WebBridgeTestBase {

    @org.junit.Before
    public void photoAlbum() {
        // Registering the provider runs its onCreate, which empties the shared rows list, so each
        // test counts album rows from zero.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    private static String pngBase64() {
        // A 4x4 ARGB bitmap is compressed to PNG and wrapped as a base64 data URI. NO_WRAP keeps
        // it on one line so it can sit inside a JSON string.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The next activity the page started for a result that matches, or null. */
    private ShadowActivity.IntentForResult startedForResult(java.util.function.Predicate<Intent> match) {
        // Takes the started-for-result intents one at a time until one matches. Intents that do
        // not match are consumed and lost, and null is returned once the queue is empty.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (match.test(next.intent)) {
                return next;
            }
        }
        return null;
    }

    /** Runs an activity the page's provider started for a result and hands the result back. */
    private void finishStartedForResult(Class<? extends Activity> type) {
        ShadowActivity.IntentForResult started = startedForResult(i -> i.getComponent() != null
                && type.getName().equals(i.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " was not started", started);
        // Setting up the picker runs its own code, which sets the result code and intent. Those
        // are handed back to the hosting activity as the result of the original request.
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void uiDialogAnswersWithTheButtonPressed() throws Exception {
        // The dialog answers only after a button is pressed, so the call id is kept and the answer
        // is read afterwards.
        String id = send("event.ui.dialog", "{\"title\":\"Delete\",\"message\":\"Sure?\",\"cancelText\":\"No\"}");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        // The negative button carries cancelText, and pressing it must answer confirm false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(false, answerFor(id).getJSONObject("data").getBoolean("confirm"));
    }

    @Test
    public void infoAccountAnswersTheAppAccount() throws Exception {
        JSONObject data = call("event.info.account", "{}").getJSONObject("data");
        // The account answer is expected to name the app xApp and to include a token field.
        assertEquals("xApp", data.getString("appID"));
        assertTrue(data.has("token"));
    }

    @Test
    public void infoAccountAnswersTheUsersPictureAsAvatar() throws Exception {
        // The avatar is set through the app settings first, and the account answer must echo it
        // under avatar.
        XAppSettingsRouter.getAppSettings().setAvatar("https://img.example/u-2001.png");

        JSONObject data = call("event.info.account", "{}").getJSONObject("data");

        assertEquals("https://img.example/u-2001.png", data.getString("avatar"));
    }

    @Test
    public void broadcastListenerGetsEventsSentToPages() throws Exception {
        assertEquals(0, call("event.broadcast.add", "{\"name\":\"shop.changed\",\"callback\":\"onShopChanged\"}").getInt("errno"));
        // A native event sent through the bridge service must reach the page as a call to the
        // registered callback. The event's data is passed as JSON inside a quoted argument.
        XJSBridgeServiceRouter.getService().sendJsBridgeEvent(
                new XJSBridgeEvent("shop.changed", Collections.singletonMap("shopId", "s1")));
        idle();
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onShopChanged('"));
        assertTrue(js, js.contains("\"shopId\":\"s1\""));
    }

    @Test
    public void broadcastSendReachesNativeListeners() throws Exception {
        XJSBridgeEvent[] got = new XJSBridgeEvent[1];
        XJSBridgeServiceRouter.getService().addJsBridgeEventListener(event -> got[0] = event);
        // This is the reverse direction: the page's broadcast.send must reach a native listener,
        // with the event name as key and the data as a map.
        assertEquals(0, call("event.broadcast.send", "{\"name\":\"order.paid\",\"data\":{\"no\":\"A1\"}}").getInt("errno"));
        assertEquals("order.paid", got[0].key);
        assertEquals("A1", got[0].data.get("no"));
    }

    @Test
    public void trackPageViewAnswers() throws Exception {
        assertEquals(0, call("event.track.pageView", "{\"name\":\"bridge_page\",\"params\":{\"from\":\"test\"}}").getInt("errno"));
    }

    @Test
    public void pageCloseFinishesTheActivity() throws Exception {
        send("event.page.close", "{}");
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaSelectPhotoHandsBackThePickedPicture() throws Exception {
        // Both permissions are granted here. The permission test further down shows that without
        // them no picker starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "shelf.jpg");
        // A real JPEG is written to the public pictures folder, so the picked file exists and can
        // be encoded into the answer.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String id = send("event.media.selectPhoto", "{\"compressType\":1}");
        idle();
        // After the picker's result is handed back, the answer must give the picture's absolute
        // path as localUrl and carry a JPEG data URI as image.
        finishStartedForResult(MatisseActivity.class);
        JSONObject data = answerFor(id).getJSONObject("data");
        assertEquals(picture.getAbsolutePath(), data.getString("localUrl"));
        assertTrue(data.getString("image").startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void mediaTakePhotoHandsBackTheShot() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a camera app on the device
        Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        // Registering a resolve entry for the capture intent makes the package manager report an
        // activity that can take a photo.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        // and its storage mounted, holding the public folders
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // External storage is rooted at the parent of the pictures folder, and the pics folder
        // under it is marked mounted, so storage checks report mounted storage.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File pics = new File(pictures, "pics");
        pics.mkdirs();
        ShadowEnvironment.setExternalStorageState(pics, Environment.MEDIA_MOUNTED);
        String id = send("event.media.takePhoto", "{\"compressType\":1}");
        idle();
        ShadowActivity.IntentForResult started = startedForResult(i -> "android.media.action.IMAGE_CAPTURE".equals(i.getAction()));
        assertNotNull("the camera was not opened", started);
        // the camera writes its shot where it was asked to
        String shot = com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils.imagePath;
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns RESULT_OK with no data intent, so the answer must name the file at
        // imagePath as localUrl.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        JSONObject data = answerFor(id).getJSONObject("data");
        assertEquals(shot, data.getString("localUrl"));
    }

    @Test
    public void mediaSelectWithoutPermissionOpensNoPicker() throws Exception {
        send("event.media.selectPhoto", "{\"compressType\":1}");
        idle();
        // Every started activity is drained, and none may be the picker, because this test grants
        // no permission.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null
                    || !MatisseActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void mediaScanHandsBackTheScannedText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // scene is set before the scan, and the test expects exactly this text back as QRCode once
        // the scanner's result is handed back.
        CaptureActivity.scene = "https://example.invalid/order/42";
        String id = send("event.media.scanPhoto", "{}");
        idle();
        finishStartedForResult(CaptureActivity.class);
        assertEquals("https://example.invalid/order/42", answerFor(id).getJSONObject("data").getString("QRCode"));
    }

    @Test
    public void mediaSavePhotoSavesTheImage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The image goes through insertImage, which the shadow sends into DeviceMediaStore, so
        // exactly one row means exactly one save.
        JSONObject answer = call("event.media.savePhoto", "{\"base64Img\":\"" + pngBase64() + "\"}");
        assertEquals(0, answer.getInt("errno"));
        assertEquals(1, DeviceMediaStore.rows.size());
    }

    @Test
    public void mediaSavePhotoWithoutImageIsRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without base64Img the provider answers 101 even though the write permission is granted.
        assertEquals(101, call("event.media.savePhoto", "{}").getInt("errno"));
    }

    @Test
    public void shareDialogShowsThePlatforms() throws Exception {
        // Platforms 1 and 3 are listed. The answer arrives at once with 0 while the share dialog
        // stays showing.
        JSONObject answer = call("event.share.dialog",
                "{\"title\":\"Share\",\"shareTitle\":\"t\",\"platforms\":[{\"platform\":1},{\"platform\":3}]}");
        assertEquals(0, answer.getInt("errno"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareDialogsSaveItemSavesTheImageToTheAlbum() throws Exception {
        // With shareType 2, image data and only platform 3, the first platform item is the save
        // item. Clicking it must add one album row.
        assertEquals(0, call("event.share.dialog", "{\"shareType\":2,\"shareImageData\":\"" + pngBase64()
                + "\",\"platforms\":[{\"platform\":3}]}").getInt("errno"));
        WebShareDialog dialog = (WebShareDialog) ShadowDialog.getLatestDialog();
        dialog.getPlatformLayout().getChildAt(0).performClick();
        assertEquals(1, DeviceMediaStore.rows.size());
    }

    @Test
    public void shareToWeChatSessionCarriesThePagesShareContent() throws Exception {
        ShareRequestVO.Builder[] shared = new ShareRequestVO.Builder[1];
        // Only shareToSession records its request and every other method does nothing, so any
        // other share path leaves shared[0] null.
        IShareProtocol service = new IShareProtocol() {
            @Override
            public void init(android.content.Context context) {
            }

            @Override
            public void setAppId(android.content.Context context, String appId, int type) {
            }

            @Override
            public void shareToSession(Activity activity, ShareRequestVO.Builder request, IPlatformShareListener listener) {
                shared[0] = request;
            }

            @Override
            public void shareToTimeline(Activity activity, ShareRequestVO.Builder request, IPlatformShareListener listener) {
            }

            @Override
            public void shareImagesToSession(Activity activity, String text, List<String> images, int requestCode, IPlatformShareListener listener) {
            }

            @Override
            public void shareImagesToTimeline(Activity activity, String text, List<String> images, int requestCode, IPlatformShareListener listener) {
            }
        };
        // The share service is put under LIB_SHARE in ProtocolManager's private services map by
        // reflection. The finally block removes it so later tests do not see it.
        Map<String, IRouterService> services = ReflectionHelpers.getField(ProtocolManager.getInstance(), "services");
        services.put("LIB_SHARE", service);
        try {
            assertEquals(0, call("event.share.dialog", "{\"shareTitle\":\"Spring sale\",\"shareUrl\":\"" + pageUrl
                    + "\",\"shareDesc\":\"All week\",\"shareImageUrl\":\"" + pageUrl + "?img\",\"platforms\":[{\"platform\":1}]}")
                    .getInt("errno"));
            WebShareDialog dialog = (WebShareDialog) ShadowDialog.getLatestDialog();
            // Platform 1 is the only item. Clicking it must call shareToSession with the title,
            // url, description and image url taken from the page's params.
            dialog.getPlatformLayout().getChildAt(0).performClick();
            assertNotNull(shared[0]);
            ShareRequestVO request = shared[0].getRequest();
            assertEquals("Spring sale", request.getTitle());
            assertEquals(pageUrl, request.getUrl());
            assertEquals("All week", request.getDesc());
            assertEquals(pageUrl + "?img", request.getImageUrl());
        } finally {
            services.remove("LIB_SHARE");
        }
    }

    @Test
    public void screenCaptureSavesAndShares() throws Exception {
        // The answer is read right after send without idling. The capture must both save the image
        // as one album row and start a chooser intent for sharing it.
        String id = send("event.screen.capture", "{\"base64Img\":\"" + pngBase64() + "\"}");
        assertEquals(0, answerFor(id).getInt("errno"));
        assertEquals(1, DeviceMediaStore.rows.size());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
