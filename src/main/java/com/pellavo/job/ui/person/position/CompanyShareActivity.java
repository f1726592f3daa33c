/*
 * Builds a shareable card for one company's open positions and saves it to the device gallery as
 * an image. initData fills the card from intent extras and asks the presenter for a code image for
 * the company id. getXiaoCodeSuccess loads that image into ivCode. The save button first checks
 * READ_MEDIA_IMAGES and, if it is not granted, explains the need in a dialog before requesting it.
 * doSave then requests the storage permissions, renders layoutImg to a bitmap on a pool thread and
 * reports the result on the UI thread.
 */
package com.pellavo.job.ui.person.position;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.present.person.position.CompanySharePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.ThreadPoolHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import java.util.List;

/**
 * 分享某企业热招
 */
public class CompanyShareActivity extends BasePersonActivity<CompanySharePresent> {
    /**
     * The card's root layout; doSave captures exactly this view, so only its contents end up in
     * the saved image.
     */
    @BindView(R.id.layoutImg)
    RelativeLayout layoutImg;

    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.ivCode)
    ImageView ivCode;

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    @BindView(R.id.tvComHotPos)
    TextView tvComHotPos;

    @BindView(R.id.tvComHotPosCount)
    TextView tvComHotPosCount;

    @Override
    public CompanySharePresent newP() {
        return new CompanySharePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_company_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter receives -1 when the extra is missing.
        int comId = getIntent().getIntExtra("ComId",-1);
        String logo = getIntent().getStringExtra("Logo");
        ILFactory.getLoader().loadCircle(logo,ivCompanyHead,null);
        tvCompanyName.setText(getIntent().getStringExtra("ComName"));
        // With Area "X", Property "A", Size "B" and Trade "C" this shows two lines, "X" and then
        // "A | B | C". A missing extra appears as the text null, because of string concatenation.
        tvCompanyDetails.setText(getIntent().getStringExtra("Area")+"\n"+getIntent().getStringExtra("Property")+" | "+getIntent().getStringExtra("Size")+" | "+getIntent().getStringExtra("Trade"));
        tvComHotPos.setText(getIntent().getStringExtra("Pos"));
        // Without a PosCount extra the count reads 0.
        tvComHotPosCount.setText("共 "+getIntent().getIntExtra("PosCount",0)+" 个职位热招");
        getP().getXiaoCode(comId);
    }
    /**
     * Loads the image at the given URL into ivCode, with no completion callback.
     */
    public void getXiaoCodeSuccess(String url){
        ILFactory.getLoader().loadNet(ivCode,url,null);
    }

    /**
     * Both ids share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btnSave, R.id.ivClose})
    public void OnAppClick(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        } else if (view.getId() == R.id.btnSave) {
            // If the permission is already granted the card is saved at once; otherwise the dialog
            // explains why first, and the request is made only after the user confirms.
            if (XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES)){
                doSave();
            }else {
                new TwoButtonDialogBuilder(this)
                        .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                        .setSureAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XXPermissions.with(context)
                                        .permission(Permission.READ_MEDIA_IMAGES)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // all is true only when every requested permission
                                                // was granted; a partial grant shows the same
                                                // refusal message as cancelling.
                                                if (all) {
                                                    doSave();
                                                } else {
                                                    showMessage("无权限不能进行操作");
                                                }
                                            }
                                        });
                            }
                        })
                        .setCancelAction("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMessage("无权限不能进行操作");
                            }
                        }).setCanceledOnTouchOutside(false).create().show();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void doSave() {
        // Refusing these storage permissions leads to the settings dialog instead of a save,
        // except on Android 13 and newer, where READ_MEDIA_IMAGES already covers saving.
        getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // granted is true only when both permissions were granted.
                    if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        showLoading();
                        ThreadPoolHelper.getInstance().executeTask(() -> {
                            // Rendering and writing run on the pool thread, which keeps file I/O
                            // off the UI thread; scale 1 keeps the view's own pixel size.
                            Bitmap save = QMUIDrawableHelper.createBitmapFromView(layoutImg, 1);
                            // The file name is the current time in milliseconds plus .png, so
                            // saves made in different milliseconds never share a name.
                            boolean success = BitmapUtils.saveToDcim(save, System.currentTimeMillis() + ".png", context.getApplicationContext());
                            hideLoading();
                            if (success) {
                                // Messages are posted back to the UI thread because this lambda
                                // runs on the pool thread.
                                runOnUiThread(() -> {
                                    showMessage("保存成功请到系统相册查看！");
                                });
                            } else {
                                runOnUiThread(() -> {
                                    showMessage("保存失败，请重新保存！");
                                });
                            }
                        });
                    } else {
                        PermissionUtils.goSettingDialog(context, "保存图片需要存储权限");
                    }
                });
    }
}
