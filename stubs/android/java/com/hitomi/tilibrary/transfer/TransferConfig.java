// Replacement for Transferee's TransferConfig: what the viewer shows (the image urls, the first
// one shown, the loader) and the list whose item views hold the thumbnails.
package com.hitomi.tilibrary.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class TransferConfig {

    ImageLoader imageLoader;
    List<String> sourceUrlList = new ArrayList<>();
    int nowThumbnailIndex;
    RecyclerView recyclerView;
    int imageId;

    private TransferConfig() {
    }

    public static Builder build() {
        return new Builder();
    }

    public static final class Builder {

        private final TransferConfig config = new TransferConfig();

        public Builder setImageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder setSourceUrlList(List<String> sourceUrlList) {
            config.sourceUrlList = sourceUrlList == null ? new ArrayList<String>() : new ArrayList<>(sourceUrlList);
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            config.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        /** The list whose item view with imageId shows each url's thumbnail; ends the builder. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }
    }
}
