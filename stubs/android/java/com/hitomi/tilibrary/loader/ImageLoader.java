// Replacement for Transferee's ImageLoader: loads one image of the viewer into its ImageView.
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    /** Loads the url into the view, showing the placeholder (may be null) until it arrives. */
    void showImage(String url, ImageView imageView, Drawable placeholder);
}
