package com.bridalix.arch.hybrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Backend;
import backend.FlutterArea;

/**
 * Job 27 from a web page, with the app started as it is (its properties loaded at start): a picture
 * the page picked goes to the picture service (event.media.uploadFile), and its address comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUploadJobTest extends WebBridgeTestBase {

    @Test
    public void aPickedPictureIsUploadedAndItsAddressComesBack() throws Exception {
        File picture = new File(app.getCacheDir(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        JSONObject answer = call("event.media.uploadFile", "{\"localUrl\":\"" + picture.getAbsolutePath() + "\"}");

        assertEquals(answer.toString(), 0, answer.getInt("errno"));
        String url = answer.getJSONObject("data").getString("url");
        assertTrue(url, url.startsWith(Backend.get().url() + "/files/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), FlutterArea.files.get(url.substring(url.lastIndexOf('/') + 1)));
    }
}
