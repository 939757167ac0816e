// Stand-in for the SVGA animation parser (unserved): reads the named asset and reports it parsed or failed on the main thread; decodes no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Parses an animation from the app's assets. */
    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        SVGAVideoEntity entity;
        try (InputStream in = context.getAssets().open(assetName)) {
            entity = new SVGAVideoEntity(assetName);
        } catch (IOException e) {
            entity = null;
        }
        final SVGAVideoEntity result = entity;
        mainHandler.post(() -> {
            if (result != null) {
                completion.onComplete(result);
            } else {
                completion.onError();
            }
        });
    }

    public interface ParseCompletion {
        /** The animation was parsed. */
        void onComplete(SVGAVideoEntity videoItem);

        /** The animation could not be read. */
        void onError();
    }
}
