/*
 * Shows a shareable position card and saves a picture of it to the device gallery. initData fills
 * the card from intent extras, picks one of eight background images at random and asks the
 * presenter for a code image, which getXiaoCodeSuccess puts into ivCode. The save button first
 * checks image permission, then doSave asks for the storage permissions for the running API level.
 * doSave then draws layoutImg into a bitmap on a pool thread and writes it to DCIM. Result
 * messages are sent back to the UI thread.
 */
package com.pellavo.job.ui.person.position;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.person.position.PositionSharePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.ThreadPoolHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import java.util.List;
import java.util.Random;

public class PositionShareActivity extends BaseCompanyActivity<PositionSharePresent> {

    @BindView(R.id.layoutImg)
    RelativeLayout layoutImg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvHrName)
    TextView tvHrName;
    @BindView(R.id.tvPositionName)
    TextView tvPositionName;
    @BindView(R.id.tvPositionSalary)
    TextView tvPositionSalary;
    @BindView(R.id.tvPositionDetails)
    TextView tvPositionDetails;
    @BindView(R.id.ivCode)
    ImageView ivCode;

    /**
     * Holds eight entries, and initData indexes it with random.nextInt(8), which returns 0 to 7,
     * so that bound has to match the array length.
     */
    private int[] bgList= new int[]{R.mipmap.icon_person_share_zw1,R.mipmap.icon_person_share_zw2
        ,R.mipmap.icon_person_share_zw3,R.mipmap.icon_person_share_zw4,R.mipmap.icon_person_share_zw5
            ,R.mipmap.icon_person_share_zw6,R.mipmap.icon_person_share_zw7,R.mipmap.icon_person_share_zw8};


    @Override
    public int getLayoutId() {
        return R.layout.activity_position_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter receives -1 when the PosId extra is absent.
        int posId = getIntent().getIntExtra("PosId", -1);
        Random random = new Random();
        layoutImg.setBackgroundResource(bgList[random.nextInt(8)]);
        ILFactory.getLoader().loadCircle(getIntent().getStringExtra("Logo"),ivHead,null);
        tvTitle.setText(getIntent().getStringExtra("ComName"));
        tvAddress.setText(getIntent().getStringExtra("Area"));
        // An absent LinkMan or Department extra is joined as the text "null"; the same happens for
        // each of the three parts joined with "|" below.
        tvHrName.setText(getIntent().getStringExtra("LinkMan")+" "+getIntent().getStringExtra("Department"));
        tvPositionName.setText(getIntent().getStringExtra("PosName"));
        tvPositionSalary.setText(getIntent().getStringExtra("Pay"));
        tvPositionDetails.setText(getIntent().getStringExtra("WorkAge")+"|"+getIntent().getStringExtra("Degree")+"|"+getIntent().getStringExtra("PosProperty"));
        // The returned code image is shown by getXiaoCodeSuccess, which loads it into ivCode.
        getP().getXiaoCode(posId);
    }

    @Override
    public PositionSharePresent newP() {
        return new PositionSharePresent();
    }

    /**
     * Dispatches on id: ivClose finishes the activity, and btnSave saves the card, asking for
     * image permission first if it is not yet granted.
     */
    @OnClick({R.id.ivClose, R.id.btnSave})
    public void OnAppClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getId() == R.id.btnSave) {
            if (XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES)) {
                doSave();
            } else {
                // An explanatory dialog comes before the system prompt; it cannot be dismissed by
                // tapping outside, so the user must confirm to start the request or cancel to get
                // a no-permission message.
                new TwoButtonDialogBuilder(this)
                        .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                        .setSureAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XXPermissions.with(context)
                                        .permission(Permission.READ_MEDIA_IMAGES)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                                // all is true only when every requested permission
                                                // was granted; a partial grant leads to the message
                                                // instead of a save.
                                                if (all) {
                                                    doSave();
                                                } else {
                                                    showMessage("无权限不能进行操作");
                                                }
                                            }
                                        });
                            }
                        }).setCancelAction("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMessage("无权限不能进行操作");
                    }
                }).setCanceledOnTouchOutside(false).create().show();
            }
        }
    }

    private void doSave() {
        // From API level TIRAMISU only READ_MEDIA_IMAGES is requested; on older levels read and
        // write external storage are requested together.
        String[] storagePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // granted is true only if every listed permission is granted; otherwise a dialog leads the
        // user toward settings.
        getRxPermissions().request(storagePermissions)
                .subscribe(granted -> {
                    if (granted){
                        showLoading();
                        // Render the share card off the UI thread and store it in the gallery
                        ThreadPoolHelper.getInstance().executeTask(()->{
                            // Drawn at scale 1.0, so the bitmap has layoutImg's current pixel
                            // size, background and code image included.
                            Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(layoutImg, 1.0f);
                            // The file name is the current time in milliseconds plus .png, for
                            // example 1700000000000.png, so saves in different milliseconds get
                            // distinct names; the application context is passed rather than the
                            // activity.
                            boolean result = BitmapUtils.saveToDcim(bitmap, System.currentTimeMillis() + ".png", context.getApplicationContext());
                            hideLoading();
                            // This branch runs on a pool thread, so both messages go through
                            // runOnUiThread.
                            if (result) {
                                runOnUiThread(() -> showMessage("保存成功请到系统相册查看！"));
                            } else {
                                runOnUiThread(() -> showMessage("保存失败，请重新保存！"));
                            }
                        });
                    }else {
                        PermissionUtils.goSettingDialog(context, "保存图片需要存储权限");
                    }
                });
    }

    public void getCompanyInfoSuccess(CompanyInfoEntity entity) {

    }

    public void getXiaoCodeSuccess(String xiaoCode) {
        // Loads the image at the address xiaoCode into ivCode, which initData otherwise leaves
        // unset.
        ILFactory.getLoader().loadNet(ivCode,xiaoCode,null);
    }
}
