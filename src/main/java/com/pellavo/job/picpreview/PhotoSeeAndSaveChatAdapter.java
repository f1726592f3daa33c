/*
 * Pager adapter that builds one page per PhotoPreviewEntity by inflating a preview layout, loading
 * the entity's src into a zoomable PhotoImageView and wiring taps to close the screen. Taps on the
 * image or outside it both send FINISH_ACTIVITY to the activity's MyHandler rather than finishing
 * directly. Each page's root view is added to the container in instantiateItem and returned as the
 * page key, which is why isViewFromObject matches by identity and destroyItem removes that same
 * view.
 */
package com.pellavo.job.picpreview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pellavo.job.R;
import com.pellavo.job.widget.photoview.PhotoImageView.OnFileReadyListener;
import com.pellavo.job.widget.photoview.PhotoImageView.OnTapListener;
import com.pellavo.job.widget.photoview.PhotoImageView.PhotoImageView;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;

import java.io.File;
import java.util.List;

public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {
    private Activity mContext;
    private List<PhotoPreviewEntity> infos;
    private PhotoSeeAndSaveChatActivity.MyHandler mHandler;
    LayoutInflater inflate;

    public PhotoSeeAndSaveChatAdapter(Activity mContext, List<PhotoPreviewEntity> infos, PhotoSeeAndSaveChatActivity.MyHandler mHandler) {
        this.mContext = mContext;
        this.infos = infos;
        this.mHandler = mHandler;

        inflate = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Page count follows the list handed in by the activity.
        return infos.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoPreviewEntity photoPreviewEntity = infos.get(position);
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View rootView = inflate.inflate(R.layout.item_big_photo_preview, container, false);
        final PhotoImageView img = (PhotoImageView) rootView.findViewById(R.id.image);
        final RelativeLayout orignial = (RelativeLayout) rootView.findViewById(R.id.rl_orignal);
        final TextView orignialStatus = (TextView) rootView.findViewById(R.id.tv_state);
        img.setOnFileReadyListener(new OnFileReadyListener() {
            @Override
            public void onFileReady(File file, String uri) {
                //添加长按点击监听
                img.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                    @Override
                    public void onLongClick() {
                    }
                });
            }
        });

        //隐藏原图按钮
        orignial.setVisibility(View.GONE);

        //加载图片
        img.loadImage(photoPreviewEntity.src);
        //设置点击监听
        img.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                //结束本界面
                mHandler.sendEmptyMessage(PhotoSeeAndSaveChatActivity.FINISH_ACTIVITY);
            }
        });
        //设置点击屏幕其他部位也能响应点击事件
        img.setOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                mHandler.sendEmptyMessage(PhotoSeeAndSaveChatActivity.FINISH_ACTIVITY);
            }
        });

        // A width and height of -1 equal MATCH_PARENT, so each page fills the pager.
        container.addView(rootView, -1, -1);

        return rootView;
    }
}
