// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this project from its callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView; pinch zoom is not provided. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
