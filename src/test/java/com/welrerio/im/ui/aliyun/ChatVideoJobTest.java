/*
 * Robolectric tests of a received video in the chat: tapping its picture starts the player
 * activity with a backend URL or a local file path, a tap in selection mode only selects, an
 * unknown video id shows a toast, and an upload without a valid token reports empty results. Setup
 * installs the IM test state, signs in, starts the backend and builds a resumed activity, and
 * every test then works through helpers. received() binds a holder for a video body and tap() taps
 * its picture. upload() and the request counters compare backend traffic before and after an
 * action.
 */
package com.welrerio.im.ui.aliyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.bridalix.x.StartJobs.tapAt;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.im.akc.api.AkcHeaderInterceptor;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.viewholder.RecvVideoViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Job 22, watching a video in the chat: a received video, tapped, opens the player with the
 * video's file URL; then the branches of playing and uploading (the send itself:
 * ChatVideoSendJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatVideoJobTest {
    private Application app;
    private Activity activity;
    /**
     * Base URL returned by Backend.start(); the first test prefixes it to the expected player URL.
     */
    private String backend;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        ImUiTests.install();
        ImUiTests.signIn("u-2001");
        // The returned address is kept because the player URL the first test expects is built from
        // it.
        backend = Backend.start();
        ImUiTests.imLoggedIn();
        // A resumed activity; it hosts the holder's views, supplies the context for the upload and
        // is where taps land.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    /**
     * The name is the temp file's suffix, so ".mp4" gives a file ending in .mp4 under the "chat-"
     * prefix; the bytes replace anything already in it.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File f = File.createTempFile("chat-", name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** As ChatPresenter.sendVideo calls it: the video's path, then its cover's. */
    private String[] upload(File video, File cover) {
        // The callback cannot assign a local variable, so it stores the (videoId, coverUrl) pair
        // here, and the await below polls until it is non-null.
        AtomicReference<String[]> result = new AtomicReference<>();
        VideoUtils.uploadVideoToAliyun(activity, video.getPath(), cover.getPath(),
                (videoId, coverUrl) -> result.set(new String[]{videoId, coverUrl}));
        MainLooper.await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Counts every backend request so far whose path contains "/vod" or "/video/"; tests take a
     * count before an action and compare after, e.g. 3 before and 3 after means nothing was
     * fetched.
     */
    private long videoRequests() {
        return Backend.get().requests.stream().filter(r -> r.getPath().contains("/vod") || r.getPath().contains("/video/")).count();
    }

    /**
     * Narrower than videoRequests: only paths starting with "/vod/upload", so the count covers
     * upload calls alone.
     */
    private int vodUploads() {
        return (int) Backend.get().requests.stream().filter(r -> r.getPath().startsWith("/vod/upload")).count();
    }

    /**
     * Builds a message of content type 3 from "cs-1" holding the body and binds it after the
     * message and click listener are set, so binding sees both. The listener sets the title to
     * "selected" so the selection path can be detected, and the item view becomes the content view
     * so it is laid out and can be tapped.
     */
    private RecvVideoViewHolder received(VideoBody body) {
        MChatMessage message = new MChatMessage();
        message.setFromId("cs-1");
        message.setContentType(3);
        message.setBodyByObject(body);
        RecvVideoViewHolder holder = new RecvVideoViewHolder(new FrameLayout(activity));
        holder.setMessage(message);
        holder.setClickListener(v -> activity.setTitle("selected"));
        holder.bindMessage();
        activity.setContentView(holder.itemView);
        return holder;
    }

    /** A tap where the received video's picture shows. */
    private void tap(RecvVideoViewHolder holder) {
        // Runs queued main-looper work, such as layout, before tapping, so the picture has its
        // on-screen position.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapAt(activity, holder.receImageView);
    }

    /**
     * With only a videoId and no local file, the player is expected to get backend + "/vod/files/"
     * + id + ".mp4", e.g. ".../vod/files/vod-1001.mp4", plus the id and a non-empty akId.
     */
    @Test
    public void tappingAReceivedVideoOpensThePlayerWithItsFileUrl() {
        VideoBody body = new VideoBody();
        body.videoId = "vod-1001";
        tap(received(body));

        // The activity is started asynchronously, so the test polls with peek first;
        // getNextStartedActivity then consumes the intent.
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity_.class.getName(), player.getComponent().getClassName());
        assertEquals(backend + "/vod/files/vod-1001.mp4", player.getStringExtra("video_path"));
        assertEquals("vod-1001", player.getStringExtra("vid"));
        // it was fetched with a read credential
        assertFalse(player.getStringExtra("akId").isEmpty());
    }

    /**
     * A file named like body.filename in public DCIM makes the player get its local path, and the
     * request count taken before the tap must not change. The intent is read right after the tap,
     * without waiting.
     */
    @Test
    public void aVideoKeptOnThePhonePlaysFromItsFileWithoutCredentials() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Files.write(new File(dcim, "kept.mp4").toPath(), new byte[]{1, 2, 3});
        VideoBody body = new VideoBody();
        body.filename = "kept.mp4";
        body.videoId = "vod-1001";
        long requests = videoRequests();

        tap(received(body));

        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(new File(dcim, "kept.mp4").getPath(), player.getStringExtra("video_path"));
        assertEquals(requests, videoRequests());
    }

    /**
     * setShowCheckBox(true) followed by a second bindMessage re-binds the holder in selection
     * mode. The tap must then run the click listener (title "selected"), leave imagePlay disabled
     * and start nothing.
     */
    @Test
    public void whileMessagesAreSelectedATapSelectsTheVideoInsteadOfPlayingIt() {
        VideoBody body = new VideoBody();
        body.videoId = "vod-1001";
        RecvVideoViewHolder holder = received(body);
        holder.setShowCheckBox(true);
        holder.bindMessage();

        tap(holder);

        assertEquals("selected", activity.getTitle().toString());
        assertFalse(holder.imagePlay.isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The toast comes asynchronously, so the test waits for it before checking its text and that
     * no activity was started.
     */
    @Test
    public void aVideoTheServiceDoesNotKnowIsNotOpened() {
        VideoBody body = new VideoBody();
        body.videoId = "vod-gone";
        tap(received(body));

        MainLooper.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("视频获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The valid token is saved and the Authorization header swapped for "expired-token". The
     * upload must report two empty strings with no new /vod/upload request, and the finally block
     * restores the token even when an assertion fails.
     */
    @Test
    public void withoutAnUploadCredentialNothingIsUploadedAndTheSendFails() throws Exception {
        String valid = com.welrerio.im.akc.util.Config.userSettings().getImToken();
        AkcHeaderInterceptor.get().addHeader("Authorization", "expired-token");
        int uploads = vodUploads();
        try {
            String[] sent = upload(file(".mp4", new byte[]{1}), file(".jpg", new byte[]{2}));

            assertArrayEquals(new String[]{"", ""}, sent);
            assertEquals(uploads, vodUploads());
        } finally {
            AkcHeaderInterceptor.get().addHeader("Authorization", valid);
        }
    }
}
