/*
 * Drives the Flutter "image" and "obs" method channels as if Dart had called them, against a
 * Flutter page built by Robolectric. setUp starts the test backend, registers the channels,
 * initialises the runtime, takes the cached engine and opens the page: the router only records an
 * intent, and the test builds the activity from it. call() hands a MethodCall to the engine's Dart
 * executor with a Reply that records the answer, then idles the main looper. finishPicker runs the
 * picker the page started and returns its result to the page. The tests cover a picked picture and
 * its upload, an empty picker, missing permissions and a camera shot.
 */
package com.bridalix.flutter.runtime.channel;

import static com.bridalix.MainLooper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.channel.XChannel;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.FlutterArea;
import cn.altavik.android.rudolph.Rudolph;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter "image" channel: a picture picked through the picker, then uploaded through "obs". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickChannelTest {

    Application app;
    FlutterEngine engine;
    MXFlutterActivity page;

    /**
     * Records which Result callback fired: answered is set by all three, value only by success and
     * errorMessage only by error, so a test can tell "no answer yet" from "answered with null".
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
        // The static application is pointed at the Robolectric application before the routers and
        // the runtime below are initialised with it.
        MXApp.application = app;
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        IFlutterRuntime runtime = MXFlutterRuntimeRouter.getRuntime();
        runtime.registerChannels(XChannel.getChannels());
        runtime.init(app, "mainXapp");
        // FlutterEngineCache.get returns null for an unknown key, so if runtime.init stored no
        // engine under this key, every call() fails with a NullPointerException.
        engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine");
        new MXFlutterActivityRouter.Builder().setUrl("xapp://flutter.bridalix.com/releaseMaterial").build().start(app);
        // Starting the route from the application context only queues an intent under Robolectric;
        // setup() then takes the page through create, start and resume.
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
    }

    Reply call(String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        // The reply is handed to the channel's handler directly, so whatever it answers lands in
        // the Reply fields.
        engine.getDartExecutor().handleMethodCallFromDart(channel, new MethodCall(method, args), reply);
        // Idling runs the work posted to the main thread, so answers given there are already in
        // the reply on return; answers from other threads may still be pending, which is why the
        // upload test awaits.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Runs the picker the channel started and hands its result back to the page. */
    void finishPicker() {
        ShadowActivity.IntentForResult started;
        // Skips anything else the page started for a result before the picker; when the queue runs
        // out first, the assertion fails the test.
        do {
            started = shadowOf(page).getNextStartedActivityForResult();
            assertNotNull("the picker was not opened", started);
        } while (!MatisseActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        // The picker runs with the very intent the page sent, and its result code and data are
        // delivered back against that intent so the page can match the request.
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedPictureIsAnsweredAndUploads() throws Exception {
        // Granted before the call so the channel goes on to open the picker; the permission test
        // leaves them out.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400×400 JPEG in the public Pictures folder gives the picker one image to return;
            // the empty-picker test writes none.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Reply picked = call("image", "pickImage", new HashMap<>());
        finishPicker();
        assertTrue(picked.answered);
        Map<?, ?> image = (Map<?, ?>) picked.value;
        String imageData = (String) image.get("imageData");
        // imageData must be the Base64 of the file's exact bytes; flag 0 is Base64.DEFAULT.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), android.util.Base64.decode(imageData, 0));

        // the Dart side uploads what it got
        Map<String, Object> upload = new HashMap<>();
        upload.put("type", "image/jpeg");
        upload.put("imageData", imageData);
        Reply uploaded = call("obs", "obsUpload", upload);
        // The upload answers after call() returns, so the test polls until a callback fires.
        await(() -> uploaded.answered);
        String url = (String) uploaded.value;
        assertTrue(url.startsWith(Backend.get().url()));
        // The uploaded file's key is the URL's last path segment, e.g. a URL ending in "/x.jpg" is
        // looked up as "x.jpg" among the backend's stored files.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), FlutterArea.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void pickerWithNothingToPickAnswersCancel() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Reply picked = call("image", "pickImage", new HashMap<>());
        finishPicker();
        // With no image in storage, the picker's result makes the channel answer an error whose
        // message is "cancel".
        assertEquals("cancel", picked.errorMessage);
    }

    @Test
    public void withoutPermissionNoPickerOpens() {
        Reply picked = call("image", "pickImage", new HashMap<>());
        // The refusal arrives within call(); the loop then drains every started-for-result intent
        // and fails if any of them was the picker.
        assertEquals("failed", picked.errorMessage);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            assertFalse(MatisseActivity.class.getName().equals(next.intent.getComponent().getClassName()));
        }
    }

    @Test
    public void takenPhotoIsAnswered() throws Exception {
        // Write permission is not granted here, unlike the picker tests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a camera app on the device
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // A made-up camera activity is registered for ACTION_IMAGE_CAPTURE so the capture intent
        // resolves; it is never run.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        Reply taken = call("image", "takePhoto", new HashMap<>());
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(page).getNextStartedActivityForResult();
            assertNotNull("the camera was not opened", started);
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()));
        // the camera writes its shot where it was asked to
        android.net.Uri output = started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The shot goes into the app's external cache "pics" folder under the requested Uri's last
        // segment, which is where the channel reads it back.
        File shot = new File(new File(app.getExternalCacheDir(), "pics"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the channel has to read the file at the Uri it
        // passed.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Read without waiting, so the answer must arrive during receiveResult.
        Map<?, ?> image = (Map<?, ?>) taken.value;
        assertEquals("image/jpeg", image.get("type"));
        assertArrayEquals(Files.readAllBytes(shot.toPath()), android.util.Base64.decode((String) image.get("imageData"), 0));
    }
}
