/*
 * Collects feedback text and up to five gallery images and passes both to uploadImg. The callback
 * given to GridImageAdapter runs selectImg, which checks the media-images permission and asks for
 * it through a dialog when needed. editUploadImg then opens the picker pre-filled with the
 * adapter's current images, so the result replaces them. A click bound by resource id reads the
 * text and the adapter's images and sends them.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.adapter.GridImageAdapter;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.present.person.mine.FeedbackPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.GlideEngine;
import com.pellavo.job.util.ImageFileCompressEngine;
import com.pellavo.job.util.UiHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BasePersonActivity<FeedbackPresent> {

    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;

    /**
     * Holds the chosen images. Its data is both the picker's preselection and the upload payload.
     */
    private GridImageAdapter mAdapter;

    @Override
    public FeedbackPresent newP() {
        return new FeedbackPresent();
    }

    @Override
    public void bindUI(View view) {
        super.bindUI(view);

        addBackButton();
        setAppTitle("意见与反馈");

        // Three images per row.
        mAdapter = new GridImageAdapter(context, () -> selectImg());
        rvImg.setLayoutManager(new GridLayoutManager(context, 3));
        rvImg.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick(2131230864)
    public void onAppClick() {
        // Sends the current text together with every image now in the grid.
        getP().uploadImg(UiHelper.getTextString(etFeedback), mAdapter.getData());
    }

    private void selectImg() {
        // If the permission is already granted, the picker opens directly.
        if (XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
            editUploadImg();
        } else {
            // The dialog explains the need before the system prompt. It cannot be dismissed by
            // touching outside, so the user must pick one of its two buttons.
            TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(this);
            builder.setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限");

            builder.setSureAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XXPermissions.with(FeedbackActivity.this)
                            .permission("android.permission.READ_MEDIA_IMAGES")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted. Otherwise no picker opens and a message explains
                                    // why.
                                    if (all) {
                                        editUploadImg();
                                    } else {
                                        showMessage("无权限不能进行操作");
                                    }
                                }
                            });
                }
            }).setCancelAction("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining the dialog shows the same message and makes no permission request.
                    showMessage("无权限不能进行操作");
                }
            })
                    .setCanceledOnTouchOutside(false)
                    .create()
                    .show();
        }
    }

    private void editUploadImg() {
        // Up to five images can be picked from the gallery with no camera entry. The current
        // images are pre-ticked and count toward the limit, so the result is the whole new
        // selection.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(5)
                .isDisplayCamera(false)
                .setSelectedData(mAdapter.getData())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result keeps the images already in the grid.
                        if (result != null && !result.isEmpty()) {
                            // The whole list is replaced, and then every cell is refreshed.
                            mAdapter.setList(result);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Cancelling the picker leaves the grid unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }
}
