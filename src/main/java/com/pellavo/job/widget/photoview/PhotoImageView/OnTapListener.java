package com.pellavo.job.widget.photoview.PhotoImageView;

/**
 * Told when the user taps on the picture itself.
 */
public interface OnTapListener {
    void onTap();
}
