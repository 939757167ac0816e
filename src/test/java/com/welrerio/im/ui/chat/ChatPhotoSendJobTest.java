/*
 * Drives sending pictures from the chat end to end under Robolectric. After the IM sign-in, most
 * tests open a merchant chat and walk the more panel, the album screen or the camera screen. Each
 * screen's result is handed back to the chat with receiveResult, as the system would do when the
 * screen finishes. The picture helper puts a real PNG file and its MediaStore row on the device,
 * so the album screens have something to list. Results are checked on the presenter's message
 * list, on the uploaded file fetched back over HTTP, and on the chat's views; two tests drive
 * failed uploads, one from a missing file and one from an unreachable file server.
 */
package com.welrerio.im.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bridalix.x.StartJobs.tapAt;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.x.channel.XForwardChannelsTest;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.media.CameraActivity;
import com.welrerio.im.ui.chat.media.ImagePagerActivity;
import com.welrerio.im.ui.chat.media.PhotoActivity;
import com.welrerio.im.ui.chat.media.photo.PhotoGridItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import cn.altavik.android.rudolph.Rudolph;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job 22, sending pictures in the chat: a photo picked from the album in PhotoActivity (opened
 * from the more panel's 相册; the camera from its 拍照) is
 * uploaded to the IM file server and goes out through the IM socket as an image message with the
 * uploaded file's address; tapping it in the chat opens the pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPhotoSendJobTest {
    private Application app;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The application is stored on MXApp first, then Rudolph and the IM test setup are
        // initialised, and the user signs in before the IM login, in the order written here.
        MXApp.application = app;
        Rudolph.init(app);
        ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
        // Camera and storage permissions are granted to the application before any test opens the
        // camera or album screens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
        // The file provider is reset after every test; the camera test also resets it at its
        // start.
        XForwardChannelsTest.freshFileProvider();
    }

    /** A picture of the given size put into the device's album, as the camera saves one; its file. */
    static File picture(int width, int height) throws Exception {
        // Encodes a blank RGB image of width by height as PNG in memory, and its byte count goes
        // into the SIZE column; for example, picture(64, 48) makes a row named IMG_64x48.png whose
        // size is the encoded length.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + width + "x" + height + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.SIZE, png.size());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting the row lets the resolver choose where the file lives, and the query below
        // reads that path back from the DATA column.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The cursor holds the one inserted row, and moveToNext puts it there before column 0
            // is read.
            c.moveToNext();
            File file = new File(c.getString(0));
            // The row carries only the path, so the folder is made and the PNG bytes are written
            // there, giving the album both a row and a readable file.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), png.toByteArray());
            return file;
        }
    }

    /** The merchant's chat, once in the given state (1 robot, 2 customer service). */
    private ChatActivity openChat(String merchantCode, int state) {
        IMKing.startChat(app, merchantCode, IMKing.DEFAULT_LOCATION_TYPE, null);
        // The chat is started asynchronously, so the test waits for a start to be queued on the
        // application before building ChatActivity from that intent.
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Returns only once the presenter reports the requested state, so later taps do not land
        // on a chat that is still being set up.
        MainLooper.await(() -> chat.presenter.getChatState() == state);
        return chat;
    }

    /** Taps 更多, then the more panel's entry with this word where it shows, once the served widgets are in. */
    private static void tapMoreEntry(ChatActivity chat, String word) {
        tapAt(chat, chat.findViewById(R.id.addMoreBtn));
        ArrayList<View> found = new ArrayList<>();
        MainLooper.await(() -> {
            // findViewsWithText appends to the list, so it is cleared on every poll; the wait ends
            // on exactly one match that has been laid out with a width, giving tapAt a sized view.
            found.clear();
            chat.findViewById(R.id.more_list_viewpager).findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            return found.size() == 1 && found.get(0).getWidth() > 0;
        });
        tapAt(chat, found.get(0));
    }

    private static void tapCell(PhotoActivity photos, int i) {
        // Taps the select mark mSelect of the i-th child of the grid, not the cell itself; i
        // counts the grid's current children.
        tapAt(photos, ((PhotoGridItem) photos.gv.getChildAt(i)).mSelect);
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentWithTheUploadedFilesAddress() throws Exception {
        // The picture is put into the album before the chat opens, so the album screen lists it as
        // cell 0.
        picture(64, 48);
        ChatActivity chat = openChat("X404", 2);

        tapMoreEntry(chat, "相册");
        // The more entry starts PhotoActivity for a result; the same intent builds that activity
        // and later tags the result sent back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, pick.intent).setup().get();
        tapCell(photos, 0);
        tapAt(photos, photos.btn_sure);
        // PhotoActivity's result code and intent go back to the chat as if the screen had
        // finished.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());

        List<MChatMessage> messages = chat.presenter.getChatMessages();
        // Waits for the newest message to have content type 1 and send state 1, the state in which
        // its ImageBody is read below.
        MainLooper.await(() -> !messages.isEmpty() && messages.get(messages.size() - 1).getContentType() == 1
                && messages.get(messages.size() - 1).getSendState() == 1);
        ImageBody body = messages.get(messages.size() - 1).getBodyOf(ImageBody.class);
        // Downloads the uploaded file from the address in the message and compares it byte for
        // byte with the local file the body points at.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(body.url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(new File(body.filePath).toPath()), file.body().bytes());
        }
        // 64 is the width given to picture above, so the body carries the picked image's real
        // width.
        assertEquals(64, body.imageWidth);

        // shown in the chat once 更多 closes its panel; a tap opens the pager on it
        tapAt(chat, chat.findViewById(R.id.addMoreBtn));
        // The first view with the sent_image id in the list is the one tapped.
        View image = chat.findViewById(R.id.listView).findViewById(R.id.sent_image);
        tapAt(chat, image);
        Intent pager = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Building the pager from the started intent checks that it sets up with what the chat
        // passed.
        Robolectric.buildActivity(ImagePagerActivity.class, pager).setup();
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSentFromItsPreview() throws Exception {
        // The file provider is reset before the chat opens, as in the teardown.
        XForwardChannelsTest.freshFileProvider();
        ChatActivity chat = openChat("X404", 2);
        tapMoreEntry(chat, "拍照");
        ShadowActivity.IntentForResult take = shadowOf(chat).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, take.intent).setup().get();

        // the camera app writes its shot where it was asked to
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        // The capture intent carries the output Uri; the shot is copied under the app's external
        // Pictures folder with that Uri's last segment as its name.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture(64, 48).toPath(), new File(app.getExternalFilesDir("Pictures"), out.getLastPathSegment()).toPath());
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // The main looper is idled so the camera screen handles the result before btn_right is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapAt(camera, camera.btn_right);
        shadowOf(chat).receiveResult(take.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // Same wait as the album test: the last message has content type 1 and send state 1.
        List<MChatMessage> messages = chat.presenter.getChatMessages();
        MainLooper.await(() -> !messages.isEmpty() && messages.get(messages.size() - 1).getContentType() == 1
                && messages.get(messages.size() - 1).getSendState() == 1);
    }

    @Test
    public void theAlbumListOpensFromTheTitleAndATappedAlbumFillsTheGrid() throws Exception {
        picture(64, 48);
        ChatActivity chat = openChat("X404", 2);
        // choosePicture opens the album screen directly, without going through the more panel.
        chat.choosePicture();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();

        // Tapping the title shows the album list as a dialog.
        tapAt(photos, photos.findViewById(R.id.tv_title));
        Dialog albums = ShadowDialog.getLatestDialog();
        assertTrue(albums.isShowing());
        ListView list = albums.findViewById(R.id.id_list_dir);
        assertEquals(2, list.getChildCount()); // all pictures, then the one folder
        // Row 1 is the folder holding the picture; picking it closes the dialog and fills the grid
        // with that folder's one photo.
        tapAt(albums, list.getChildAt(1));

        assertFalse(albums.isShowing());
        assertEquals(1, photos.gv.getChildCount());
    }

    @Test
    public void aPhotoWhoseUploadFailsIsMarkedForResendingInTheChat() throws Exception {
        ChatActivity chat = openChat("X404", 2);
        // The row stays in the album but its file is deleted, so the upload has nothing to read.
        File gone = picture(64, 48);
        gone.delete();

        // Hands the chat the result PhotoActivity returns, request code 1004 with the path list
        // under "filename", without opening the album.
        chat.onActivityResult(1004, Activity.RESULT_OK, new Intent().putStringArrayListExtra("filename",
                new ArrayList<>(Collections.singletonList(gone.getPath()))));

        // findViewById returns null until a row with a send-status mark exists, so both the mark's
        // presence and its visibility are awaited.
        MainLooper.await(() -> chat.findViewById(R.id.listView).findViewById(R.id.send_status) != null
                && chat.findViewById(R.id.listView).findViewById(R.id.send_status).getVisibility() == View.VISIBLE);
        List<MChatMessage> messages = chat.presenter.getChatMessages();
        // Send state -1 is the failed state asserted here and in the network test.
        assertEquals(-1, messages.get(messages.size() - 1).getSendState());
    }

    @Test
    public void anImageWhoseUploadFailsOnTheNetworkReportsTheFailureToItsSendCallback() throws Exception {
        IConfiguration config = com.welrerio.im.akc.util.Config.configuration();
        // The server address is saved so that finally can restore it, and later tests see the real
        // file server again.
        String server = config.getFileServerUrl();
        config.setFileServerUrl("http://127.0.0.1:1/upload/file"); // nothing listens there
        try {
            // The message is built and sent straight through IMService, without any chat screen.
            MChatMessage image = MessageFactory.newImageMessage("X404", UserType.NATURAL, MsgType.SINGLE, picture(64, 48));
            // A thread-safe list, so the callback can add to it while the test polls it.
            List<IMException> failures = new CopyOnWriteArrayList<>();
            IMService.get().sendMessage(image, false, new OnSendMessageCallback() {
                @Override public void onResponse(com.google.protobuf.GeneratedMessageLite<?, ?> response) {}
                @Override public void onFailed(IMException exception) { failures.add(exception); }
                @Override public void onTimeout() {}
            });

            MainLooper.await(() -> !failures.isEmpty());
            // The callback's failure and the message's own send state of -1 are both checked.
            assertEquals(-1, image.getSendState());
        } finally {
            config.setFileServerUrl(server);
        }
    }

    @Test
    public void theRobotChatTakesOnePictureAPick() throws Exception {
        // Two pictures, so the grid has cells 0 and 1 to select.
        picture(64, 48);
        picture(32, 32);
        // M001 in state 1 is the robot chat.
        ChatActivity chat = openChat("M001", 1);

        chat.choosePicture();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        tapCell(photos, 0);
        tapCell(photos, 1);
        tapAt(photos, photos.btn_sure);

        // Both cells were tapped, yet the result lists only one path.
        assertEquals(1, shadowOf(photos).getResultIntent().getStringArrayListExtra("filename").size());
    }
}
