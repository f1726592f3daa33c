/*
 * Shows the signed-in person's resume and routes every edit to other screens. A loading state is
 * shown until the first getMyResume request, issued in initData, comes back through
 * getMyResumeSuccess, which fills the header, career objective, evaluation, five item lists and
 * skill tags, and then reveals the content. Each list row opens its edit screen with the row's id,
 * and its delete button confirms before asking the presenter to delete by position and id; the
 * matching deleteXxxSuccess method then removes that same index locally. UpdateInfoEvent and
 * UpdatePosTypeEvent on RxBus, and a finished avatar upload, each trigger a full reload.
 */
package com.pellavo.job.ui.person.mine;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.event.UpdatePosTypeEvent;
import com.pellavo.job.present.person.mine.MyResumePresent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.GlideEngine;
import com.pellavo.job.util.ImageFileCropEngine;
import com.pellavo.job.widget.MultipleStatusView;
import com.pellavo.job.widget.SlideRecyclerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

//我的简历
public class MyResumeActivity extends BasePersonActivity<MyResumePresent> {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvCareerObjective1)
    TextView tvCareerObjective1;
    @BindView(R.id.tvCareerObjective2)
    TextView tvCareerObjective2;
    @BindView(R.id.tvCareerObjective3)
    TextView tvCareerObjective3;
    @BindView(R.id.tvCareerObjective4)
    TextView tvCareerObjective4;
    @BindView(R.id.tvEval)
    TextView tvEval;
    @BindView(R.id.rvEducation)
    RecyclerView rvEducation;
    @BindView(R.id.rvWork)
    SlideRecyclerView rvWork;
    @BindView(R.id.rvProject)
    RecyclerView rvProject;
    @BindView(R.id.rvTraining)
    RecyclerView rvTraining;
    @BindView(R.id.rvLanguage)
    RecyclerView rvLanguage;
    @BindView(R.id.tagSkill)
    TagFlowLayout tagSkill;
    /**
     * Five separate instances of the one row adapter, one per resume section. They are created
     * with the activity so bindUI can attach them before any data exists, and getMyResumeSuccess
     * and the delete callbacks later change their contents.
     */
    private ItemAdapter educationAdapter = new ItemAdapter();
    private ItemAdapter workAdapter = new ItemAdapter();
    private ItemAdapter projectAdapter = new ItemAdapter();
    private ItemAdapter trainingAdapter = new ItemAdapter();
    private ItemAdapter languageAdapter = new ItemAdapter();

    /**
     * getP() in this class returns the presenter created here, and every load, delete and avatar
     * upload goes through it.
     */
    @Override
    public MyResumePresent newP() {
        return new MyResumePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_resume;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Each list gets a vertical LinearLayoutManager, and nested scrolling is turned off so it does
     * not dispatch nested scroll events to a scrolling parent.
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("我的简历");
        rvEducation.setLayoutManager(new LinearLayoutManager(context));
        rvEducation.setAdapter(educationAdapter);
        rvEducation.setNestedScrollingEnabled(false);
        rvWork.setLayoutManager(new LinearLayoutManager(context));
        rvWork.setAdapter(workAdapter);
        rvWork.setNestedScrollingEnabled(false);
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        rvProject.setAdapter(projectAdapter);
        rvProject.setNestedScrollingEnabled(false);
        rvTraining.setLayoutManager(new LinearLayoutManager(context));
        rvTraining.setAdapter(trainingAdapter);
        rvTraining.setNestedScrollingEnabled(false);
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        rvLanguage.setAdapter(languageAdapter);
        rvLanguage.setNestedScrollingEnabled(false);
        // Both subscriptions use context as their tag, and either event reloads the whole resume
        // rather than changing one section.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent updateInfoEvent) {
                getP().getMyResume();
            }
        });
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdatePosTypeEvent>() {
            @Override
            public void onEvent(UpdatePosTypeEvent updatePosTypeEvent) {
                getP().getMyResume();
            }
        });
        // getMyResumeSuccess holds the only showContent call in this class, so the loading view
        // stays up until a load succeeds.
        multipleStatusView.showLoading();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // A row tap opens the same screen as the matching add button but passes the row's id as
        // "ItemId". The null check covers a position that no longer maps to an item.
        educationAdapter.setOnItemClickListener((adapter12, view12, position) -> {
            MyResumeEntity.ItemBean item = educationAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Router.newIntent(context).to(AddEduActivity.class).putInt("ItemId", item.getId()).launch();
        });
        // The only child click registered in ItemAdapter is tvDelete, so this runs for the delete
        // button. Position and id are captured when the dialog opens: confirming on row 2 calls
        // deleteEdu(2, id), and deleteEduSuccess(2) later removes index 2.
        educationAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MyResumeEntity.ItemBean item = educationAdapter.getItem(position);
            if (item == null) {
                return;
            }
            new MessageDialogBuilder(context)
                    .setMessage("您确定要删除吗？")
                    .setAction("确定", v -> getP().deleteEdu(position, item.getId())).create().show();
        });
        // Work rows follow the education pattern, opening AddWorkActivity with "ItemId" on tap.
        workAdapter.setOnItemClickListener((adapter12, view12, position) -> {
            MyResumeEntity.ItemBean item = workAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Router.newIntent(context).to(AddWorkActivity.class).putInt("ItemId", item.getId()).launch();
        });
        // Confirmed deletion passes the captured position and id to deleteWork, and
        // deleteWorkSuccess removes the row.
        workAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MyResumeEntity.ItemBean item = workAdapter.getItem(position);
            if (item == null) {
                return;
            }
                new MessageDialogBuilder(context)
                    .setMessage("您确定要删除吗？")
                    .setAction("确定", v -> getP().deleteWork(position, item.getId())).create().show();
        });
        // Project rows use the same tap-to-edit flow, with AddProjectActivity as the target.
        projectAdapter.setOnItemClickListener((adapter12, view12, position) -> {
            MyResumeEntity.ItemBean item = projectAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Router.newIntent(context).to(AddProjectActivity.class).putInt("ItemId", item.getId()).launch();
        });
        // Delete goes through deleteProject, with the position and id taken when the dialog
        // opened.
        projectAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MyResumeEntity.ItemBean item = projectAdapter.getItem(position);
            if (item == null) {
                return;
            }
                new MessageDialogBuilder(context)
                    .setMessage("您确定要删除吗？")
                    .setAction("确定", v -> getP().deleteProject(position, item.getId())).create().show();
        });
        // Training rows open AddTrainActivity with the row's id on tap.
        trainingAdapter.setOnItemClickListener((adapter12, view12, position) -> {
            MyResumeEntity.ItemBean item = trainingAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Router.newIntent(context).to(AddTrainActivity.class).putInt("ItemId", item.getId()).launch();
        });
        // Delete goes through deleteTrain, with the position and id taken when the dialog opened.
        trainingAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MyResumeEntity.ItemBean item = trainingAdapter.getItem(position);
            if (item == null) {
                return;
            }
                new MessageDialogBuilder(context)
                    .setMessage("您确定要删除吗？")
                    .setAction("确定", v -> getP().deleteTrain(position, item.getId())).create().show();
        });
        // Language rows open AddLanguageActivity with the row's id on tap.
        languageAdapter.setOnItemClickListener((adapter12, view12, position) -> {
            MyResumeEntity.ItemBean item = languageAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Router.newIntent(context).to(AddLanguageActivity.class).putInt("ItemId", item.getId()).launch();
        });
        // Delete goes through deleteLan, with the position and id taken when the dialog opened.
        languageAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MyResumeEntity.ItemBean item = languageAdapter.getItem(position);
            if (item == null) {
                return;
            }
                new MessageDialogBuilder(context)
                    .setMessage("您确定要删除吗？")
                    .setAction("确定", v -> getP().deleteLan(position, item.getId())).create().show();
        });
    }

    /**
     * Issues the first load, pairing with the showLoading call made in bindUI.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getMyResume();
    }

    /**
     * The avatar image and its edit link share the permission-gated picker path. Every other id
     * opens a screen with no extras, so add screens receive no "ItemId", unlike a row tap.
     */
    @OnClick({R.id.tvEditName, R.id.tvEditDesc, R.id.tvAddWork, R.id.tvAddEducation, R.id.tvAddTraining, R.id.tvAddProject, R.id.tvAddLanguage, R.id.tvEditSkill, R.id.tvEditCareerObjective, R.id.tvEditHead, R.id.ivHead})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvEditHead:
            case R.id.ivHead:
                // When READ_MEDIA_IMAGES is already granted, the picker opens at once. Otherwise
                // an explanation dialog comes first, and the system request is made only after the
                // user confirms.
                if (XXPermissions.isGranted(context,Manifest.permission.READ_MEDIA_IMAGES)){
                    editUploadImg();
                }else {
                    // The dialog cannot be dismissed by an outside touch, so the user must choose
                    // confirm, which requests the permission, or cancel, which only shows a
                    // message.
                    new TwoButtonDialogBuilder(this).setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限").setSureAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(context).permission(Manifest.permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Only one permission is requested, so allGranted reports
                                    // whether that one was granted.
                                    if (allGranted) {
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
                    }).setCanceledOnTouchOutside(false).create().show();
                }
                break;
            case R.id.tvEditName:
                Router.newIntent(context).to(InformationActivity.class).launch();
                break;
            case R.id.tvEditDesc:
                Router.newIntent(context).to(AddEvalActivity.class).launch();
                break;
            case R.id.tvEditCareerObjective:
                Router.newIntent(context).to(CareerObjectiveActivity.class).launch();
                break;
            case R.id.tvEditSkill:
                Router.newIntent(context).to(SkillListActivity.class).launch();
                break;
            case R.id.tvAddEducation:
                Router.newIntent(context).to(AddEduActivity.class).launch();
                break;
            case R.id.tvAddWork:
                Router.newIntent(context).to(AddWorkActivity.class).launch();
                break;
            case R.id.tvAddProject:
                Router.newIntent(context).to(AddProjectActivity.class).launch();
                break;
            case R.id.tvAddTraining:
                Router.newIntent(context).to(AddTrainActivity.class).launch();
                break;
            case R.id.tvAddLanguage:
                Router.newIntent(context).to(AddLanguageActivity.class).launch();
                break;
        }
    }

    /**
     * Opens the image gallery in single-selection mode with no camera entry, applies
     * ImageFileCropEngine, and uses Glide to load images.
     */
    private void editUploadImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)//是否显示相机
                .setCropEngine(new ImageFileCropEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result is ignored, and only the first item is uploaded,
                        // which matches single-selection mode. onCancel does nothing, so backing
                        // out leaves the avatar unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        getP().updateImg(result.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void getMyResumeSuccess(MyResumeEntity entity) {
        // The logo is loaded as a circle into ivHead, and the third argument is passed as null.
        ILFactory.getLoader().loadCircle(entity.getLogo(), ivHead, null);
        tvName.setText(entity.getName());
        // Joins five fields with " | " and appends 岁 to the DateUtils result. For example, sex 男,
        // a computed age of 28, area 北京, work age 3年 and marriage 未婚 give "男 | 28岁 | 北京 | 3年 |
        // 未婚".
        tvDetails.setText(String.format("%s | %s岁 | %s | %s | %s", entity.getSex(), DateUtils.getAge(DateUtils.getStringDate(entity.getAge(), "yyyy年")), entity.getArea(), entity.getWorkAge(), entity.getMarriage()));
        tvPhone.setText("手机：" + entity.getPhone());
        tvEmail.setText("邮箱：" + entity.getEmail());
        tvCareerObjective1.setText(entity.getPosKey());
        tvCareerObjective2.setText(entity.getWorkArea());
        tvCareerObjective3.setText(entity.getPay());
        tvCareerObjective4.setText(entity.getStatus());
        // An evaluation that is null or empty hides the view. Otherwise only the exact "<br />"
        // spelling is turned into a newline, and any other markup stays as literal text.
        if (TextUtils.isEmpty(entity.getEval())) {
            tvEval.setVisibility(View.GONE);
        } else {
            tvEval.setText(entity.getEval().replace("<br />", "\n"));
            tvEval.setVisibility(View.VISIBLE);
        }
        // setNewData replaces each section's list wholesale on every load, so local removals are
        // overwritten by server data.
        educationAdapter.setNewData(entity.getEduList());
        workAdapter.setNewData(entity.getWorkList());
        projectAdapter.setNewData(entity.getProjectList());
        trainingAdapter.setNewData(entity.getTrainList());
        languageAdapter.setNewData(entity.getLanList());
        // The tag adapter is rebuilt on each load from the skill list. The whole tag area is
        // hidden when that list is null or empty.
        if (entity.getJiNengList() != null && !entity.getJiNengList().isEmpty()) {
            tagSkill.setAdapter(new TagAdapter<String>(entity.getJiNengList()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The item_tag_skill layout's root is cast to TextView, so that layout must
                    // have a TextView as its root.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_skill, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
            tagSkill.setVisibility(View.VISIBLE);
        } else {
            tagSkill.setVisibility(View.GONE);
        }
        // Content is revealed only after every section above has been filled.
        multipleStatusView.showContent();
    }

    /**
     * Removes the confirmed row locally at the captured index without reloading the resume. The
     * four methods below do the same for their sections.
     */
    public void deleteEduSuccess(int position) {
        educationAdapter.remove(position);
    }

    public void deleteWorkSuccess(int position) {
        workAdapter.remove(position);
    }

    public void deleteProjectSuccess(int position) {
        projectAdapter.remove(position);
    }

    public void deleteTrainSuccess(int position) {
        trainingAdapter.remove(position);
    }

    public void deleteLanSuccess(int position) {
        languageAdapter.remove(position);
    }

    /**
     * One row layout serves all five sections. Each row shows only the item's name and reports
     * taps on tvDelete as child clicks, which bindEvent turns into delete confirmations.
     */
    private static class ItemAdapter extends BaseQuickAdapter<MyResumeEntity.ItemBean, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.item_my_resume);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyResumeEntity.ItemBean item) {
            helper.setText(R.id.tvName, item.getName());
            // Registering tvDelete here is what routes its taps to the setOnItemChildClickListener
            // handlers instead of the row click.
            helper.addOnClickListener(R.id.tvDelete);
        }
    }

    /**
     * Runs after the avatar upload. It reinitialises the IM account with true, broadcasts
     * UpdateInfoEvent so other listeners can refresh, and reloads the resume. This screen also
     * subscribes to UpdateInfoEvent, so the post triggers a getMyResume in addition to the direct
     * call.
     */
    public void uploadLogoSuccess(String url) {
        ImAccountProvider.getInstance().initAccount(true);
        RxBus.getDefault().post(new UpdateInfoEvent());
        getP().getMyResume();
    }
}
