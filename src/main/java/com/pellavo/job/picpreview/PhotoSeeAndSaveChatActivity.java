/*
 * Full-screen pager that shows a list of chat images. navToActivity wraps each path in a
 * PhotoPreviewEntity and passes the list, start position and page-number flag as Intent extras;
 * onCreate reads them back, finishes at once if the list is missing or empty, and otherwise sets
 * up the page counter and then the pager. The adapter is given a MyHandler, and a tap on or beside
 * an image posts FINISH_ACTIVITY to it, which closes the screen. Back first dismisses the loading
 * dialog if it is showing.
 */
package com.pellavo.job.picpreview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavo.job.R;
import com.pellavo.job.widget.MultiTouchViewPager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：聊天图片查看界面
 */

public class PhotoSeeAndSaveChatActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by navToActivity and onCreate; both sides must use these same names
     * for the data to arrive.
     */
    public static final String POSITION = "position";
    public static final String PHOTO_LIST = "photo_list";
    //是否隐藏页码
    public static final String HIDE_NUM = "hide_num";
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.img)
    ImageView imageView;
    /**
     * Zero-based index of the page shown first, read from the POSITION extra.
     */
    private int position = 0;
    private PhotoSeeAndSaveChatAdapter adapter;
    /**
     * Pages to show; set in onCreate and then read by initView, the page listener and the adapter.
     */
    List<PhotoPreviewEntity> infos;
    boolean isHideNum = false;
    /**
     * Spinner dialog created in initView and checked by onBackPressed.
     */
    private ProgressDialog dialog;

    //图片预览
    public static void navToActivity(final Context context, List<String> mlist,  int position, boolean hideNum ) {
        // Builds a new entity per string and sets only src, so getDownLoadPic falls back to src
        // for these entries. The ArrayList is cast to Serializable so putExtra stores the whole
        // list as one extra.
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        List<PhotoPreviewEntity> list = new ArrayList<>();
        for (String s : mlist) {
            PhotoPreviewEntity info = new PhotoPreviewEntity();
            info.src = s;
            list.add(info);
        }
        intent.putExtra(PHOTO_LIST, (Serializable) list);
        intent.putExtra(POSITION, position);
        intent.putExtra(HIDE_NUM, hideNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoseeandsave_chat);
        setTransparentForWindow(this);
        ButterKnife.bind(this);
        // A failed read of the list is caught and leaves infos null, which the emptiness check
        // below then handles.
        try {
            infos = (List<PhotoPreviewEntity>) getIntent().getExtras().get(PHOTO_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Position defaults to 0 and the hide flag to false when the extras lack them.
        position = getIntent().getExtras().getInt(POSITION, 0);
        isHideNum = getIntent().getBooleanExtra(HIDE_NUM, false);
        // With nothing to show, a toast appears and the screen closes before any view setup, so
        // initView and setViewPager only ever see a non-empty list.
        if (infos == null || infos.isEmpty()) {
            Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            initView();
            setViewPager();
        }
    }


    /**
     * 让状态栏透明
     *
     * @param activity
     */
    public static void setTransparentForWindow(Activity activity) {
        // The transparent status bar and layout-fullscreen flags need API 21; on older versions
        // the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    private void initView() {
        if (isHideNum) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }

        // The counter is one-based: starting at position 2 of 5 images shows "3/5".
        tv_num.setText(position + 1 + "/" + infos.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same one-based format, refreshed each time a page is selected.
                tv_num.setText(i + 1 + "/" + infos.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置原图加载对话框
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在加载原图");
        // An offscreen limit equal to the page count keeps every page alive as the user swipes, so
        // loaded images are not torn down and rebuilt.
        viewpager.setOffscreenPageLimit(infos.size());
    }


    private void setViewPager() {
        // The adapter must be set before setCurrentItem, because the pager ignores a current-item
        // request while it has no pages.
        viewpager.setVisibility(View.VISIBLE);
        adapter = new PhotoSeeAndSaveChatAdapter(this, infos, new MyHandler(PhotoSeeAndSaveChatActivity.this));
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(position);
    }

    /**
     * Message code the adapter sends to close this screen.
     */
    public static final int FINISH_ACTIVITY = 1203;


    /**
     * Finishes the activity held in its weak reference when FINISH_ACTIVITY arrives; other message
     * codes, or a reference already cleared, do nothing.
     */
    public class MyHandler extends Handler {
        private final WeakReference<PhotoSeeAndSaveChatActivity> mActivity;

        MyHandler(PhotoSeeAndSaveChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH_ACTIVITY) {
                PhotoSeeAndSaveChatActivity activity = mActivity.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the loading dialog if it is shown, and only a later press finishes the
        // screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            finish();
        }
    }
}
