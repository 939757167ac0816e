/*
 * Background task that downloads each image URL in the first list it receives. Each image is
 * decoded to a Bitmap, saved through FileUtils.saveBitmap under a timestamp-and-position filename,
 * and its saved path is collected. The result holds only the paths that saved successfully. It is
 * null when the input list is null or when an IOException stops the run.
 */
package com.bridalix.arch.share.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bridalix.arch.share.utils.FileUtils;
import com.bridalix.arch.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadAsyncTask extends AsyncTask<List<String>, Integer, List<String>> {
    public interface OnLoadListener {
    }

    @Override
    public void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public List<String> doInBackground(List<String>... lists) {
        try {
            List<String> sucPaths = new ArrayList<>();
            // Only the first varargs list is processed; any further lists are ignored.
            List<String> list = lists[0];
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String item = list.get(i);
                    // The item's position is appended to the filename built below.
                    String index = i + "";
                    URL picUrl = new URL(item);
                    HttpURLConnection httpConn = (HttpURLConnection) picUrl.openConnection();
                    // Responses other than 200 skip decoding and saving, but the connection is
                    // still disconnected below.
                    if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = httpConn.getInputStream();
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(is);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws.
                            is.close();
                        }
                        // Only URLs ending in .png or .PNG are saved as PNG; anything else,
                        // including a .png URL followed by a query string, gets .jpg.
                        boolean isPng = item.endsWith(".png") || item.endsWith(".PNG");
                        String extension = isPng ? ".png" : ".jpg";
                        // For example, with currentTimeMillis 5000 and item 3 of a JPEG URL the
                        // name is "50003.jpg".
                        String filename = System.currentTimeMillis() + index + extension;
                        String sucPath = FileUtils.saveBitmap(bitmap, filename, true);
                        // Failed saves are left out, so the returned list can be shorter than the
                        // input.
                        if(!StringUtils.isEmpty(sucPath)){
                            sucPaths.add(sucPath);
                        }
                    }
                    httpConn.disconnect();
                }
            }
            // A null input list yields null rather than an empty list.
            return list != null ? sucPaths : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(List<String> result) {
        super.onPostExecute(result);
        try {
            // A null result means either no list was given or an IOException stopped the download.
            if (result != null) {
                int size = result.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
