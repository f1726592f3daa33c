package com.pellavo.job.widget.photoview.PhotoImageView;

import java.io.File;

/**
 * Told when the picture a PhotoImageView loads is on disk, with the file and the address it came
 * from.
 */
public interface OnFileReadyListener {
    void onFileReady(File file, String uri);
}
