// Replacement for PhotoView 2.x's OnOutsidePhotoTapListener: told of a tap outside the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
