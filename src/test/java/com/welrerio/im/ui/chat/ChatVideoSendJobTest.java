/*
 * Sends a recorded video from the chat and checks it end to end under Robolectric. After the IM
 * sign-in, the test opens a merchant chat and hands it the recorder's result for a small file,
 * then waits for the message to be sent. It then fetches the video's record through VideoManager's
 * API and downloads that record's file URL to compare the bytes. Shadowed media metadata supplies
 * the duration that ends up in the message body.
 */
package com.welrerio.im.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import cn.altavik.android.rudolph.Rudolph;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22, sending a video in the chat: the recorded video is uploaded to the VOD service with an
 * upload credential from the IM API, and the message carrying its VOD id goes out through the IM
 * socket; the video's record serves the uploaded file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatVideoSendJobTest {
    private Application app;

    @Before
    public void imLoggedIn() throws Exception {
        // Same sign-in as the photo tests, but without the permission grants.
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void aRecordedVideoIsUploadedAndSentWithItsVideoId() throws Exception {
        // Opens the chat the same way the photo test's openChat does, waiting for state 2.
        IMKing.startChat(app, "X404", IMKing.DEFAULT_LOCATION_TYPE, null);
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainLooper.await(() -> chat.presenter.getChatState() == 2);
        // The file content is fixed here so the downloaded copy can be compared with it at the
        // end.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', (byte) 0xff, 1, 2, 3};
        File video = File.createTempFile("record-", ".mp4");
        Files.write(video.toPath(), bytes);
        // Robolectric's retriever returns 15800 as the duration for this path; the body's 15
        // checked below is that value cut to whole seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15800");

        // what the recorder hands back
        chat.onActivityResult(1005, Activity.RESULT_OK, new Intent()
                .putExtra("result_type", 4002).putExtra("output_path", video.getPath()));

        // The message is taken right away as the last one in the list; the wait is on its send
        // state, not on the list.
        MChatMessage sent = chat.presenter.getChatMessages().get(chat.presenter.getChatMessages().size() - 1);
        MainLooper.await(() -> sent.getSendState() == 1);
        VideoBody body = sent.getBodyOf(VideoBody.class);
        assertFalse(body.videoId.isEmpty());
        assertEquals(15, (int) body.duration);
        // The recipient checked is g-platform, not the merchant code the chat was opened with.
        assertEquals("g-platform", sent.getToId());
        AtomicReference<VideoInfo> info = new AtomicReference<>();
        // The record is fetched asynchronously, and the observer stores it for the wait below.
        VideoManager.get().getApiWrapper().getVideoInfo(body.videoId).subscribe(new IMHttpObserver<VideoInfo>() {
            @Override
            public void onResponse(VideoInfo data) {
                info.set(data);
            }
        });
        MainLooper.await(() -> info.get() != null);
        // The record's file URL serves exactly the bytes written to the temp file.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(info.get().getFileUrl()).build()).execute()) {
            assertArrayEquals(bytes, file.body().bytes());
        }
    }
}
