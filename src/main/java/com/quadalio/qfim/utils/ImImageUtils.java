/*
 * Decodes image files, applies EXIF rotation, scales them down and re-encodes them into a save
 * folder, plus small helpers for MIME sniffing, EXIF angles and TextView drawables. The main path
 * is compressImage: getOriginBitmap decodes with a sample size, executeMatrix rotates and fits the
 * bitmap inside the max box, and compressImageToFile encodes, writes and recycles it.
 * saveCompressImage is a separate path. It decodes at full size, picks an exact target size from
 * maxWidth, and uses compressBySize to scale then rotate. Type checks read only the file header,
 * so file content rather than extension decides PNG, GIF or JPEG.
 */
package com.quadalio.qfim.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImImageUtils {
    /**
     * outMimeType looks like "image/gif"; substring(6) removes the six-character "image/" prefix
     * before comparing case-insensitively. A null or empty type becomes a placeholder that never
     * equals "gif", so unreadable files give false.
     */
    public static boolean isGifImage(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        String type = opts.outMimeType;
        Log.d("image type -> ", type+"");
        type = TextUtils.isEmpty(type) ? "未能识别的图片": type.substring(6, type.length());
        if (TextUtils.equals(type.toLowerCase(), "gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * "Orientation" 读取图片旋转角度
     *
     * @param path 图片路径
     * @return 图片旋转角度
     */
    public static int getImageRotationAngle(String path) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            ImLogUtils.d("getExifProemtation", "cannot read exif" + e);
        }
        return degree;
    }

    /**
     * Steps run in a fixed order: the bitmap is decoded first, then the folder is created, then
     * the GIF check returns the original path. The output name is saveDir plus the current
     * milliseconds, so saveDir must end with a separator. If decoding fails, executeMatrix returns
     * null, compressImageToFile returns false, and the original path comes back instead of a new
     * file.
     */
    public static String compressImage(String pathName, String saveDir, float maxWidth, float maxHeight, int opts) {
        Bitmap bitmap = getOriginBitmap(pathName, maxWidth, maxHeight);
        File saveDirPath = new File(saveDir);
        if (!saveDirPath.exists()) saveDirPath.mkdirs();
        if (getImageMineType(pathName) == ImageType.TYPE_GIF) return pathName;
        String savePath = "";
        if (getImageMineType(pathName) == ImageType.TYPE_PNG) {
            savePath = saveDir + System.currentTimeMillis() + ".png";
        } else {
            savePath = saveDir + System.currentTimeMillis() + ".jpg";
        }
        File saveTargetFile = new File(savePath);
        boolean flag = compressImageToFile(executeMatrix(pathName, bitmap, maxWidth, maxHeight), saveTargetFile, getImageMineType(pathName), opts);
        //如果处理失败 返回原图片路径
        if (flag) {
            return savePath;
        } else {
            return pathName;
        }
    }

    /**
     * Builds one matrix that rotates by the EXIF angle and then, only if the displayed size
     * exceeds the box, scales uniformly. It never enlarges. Example: a 3000x4000 decoded bitmap
     * tagged ROTATE_90 is treated as 4000x3000; with a 1920x1440 box, the scale is min(0.48, 0.48)
     * = 0.48, and the output is 1920x1440. If EXIF cannot be read, ori stays normal and no
     * rotation is applied.
     */
    public static Bitmap executeMatrix(String pathName, Bitmap originBitmap, float maxWidth, float maxHeight) {
        if (originBitmap == null) return null;
        int ori = ExifInterface.ORIENTATION_NORMAL;
        Matrix matrix = new Matrix();
        try {
            ExifInterface exifInterface = new ExifInterface(pathName);
            ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int w, h;
        // Width and height are swapped for 90/270 so the fit test uses the size after rotation,
        // matching how compressImage computed the box.
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                w = originBitmap.getHeight();
                h = originBitmap.getWidth();
                break;
            default:
                w = originBitmap.getWidth();
                h = originBitmap.getHeight();
                break;
        }
        //主动计算压缩比例
        if (w > maxWidth || h > maxHeight) {
            float scale = Math.min(maxWidth / w, maxHeight / h);
            matrix.postScale(scale, scale);
        }
        // The whole source rectangle is transformed with filtering on, so the new bitmap's size is
        // the rotated and scaled size.
        return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
    }

    /**
     * 适当压缩图片，防止OOM
     */
    public static Bitmap getOriginBitmap(String pathName, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Size size = getRotationImageSize(pathName);
        int BITPERPIXEL = 2;
        // options is newly created, so inPreferredConfig holds the platform default, ARGB_8888,
        // and 4 bytes per pixel is used here.
        switch (options.inPreferredConfig) {
            case ARGB_8888:
                BITPERPIXEL = 4;
                break;
            case ALPHA_8:
                BITPERPIXEL = 1;
                break;
            case ARGB_4444:
            case RGB_565:
            default:
                BITPERPIXEL = 2;
                break;
        }
        float imageSize = size.getWidth() * size.getHeight() * BITPERPIXEL / 1024 / 1024;
        long maxMemory = (Runtime.getRuntime().maxMemory() / 1024 / 1024) / 2;
        float allowSize = maxMemory;
        int canUse = (int) Math.sqrt(imageSize / allowSize);
        Log.d("yc", "imageSize====>" + imageSize + "allowSize===>" + allowSize);
        // When width equals height, the height cap decides; the integer cast truncates, so
        // 3800/1920 gives 1 rather than 2.
        int tSize = size.getWidth() > size.getHeight() ? (int) (size.getWidth() / maxWidth) : (int) (size.getHeight() / maxHeight);
        tSize = tSize > 0 ? tSize : 1;
        options.inSampleSize = tSize > canUse ? tSize : canUse;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 压缩图片
     */
    public static boolean compressImageToFile(Bitmap bitmap, File targetFile, int imageType, int options) {
        if (bitmap == null) return false;
        boolean flag = false;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        if (imageType != ImageType.TYPE_PNG) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, options, os);
        }
        byte[] buffer = os.toByteArray(); //压缩后的图片数据
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            fos.write(buffer);
            fos.flush();
            fos.close();
            // Clearing fos after a successful close stops the finally block from closing it a
            // second time.
            fos = null;
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null)
                bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    //过滤图片的查找路径
    public static void createNoMediaFile(String saveDir) {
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
     * Codes returned by getImageMineType; TYPE_JPEG also covers every type that is neither GIF nor
     * PNG.
     */
    public static class ImageType {
        public final static int TYPE_GIF = 1;
        public final static int TYPE_JPEG = 2;
        public final static int TYPE_PNG = 3;
    }

    public static String saveCompressImage(String pathName, String saveDir, int maxWidth) {
        if (pathName.startsWith("file://"))
            pathName = pathName.replace("file://", "");
        if (ImImageUtils.isGifImage(pathName)) return pathName;
        Log.e("saveCompressImage", "pathName==>" + pathName);
        String fileName;
        if (pathName.contains(".png")) {
            fileName = System.currentTimeMillis() + ".png";
        } else {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ImImageUtils.createNoMediaFile(saveDir);
        File file = new File(dir, fileName);
        try {
            // The file is decoded at full resolution; a null result makes getWidth throw, which
            // the outer catch swallows.
            Bitmap bitmap = BitmapFactory.decodeFile(pathName);
            int origin_w = bitmap.getWidth();
            int origin_h = bitmap.getHeight();
            ImLogUtils.e("saveCompressImage", "原始图片Width==>" + origin_w);
            ImLogUtils.e("saveCompressImage", "原始图片Height==>" + origin_h);
            int rotate = getImageRotationAngle(pathName);
            ImLogUtils.e("saveCompressImage", "旋转角度rotate==>" + rotate);
            int width;
            int height;
            // Landscape below a 2:1 ratio gets width maxWidth and proportional height: 4000x3000
            // with maxWidth 1280 gives 1280x960. Images at 2:1 or beyond, and square images, keep
            // their original size. Targets are computed on the unrotated bitmap, and smaller
            // images are scaled up to maxWidth as well.
            if (origin_w > origin_h) {
                float ratio = origin_w * 1.0f / origin_h;
                if (ratio >= 2f) {
                    width = origin_w;
                    height = origin_h;
                } else {
                    width = maxWidth;
                    height = (int) (maxWidth / ratio);
                }
            } else if (origin_w == origin_h) {
                width = origin_w;
                height = origin_h;
            } else {
                float ratio = origin_h * 1.0f / origin_w;
                if (ratio >= 2f) {
                    width = origin_w;
                    height = origin_h;
                } else {
                    // Portrait mirror of the above: 3000x4000 with maxWidth 1280 gives 960x1280,
                    // the long side again equal to maxWidth.
                    width = (int) (maxWidth / ratio);
                    height = maxWidth;
                }
            }
            ImLogUtils.e("saveCompressImage", "计算之后Width==>" + width);
            ImLogUtils.e("saveCompressImage", "计算之后Height==>" + height);
            // compressBySize scales to exactly width x height and then rotates, so a 4000x3000
            // bitmap tagged 90 degrees comes out 960x1280.
            Bitmap newBmp = ImImageUtils.compressBySize(bitmap, width, height, rotate);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is time-based; if a file with that name already exists, nothing is written,
            // both bitmaps stay unrecycled, and the existing file's path is returned.
            if (!file.exists()) {
                BufferedOutputStream bos = null;
                try {
                    file.createNewFile();
                    ImLogUtils.e("saveCompressImage", "dir==>" + file.toString());
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    if (fileName.contains(".png")) {
                        newBmp.compress(Bitmap.CompressFormat.PNG, ImImageCompressUtil.Config.DEFAULT_OPTIONS, bos);
                    } else {
                        newBmp.compress(Bitmap.CompressFormat.JPEG, ImImageCompressUtil.Config.DEFAULT_OPTIONS, bos);
                    }
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Both bitmaps are recycled here only when the write block ran; isRecycled
                    // guards against a second recycle if the two are the same object.
                    if (bitmap != null && bitmap.isRecycled() == false) {
                        bitmap.recycle();
                    }
                    if (newBmp != null && newBmp.isRecycled() == false) {
                        newBmp.recycle();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return saveDir + fileName;
    }

    /**
     * Width and height are scaled independently, so the result matches maxWidth x maxHeight
     * exactly and the aspect ratio can change. Rotation is applied after scaling, so for 90 or 270
     * the output dimensions are swapped. A null source gives null.
     */
    public static Bitmap compressBySize(Bitmap src, int maxWidth, int maxHeight, int rotate) {
        // 获得图片的宽高
        if (src == null) return null;
        int width = src.getWidth();
        int height = src.getHeight();
        // 计算缩放比例
        float scaleWidth = (maxWidth * 1.0f) / width;
        float scaleHeight = (maxHeight * 1.0f) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * Reads only the resource's header, so the returned size reflects the decoder's reported
     * dimensions without allocating pixels; no EXIF rotation applies.
     */
    public static Size getImageSize(Context context, int resource) {
        Size size = new Size();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resource, options);
        size.setWidth(options.outWidth);
        size.setHeight(options.outHeight);
        return size;
    }

    /**
     * Same logic as ImImageCompressUtil.getRotationImageSize: header-only size, swapped for EXIF
     * 90/270, unchanged when EXIF cannot be read.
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


    /**
     * Matches substrings of the decoder's MIME type, so "image/gif" gives GIF and "image/png"
     * gives PNG. A null type from an unreadable file and every other format fall through to JPEG.
     */
    public static int getImageMineType(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 此属性设置为true,解码时返回的bitmap为null,但其他属性(如options.outWidth)全部被设置
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        if (options.outMimeType != null && options.outMimeType.contains("gif")) {
            return ImageType.TYPE_GIF;
        } else if (options.outMimeType != null && options.outMimeType.contains("png")) {
            return ImageType.TYPE_PNG;
        }
        return ImageType.TYPE_JPEG;
    }

    /**
     * Uses the rounded larger ratio and does not round to a power of two. Example: 4000x3000 with
     * a 1280x960 request gives round(3.125) = 3 for both ratios, so 3. It returns 1 when the image
     * already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value
            inSampleSize = Math.max(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    /**
     * setCompoundDrawables draws nothing without bounds, hence setBounds to the intrinsic minimum
     * size. A non-positive id clears all four drawables, including any right one.
     */
    public static void setLeftDrawable(Context context, TextView textView, int reseource) {
        if (reseource > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, reseource);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Mirror of setLeftDrawable for the right side; the non-positive branch likewise clears the
     * left drawable too.
     */
    public static void setRightDrawable(Context context, TextView textView, int reseource) {
        if (reseource > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, reseource);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Rotates the full-size bitmap first and then stretches each axis to exactly maxWidth x
     * maxHeight, so the box is in rotated orientation and the aspect ratio can change. A failed
     * decode makes getWidth throw, with no catch here.
     */
    public static Bitmap compressBySize2(String filePath, int maxWidth, int maxHeight) {
        int rotate = ImImageUtils.getImageRotationAngle(filePath);
        // 获得原始数据
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ImLogUtils.e("未旋转图片的宽 " + bitmap.getWidth());
        ImLogUtils.e("未旋转的图片的高 " + bitmap.getHeight());
        Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ImLogUtils.e("未旋转图片的宽 " + bit.getWidth());
        ImLogUtils.e("未旋转的图片的高 " + bit.getHeight());
        // 获得图片的宽高
        int width = bit.getWidth();
        int height = bit.getHeight();
        Matrix matrix2 = new Matrix();

        // 计算缩放比例
        float scaleWidth = (maxWidth * 1.0f) / width;
        float scaleHeight = (maxHeight * 1.0f) / height;
        matrix2.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bit, 0, 0, width, height, matrix2, true);

        ImLogUtils.e("resizeBitmap图片的宽 " + resizeBitmap.getWidth());
        ImLogUtils.e("resizeBitmap图片的高 " + resizeBitmap.getHeight());
        return resizeBitmap;
    }

    /**
     * Encodes each "#" as "%23" so it is sent as part of the path rather than read as a fragment
     * start: "a#b.jpg" becomes "a%23b.jpg".
     */
    public static String relpaceJING(String url){
        return url.replace("#", "%23");
    }
}
