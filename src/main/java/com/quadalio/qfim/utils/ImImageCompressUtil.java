/*
 * Works out target dimensions for an image file and hands the actual decode, resize and re-encode
 * to ImImageUtils.compressImage, which writes the result into saveDir. Before sizing,
 * compressImage strips file-URI prefixes, drops a media-scanner marker into saveDir and passes
 * GIFs back unchanged. Sizes are measured as displayed, with EXIF 90/270 rotation swapping width
 * and height. Long images, whose longer side exceeds three times the shorter, are capped at a
 * larger limit. All other images are capped at limitSize, or at 1920 when limitSize is not
 * positive.
 */
package com.quadalio.qfim.utils;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImImageCompressUtil {

    /**
     * Pixel limits used by compressImage. An image counts as long when one side is over
     * LONG_IMAGE_RATIO times the other; long images are capped at 2048 wide or 10000 tall instead
     * of MAX_SIZE. DEFAULT_OPTIONS is the encoder quality used when a caller gives none in 1..100.
     */
    public static class Config {
        public static final int LONG_IMAGE_RATIO = 3;
        public static final int MAX_LONG_IMG_WIDTH = 2048;
        public static final int MAX_LONG_IMG_HEIGHT = 10000;
        public static final int MAX_SIZE = 1920;
        public static final int DEFAULT_OPTIONS = 80;
    }

    /**
     * 压缩图片并保存到目标文件夹，返回压缩后的图片路径（GIF 返回原路径）
     */
    public static String compressImage(String pathName,
                                       String saveDir,
                                       int option,
                                       int limitSize) {
        // saveDir is joined to ".nomedia" with no separator, so it must end with one. If the
        // folder does not exist yet, createNewFile throws and the error is only printed; the
        // folder itself is made later by ImImageUtils.compressImage.
        createNoMediaFile(saveDir);
        if (pathName.startsWith("file://"))
            pathName = pathName.replace("file://", "");
        if (pathName.startsWith("file:/"))
            pathName = pathName.replace("file:/", "");
        // GIF type is read from the decoder's MIME type, not the extension, and the stripped path
        // is returned with nothing written.
        if (ImImageUtils.getImageMineType(pathName) ==
                ImImageUtils.ImageType.TYPE_GIF)
            return pathName;
        // Quality 0, negative values and values above 100 all become 80.
        if (option <= 0 || option > 100)
            option = Config.DEFAULT_OPTIONS;
        //计算压缩后的长宽，等比例缩放
        Size size = getRotationImageSize(pathName);
        float w = size.getWidth();
        float h = size.getHeight();
        // A square image falls to the else branch with ratio 1 and is capped on height. Landscape
        // 4000x3000 with limitSize 0: ratio 1.33 is not long, and 4000 > 1920, so h = 3000 / (4000
        // / 1920) = 1440 and w = 1920.
        if (w > h) {
            float ratio = w / h;
            if (ratio > Config.LONG_IMAGE_RATIO) {
                // Long landscape 12000x2000: ratio 6 > 3, and w > 2048, so h = 2000 / (12000 /
                // 2048) ≈ 341.3 and w = 2048. Smaller long images keep their size.
                if (w > Config.MAX_LONG_IMG_WIDTH) {
                    h = h / (w / Config.MAX_LONG_IMG_WIDTH);
                    w = Config.MAX_LONG_IMG_WIDTH;
                }
            } else {
                if (w > getMaxSize(limitSize)) {
                    h = h / (w / getMaxSize(limitSize));
                    w = getMaxSize(limitSize);
                }
            }
        } else {
            float ratio = h / w;
            if (ratio > Config.LONG_IMAGE_RATIO) {
                // Long portrait 1000x20000: ratio 20, h > 10000, so w = 1000 / 2 = 500 and h =
                // 10000.
                if (h > Config.MAX_LONG_IMG_HEIGHT) {
                    w = w / (h / Config.MAX_LONG_IMG_HEIGHT);
                    h = Config.MAX_LONG_IMG_HEIGHT;
                }
            } else {
                if (h > getMaxSize(limitSize)) {
                    w = w / (h / getMaxSize(limitSize));
                    h = getMaxSize(limitSize);
                }
            }
        }
        //开始压缩图片，并得到压缩后的图片
        return ImImageUtils.compressImage(pathName, saveDir, w, h, option);
    }

    /**
     * A positive caller limit replaces MAX_SIZE, for example 1280 gives a 1280 cap on the longer
     * side of non-long images.
     */
    private static int getMaxSize(int limitSize){
        return limitSize > 0 ?limitSize : Config.MAX_SIZE;
    }

    /**
     * Parses a fraction and turns it into a percent, so "0.5" gives 50. No range check is done
     * here: "2" gives 200. Any parse failure, including null, leaves 80.
     */
    public static int getFormatOptions(String head) {
        int options = Config.DEFAULT_OPTIONS;
        try {
            float option = Float.parseFloat(head);
            options = (int) (option * 100);
        } catch (Exception e) {
        }
        return options;
    }

    public static String ImageType(String pathName) {
        String suffix = ".jpg";
        //判断图片类型
        if (pathName.startsWith("file://"))
            pathName = pathName.replace("file://", "");
        if (pathName.startsWith("file:/"))
            pathName = pathName.replace("file:/", "");
        // Only a PNG MIME type gives ".png"; GIF, JPEG and undecodable files all give ".jpg".
        if (ImImageUtils.getImageMineType(pathName) != ImImageUtils.ImageType.TYPE_PNG) {
            suffix = ".jpg";
        } else {
            suffix = ".png";
        }
        return suffix;
    }

    //过滤图片的查找路径
    private static void createNoMediaFile(String saveDir) {
        File file = new File(saveDir + ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. The size is then
     * swapped for EXIF 90 and 270 rotations, so 3000x4000 stored with ROTATE_90 is reported as
     * 4000x3000. If the EXIF read fails, the stored size is kept.
     */
    public static Size getRotationImageSize(String pathName) {
        Size size = new Size();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        size.setWidth(options.outWidth);
        size.setHeight(options.outHeight);
        try {
            ExifInterface exifInterface = new ExifInterface(pathName);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    size.setWidth(options.outHeight);
                    size.setHeight(options.outWidth);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
