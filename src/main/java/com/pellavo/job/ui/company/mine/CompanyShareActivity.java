/*
 * Builds a shareable company card and saves it as an image. On start it asks the presenter for a
 * code image address, using the "ComId" extra, and for the company info. It also picks a random
 * title paragraph and a random background. The presenter reports back through getXiaoCodeSuccess
 * and getCompanyInfoSuccess, which fill the card's views. Close ends the screen. Save first makes
 * sure READ_MEDIA_IMAGES is granted, asking through an explanation dialog when it is not. doSave
 * then renders layoutImg to a bitmap on a pool thread and writes it to DCIM.
 */
package com.pellavo.job.ui.company.mine;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.company.mine.CompanySharePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.StringUtils;
import com.pellavo.job.util.ThreadPoolHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class CompanyShareActivity extends BaseCompanyActivity<CompanySharePresent> {
    @BindView(R.id.layoutImg)
    RelativeLayout layoutImg;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.ivCode)
    ImageView ivCode;

    @Override
    public CompanySharePresent newP() {
        return new CompanySharePresent();
    }

    /**
     * Eight background resources. initData picks one with nextInt(8), so this array and that bound
     * must keep the same length or entries are skipped or the index runs past the end.
     */
    private int[] bgList = new int[]{R.mipmap.icon_company_share_sh1,
            R.mipmap.icon_company_share_sh2,
            R.mipmap.icon_company_share_sh3,
            R.mipmap.icon_company_share_sh4,
            R.mipmap.icon_company_share_sh5,
            R.mipmap.icon_company_share_sh6,
            R.mipmap.icon_company_share_sh7,
            R.mipmap.icon_company_share_sh8};

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String comId = getIntent().getStringExtra("ComId");
        // The two presenter requests do not depend on each other, and each result comes back
        // through its own success method.
        getP().getXiaoCode(comId);
        getP().getCompanyInfo();
        // Collects each <p>…</p> paragraph from the stored background text, matched lazily so
        // "<p>A</p><p>B</p>" gives two items rather than one. If the list is empty,
        // Random.nextInt(0) throws IllegalArgumentException.
        List<String> list = StringUtils.getAllSatisfyStr(UserHelper.getBgText(), "<p>.+?</p>");
        Random random = new Random();
        // Html.fromHtml turns the paragraph markup into styled text instead of showing the tags
        // literally.
        tvTitle.setText(Html.fromHtml(list.get(random.nextInt(list.size()))));
        layoutImg.setBackgroundResource(bgList[new Random().nextInt(8)]);
    }

    public void getXiaoCodeSuccess(String str) {
        ILFactory.getLoader().loadNet(ivCode, str, null);
    }

    public void getCompanyInfoSuccess(CompanyInfoEntity comIndexEntity) {
        // In the date pattern, '\n' is a quoted literal newline, aa is the am/pm marker and hh is
        // the 12-hour clock. The result is address, date and time on separate lines. The time is
        // taken when the info arrives, not when the card is saved.
        tvAddress.setText(comIndexEntity.getAddress() + "\n" + DateUtils.getDateFormat(new Date(), "yyyy/MM/dd'\n'aa hh:mm分ss秒"));
        ILFactory.getLoader().loadCircle(comIndexEntity.getLogo(), ivLogo, null);
        tvName.setText(comIndexEntity.getName());
        tvDetails.setText(comIndexEntity.getLinkMan() + " " + comIndexEntity.getDepartment());
    }

    /**
     * Both buttons route here, and the handler branches on the clicked view's id.
     */
    @OnClick({R.id.btnSave, R.id.ivClose})
    public void OnAppClick(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        } else if (view.getId() == R.id.btnSave) {
            // Only READ_MEDIA_IMAGES is checked here. The legacy storage permissions are requested
            // later inside doSave.
            if (XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
                doSave();
            } else {
                // The explanation dialog comes before any system prompt. Touching outside it does
                // not close it, so the user must pick confirm or cancel.
                TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(this);
                Dialog dialog = builder
                        .setTitleMessage("申请存储权限",
                                "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                        .setSureAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The system permission request starts only after the user
                                // confirms the dialog.
                                XXPermissions.with(context)
                                        .permission("android.permission.READ_MEDIA_IMAGES")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // allGranted is false when only part of the request
                                                // was granted, and then nothing is saved.
                                                if (allGranted) {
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
                                // Cancelling asks for nothing and only tells the user the action
                                // needs the permission.
                                showMessage("无权限不能进行操作");
                            }
                        }).setCanceledOnTouchOutside(false).create();
                dialog.show();
            }
        }
    }

    /**
     * On grant, renders layoutImg off the main thread and writes it to DCIM. Without the grant,
     * points the user to the settings dialog, except on Android 13 and newer, where the
     * READ_MEDIA_IMAGES granted before this already covers saving.
     */
    private void doSave() {
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        showLoading();
                        // Rendering and file writing run on a pool thread. The result messages are
                        // posted back with runOnUiThread because they touch the UI.
                        ThreadPoolHelper.getInstance().executeTask(() -> {
                            // Scale 1.0 captures layoutImg at its on-screen pixel size, including
                            // whatever logo and code images have loaded by then.
                            Bitmap temp = QMUIDrawableHelper.createBitmapFromView(layoutImg, 1.0f);
                            // The file name is the current time in milliseconds plus ".png", so
                            // each save creates a new file rather than overwriting.
                            boolean b = BitmapUtils.saveToDcim(temp, System.currentTimeMillis() + ".png", context.getApplicationContext());
                            hideLoading();
                            if (b) {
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
                        // Reached only below Android 13 when the legacy storage request is
                        // refused.
                        PermissionUtils.goSettingDialog(context, "保持图片需要存储权限");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_share;
    }

}
