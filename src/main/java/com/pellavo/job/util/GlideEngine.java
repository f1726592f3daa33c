/*
 * Image loader for the picture-selector library that forwards every load to the ILFactory loader,
 * exposed as a lazily created singleton. The context and the size limits are ignored, and the
 * pause and resume hooks do nothing.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.luck.picture.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ILFactory.getLoader().loadNet(imageView,url,null);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are unused, so the image loads exactly as in the other overloads.
        ILFactory.getLoader().loadNet(imageView,url,null);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        ILFactory.getLoader().loadNet(imageView,url,null);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片的控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ILFactory.getLoader().loadNet(imageView,url,null);
    }

    private GlideEngine() {
    }

    /**
     * 获取Glide引擎单例
     */
    public static GlideEngine createGlideEngine() {
        // The lock is taken only while the instance is unset, and the second check inside it stops
        // two threads from each creating an instance.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Requests are not tracked here, so there is nothing to pause or resume.
     */
    @Override
    public void pauseRequests(Context context) {

    }

    @Override
    public void resumeRequests(Context context) {

    }
}
