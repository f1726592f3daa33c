/*
 * Displays a picture through an image matrix made of two parts: mBaseMatrix fits the drawable
 * centred into the view, and mSuppMatrix holds the user's zoom and pan on top. Pinch, double-tap
 * and drag edit mSuppMatrix; applyMatrix then combines the two, shifts the result so the picture
 * stays centred or covers the view, and sets it as the image matrix. A new drawable or a size
 * change resets both parts, so any zoom is lost. Touch events feed a scale detector and a gesture
 * detector, and taps, long presses and loaded files are reported to listeners.
 */
package com.pellavo.job.widget.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;

import java.io.File;

/**
 * Full-screen picture viewer: loads a picture by address (through Glide's disk cache, so the file
 * can be saved), fits it to the view, and lets the user pinch or double-tap to zoom and drag to
 * pan. Taps on the picture, taps beside it and long presses go to their listeners.
 */
public class PhotoImageView extends AppCompatImageView {

    /**
     * Told when the user long-presses the picture.
     */
    public interface OnImageLongClickListener {
        void onLongClick();
    }

    /**
     * Zoom factors relative to the fitted size: 1 is fitted, double-tap goes to 2.5 and pinching
     * stops at 4.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * mRect and mValues are reused between calls; getDisplayRect returns mRect itself, so its
     * contents change on the next call.
     */
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    private OnFileReadyListener mOnFileReadyListener;
    private OnImageLongClickListener mOnImageLongClickListener;
    private OnTapListener mOnTapListener;
    private OnOutsidePhotoTapListener mOutsidePhotoTapListener;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting zoom and turns it back into a factor; at zoom 3.5 a pinch
                // factor of 1.5 would give 5.25, so it is held at 4 and the applied factor is 4 /
                // 3.5, about 1.143.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps, scrolls and
                // double taps for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps inside the drawn picture go to the tap listener; taps outside it, or with
                // no drawable, go to the outside listener.
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (mOnTapListener != null) {
                        mOnTapListener.onTap();
                    }
                } else if (mOutsidePhotoTapListener != null) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(PhotoImageView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between levels: below 2.5, with a small tolerance for float error, it
                // zooms to 2.5, otherwise back to 1; from 1.0 the factor is 2.5, from 2.5 it is
                // 0.4.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnImageLongClickListener != null) {
                    mOnImageLongClickListener.onLongClick();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch is in progress, so finger movement that belongs
                // to the zoom does not also pan.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to move the picture with the finger; applyMatrix then pulls it back if
                // it would leave a gap.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Loads the picture at the address (a URL or a local path) and tells the file listener once
     * it is on disk.
     */
    public void loadImage(final String url) {
        Glide.with(getContext())
                .asFile()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The second load reads the cached file rather than the address, so the
                        // picture is not fetched twice.
                        Glide.with(getContext()).load(resource).into(PhotoImageView.this);
                        if (mOnFileReadyListener != null) {
                            mOnFileReadyListener.onFileReady(resource, url);
                        }
                    }

                    // Nothing holds on to the file, so there is nothing to release when the
                    // request is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void setOnFileReadyListener(OnFileReadyListener listener) {
        mOnFileReadyListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        mOnImageLongClickListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        mOnTapListener = listener;
    }

    public void setOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Zooming needs the matrix; the requested type is ignored.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before this class's fields exist.
        if (mBaseMatrix != null) {
            // A new picture always starts fitted with no zoom.
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a size change refits the picture and discards any
        // zoom.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Let the pager page only when the picture is not zoomed in.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE + 0.01f);
        }
        // Two or more fingers always claim the gesture, so a pinch is never taken as a page swipe.
        if (event.getPointerCount() > 1 && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors get every event; the scale detector runs first so onScroll can see a
        // pinch in progress.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always true, so this view keeps the whole gesture, including events neither detector
        // uses.
        return true;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads the X scale of the zoom matrix alone; the base fit is excluded, so 1 means fitted.
        // Only uniform scaling is applied, so X equals Y.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture inside the view, centred, at zoom 1.
     */
    private void resetMatrix() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        // The space inside the padding; it is 0 before layout, in which case the base matrix stays
        // the identity.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER keeps the aspect ratio and centres; a 2000x1000 picture in a 1000x1500 view
            // scales by 0.5 to 1000x500 and sits 500 px from the top.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view where it can, centred where it is smaller, then
     * draws with base times zoom.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect(mDrawMatrix);
        if (rect != null) {
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // A picture no wider than the view is centred; width 600 in a 1000 view with left 100
            // gives dx = 200 - 100 = 100, moving its left edge to 200.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The correction goes into the zoom matrix so it carries into the next gesture,
                // and the draw matrix is rebuilt from it.
                mSuppMatrix.postTranslate(dx, dy);
                mDrawMatrix.set(mBaseMatrix);
                mDrawMatrix.postConcat(mSuppMatrix);
            }
        }
        setImageMatrix(mDrawMatrix);
    }

    private RectF getDisplayRect() {
        return getDisplayRect(getImageMatrix());
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's bounds through the matrix to find where the picture lies, relative
        // to the padded content area.
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(mRect);
        return mRect;
    }
}
