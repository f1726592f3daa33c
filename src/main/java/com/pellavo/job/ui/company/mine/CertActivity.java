/*
 * Company verification screen where the user uploads a licence photo. Tapping the add area checks
 * the image-reading permission and explains and requests it if needed. It then opens a
 * single-image gallery picker, and the first result goes to the presenter for upload. Tapping
 * delete asks the presenter to remove the image. uploadImgSuccess and deleteSuccess are the two
 * view states the screen switches between: after an upload the image and delete label show and
 * step 2 is highlighted, and after a delete they hide and step 1 is highlighted again.
 */
package com.pellavo.job.ui.company.mine;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.present.company.mine.CertPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.GlideEngine;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件名 : CertActivity
 * @功能 : 企业认证
 */
public class CertActivity extends BaseCompanyActivity<CertPresent> {

    @BindView(R.id.ivCert)
    ImageView ivCert;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCertState)
    TextView tvCertState;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep1Tip)
    TextView tvStep1Tip;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep2Tip)
    TextView tvStep2Tip;

    @Override
    public CertPresent newP() {
        return new CertPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("企业实名认证");
    }

    @OnClick({R.id.ivAdd, R.id.tvDelete})
    public void onAppClick(View view) {
        switch (view.getId()){
            case R.id.ivAdd:
                // When the permission is already granted the picker opens directly, with no
                // dialog.
                if (XXPermissions.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                    editUploadImg();
                } else {
                    // Otherwise an explanation dialog comes first, and touches outside it are
                    // ignored so the user must choose confirm or cancel.
                    new TwoButtonDialogBuilder(CertActivity.this)
                            .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                            .setSureAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    XXPermissions.with(context)
                                            .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // Only the granted callback is handled, and the
                                                    // picker opens only when every requested permission
                                                    // was granted.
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
                        public void onClick(View view) {
                            showMessage("无权限不能进行操作");
                        }
                    }).setCanceledOnTouchOutside(false).create().show();
                }
                break;
            case R.id.tvDelete:
                getP().deleteLincense();
                break;
        }
    }

    private void editUploadImg() {
        // Single selection with the camera tile hidden, so only a gallery image can be picked;
        // Glide renders the thumbnails.
        PictureSelector.create(CertActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {


                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result leaves the screen unchanged.
                        if (result == null || result.isEmpty()){
                            return;
                        }

                        // Only the first item is uploaded, and in single mode it is the only one.
                        getP().updateImg(result.get(0));

                    }

                    // Cancelling the picker leaves the screen as it was.
                    @Override
                    public void onCancel() {

                    }
                });
    }


    public void uploadImgSuccess(String url){
        // Shows the image at url and the delete label, then moves the highlight from step 1 to
        // step 2: step 1 gets the grey background and dark text, and step 2 the blue ones.
        ILFactory.getLoader().loadObject(ivCert, url, null);
        ivCert.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);

        tvCertState.setText("图片已上传，请等待客服审核认证");
        tvStep1.setBackgroundResource(R.drawable.shape_f2f2f2_circle30);
        tvStep1Tip.setTextColor(Color.parseColor("#ff333333"));
        tvStep2.setBackgroundResource(R.drawable.shape_dde6ff_circle30);
        tvStep2Tip.setTextColor(Color.parseColor("#ff3366ff"));
    }

    public void deleteSuccess(){
        // Exact mirror of uploadImgSuccess; change the two together so the step markers stay
        // consistent.
        ivCert.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvCertState.setText("点击上传图片或拍照");
        tvStep1.setBackgroundResource(R.drawable.shape_dde6ff_circle30);
        tvStep1Tip.setTextColor(Color.parseColor("#ff3366ff"));
        tvStep2.setBackgroundResource(R.drawable.shape_f2f2f2_circle30);
        tvStep2Tip.setTextColor(Color.parseColor("#ff333333"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_cert;
    }
}
