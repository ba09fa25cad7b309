// Stand-in for SVGAPlayer (com.opensource.svgaplayer), written for this project from its callers.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Looks the named file up in the app's assets and answers on the main looper: onComplete with
 * an empty SVGAVideoEntity when the asset exists, onError when it does not.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void parse(String assetsName, final ParseCompletion callback) {
        boolean found = false;
        try {
            InputStream in = mContext.getAssets().open(assetsName);
            in.close();
            found = true;
        } catch (IOException e) {
            // missing asset: onError below
        }
        final boolean ok = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            }
        });
    }
}
