/*
 * Manages the company photo list as a three-column grid whose first cell is always an add button,
 * followed by the uploaded photos. initData reads the "CompanyInfo" extra, closes the screen if it
 * is missing, and builds the list with an empty placeholder bean at index 0. Tapping that cell
 * checks the image-read permission, asking through a dialog first if needed, then opens the
 * gallery and passes the picked images to the presenter's uploadPhoto. A photo's delete button
 * passes its id to deletePhoto. getCompanyInfoSuccess rebuilds the list in the same shape, and
 * going back always reports RESULT_OK.
 */
package com.pellavo.job.ui.company.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.company.mine.PhotoPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.GlideEngine;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseCompanyActivity<PhotoPresent> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index 0 holds an empty placeholder bean for the add button; real photos start at index 1.
     */
    private List<CompanyInfoEntity.PhotosBean> urlList = new ArrayList<>();

    @NonNull
    @Override
    public PhotoPresent newP() {
        return new PhotoPresent();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set even when nothing changed, so the calling screen always reloads.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void bindUI(@Nullable View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("上传照片");
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // mAdapter is a field initializer, so it already exists when bindUI runs.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only position 0, the add button, reacts to item taps; photo cells respond only
                // through their delete button.
                if (position == 0) {
                    // Opens the gallery at once if the permission is already granted; otherwise an
                    // explanation dialog is shown first, and the system request runs only after
                    // the user confirms.
                    if (XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
                        editUploadImg();
                    } else {
                        new TwoButtonDialogBuilder(context).setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                                .setSureAction("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        XXPermissions.with(context)
                                                .permission("android.permission.READ_MEDIA_IMAGES")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // The gallery opens only when every requested
                                                        // permission was granted; a partial grant shows a
                                                        // message instead.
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
                                        showMessage("无权限不能进行操作");
                                    }
                                })
                                .setCanceledOnTouchOutside(false)
                                .create().show();
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are registered only for tvDelete on photo cells, so position is
                // always at 1 or above; the null check covers an item that is no longer in the
                // list.
                CompanyInfoEntity.PhotosBean item = mAdapter.getItem(position);
                if (item == null) return;
                getP().deletePhoto(item.getId());
            }
        });
    }

    private void editUploadImg() {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(6 - (urlList.size() - 1))
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty selection starts no upload.
                        if (result == null || result.isEmpty()) return;
                        getP().uploadPhoto(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CompanyInfoEntity companyInfo = getIntent().getParcelableExtra("CompanyInfo");
        if (companyInfo == null) {
            finish();
            return;
        }
        urlList.clear();
        // The placeholder must stay at index 0, where convert and the item-click handler expect
        // the add button.
        urlList.add(new CompanyInfoEntity.PhotosBean());
        urlList.addAll(companyInfo.getPhotos());
        mAdapter.setNewData(urlList);
    }

    private BaseQuickAdapter<CompanyInfoEntity.PhotosBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyInfoEntity.PhotosBean, BaseViewHolder>(R.layout.item_company_up_photo) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyInfoEntity.PhotosBean item) {
            // The add button is chosen by adapter position, not by the item, because the
            // placeholder bean has no photo data.
            if (helper.getAdapterPosition() == 0) {
                //添加按钮
                helper.setImageResource(R.id.ivPhoto, R.mipmap.icon_add_photo);
                helper.setVisible(R.id.tvDelete, false);
            } else {
                ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.ivPhoto), item.getFileName(), null);
                helper.setVisible(R.id.tvDelete, true);
                // Registering tvDelete is what makes onItemChildClick fire for this cell.
                helper.addOnClickListener(R.id.tvDelete);
            }
        }
    };

    /**
     * Rebuilds the grid from fresh data with the same placeholder-first layout as initData.
     */
    public void getCompanyInfoSuccess(CompanyInfoEntity data) {
        urlList.clear();
        urlList.add(new CompanyInfoEntity.PhotosBean());
        urlList.addAll(data.getPhotos());
        mAdapter.setNewData(urlList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_photo;
    }
}
