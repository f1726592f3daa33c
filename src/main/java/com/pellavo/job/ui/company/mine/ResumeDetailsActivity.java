/*
 * Shows one candidate's resume to a company user and offers actions on it: collecting, sharing to
 * WeChat, chatting, getting the contact details and sorting an application. initData reads the
 * intent extras and asks the presenter for company info, the resume and, when a position name was
 * passed, the application's sort state. The presenter then calls back the public *Success and
 * *Attach methods. Those callbacks fill the views and set the shared flags and entities (isPool,
 * isPublic, isCollect, mIndexEntity, mResumeInfoEntity). The click handlers read those same fields
 * to choose their path, so their behaviour depends on which callbacks have already arrived.
 */
package com.pellavo.job.ui.company.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadBitmapCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.dialog.CompanyChatResumeDialogBuilder;
import com.pellavo.job.dialog.CompanyDownResumeDialogBuilder;
import com.pellavo.job.dialog.CompanyNoPermissionDialogBuilder;
import com.pellavo.job.dialog.CompanySortResumeDialogBuilder;
import com.pellavo.job.entity.AddResumePoolEntity;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyResumeInfoEntity;
import com.pellavo.job.entity.KefuEntity;
import com.pellavo.job.entity.ResumeContractEntity;
import com.pellavo.job.entity.WxParams;
import com.pellavo.job.present.company.mine.ResumeDetailsPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.widget.MultipleStatusView;
import com.pellavo.job.widget.ShareWeAppView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ResumeDetailsActivity extends BaseCompanyActivity<ResumeDetailsPresent> {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAdmin)
    TextView tvAdmin;
    @BindView(R.id.tvEditName)
    TextView tvEditName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvResumeId)
    TextView tvResumeId;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvCareerObjective1)
    TextView tvCareerObjective1;
    @BindView(R.id.tvCareerObjective1Hint)
    TextView tvCareerObjective1Hint;
    @BindView(R.id.tvCareerObjective2)
    TextView tvCareerObjective2;
    @BindView(R.id.tvCareerObjective2Hint)
    TextView tvCareerObjective2Hint;
    @BindView(R.id.tvCareerObjective3)
    TextView tvCareerObjective3;
    @BindView(R.id.tvCareerObjective3Hint)
    TextView tvCareerObjective3Hint;
    @BindView(R.id.tvCareerObjective4)
    TextView tvCareerObjective4;
    @BindView(R.id.tvCareerObjective4Hint)
    TextView tvCareerObjective4Hint;
    @BindView(R.id.tvEditCareerObjective)
    TextView tvEditCareerObjective;
    @BindView(R.id.layoutDesc)
    RelativeLayout layoutDesc;
    @BindView(R.id.tvEval)
    TextView tvEval;
    @BindView(R.id.tvEditDesc)
    TextView tvEditDesc;
    @BindView(R.id.rvWork)
    RecyclerView rvWork;
    @BindView(R.id.rvEducation)
    RecyclerView rvEducation;
    @BindView(R.id.layoutSkill)
    RelativeLayout layoutSkill;
    @BindView(R.id.tagSkill)
    TagFlowLayout tagSkill;
    @BindView(R.id.tvEditSkill)
    TextView tvEditSkill;
    @BindView(R.id.rvProject)
    RecyclerView rvProject;
    @BindView(R.id.rvTraining)
    RecyclerView rvTraining;
    @BindView(R.id.rvLanguage)
    RecyclerView rvLanguage;
    @BindView(R.id.layoutPosition)
    RelativeLayout layoutPosition;
    @BindView(R.id.tvPostName)
    TextView tvPostName;
    @BindView(R.id.tvAddWork)
    TextView tvAddWork;
    @BindView(R.id.tvAddEducation)
    TextView tvAddEducation;
    @BindView(R.id.tvAddProject)
    TextView tvAddProject;
    @BindView(R.id.tvAddTraining)
    TextView tvAddTraining;
    @BindView(R.id.tvAddLanguage)
    TextView tvAddLanguage;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.layoutWork)
    RelativeLayout layoutWork;
    @BindView(R.id.layoutEducation)
    RelativeLayout layoutEducation;
    @BindView(R.id.layoutProject)
    RelativeLayout layoutProject;
    @BindView(R.id.layoutTrain)
    RelativeLayout layoutTrain;
    @BindView(R.id.layoutLanguage)
    RelativeLayout layoutLanguage;
    @BindView(R.id.btnLookPhone)
    QMUIRoundButton btnLookPhone;
    @BindView(R.id.btnChatOnline)
    QMUIRoundButton btnChatOnline;
    @BindView(R.id.btnSort)
    QMUIRoundButton btnSort;

    /**
     * Created in initTopBar rather than bound by ButterKnife; bindEvent calls setOnClickListener
     * on it, so initTopBar must have run first or that call throws.
     */
    private QMUIAlphaImageButton mBtnCollect;

    //是否加入人才库
    private boolean isPool = false;
    //简历是否公开
    private boolean isPublic = false;
    //是否被收藏过
    private boolean isCollect = false;
    //是否管理员登录
    private boolean isAdmin = false;
    /**
     * True only when the "isActive" extra is exactly "1"; it lets the phone button add the resume
     * to the pool directly, without the points dialog.
     */
    private boolean isActive = false;

    /**
     * Stays "0" until getSelectStateSuccess stores the server value; it is what the sort dialog
     * opens with.
     */
    private String selectState = "0";

    private CompanyIndexEntity mIndexEntity;
    private Integer resumeId;
    /**
     * Assigned only when a position name was passed, and it may then be -1 if the extra is absent;
     * btnSort is shown only in that branch, so saveSelectState is reached only after this has been
     * set.
     */
    private Integer deliveryId;
    /**
     * These three keep their defaults (0 and empty strings) until getResumeInfoSuccess runs, so a
     * chat launched earlier passes the defaults.
     */
    private int userId = 0;
    private String username = "";
    private String faceUrl = "";
    private String posName;
    private CompanyResumeInfoEntity mResumeInfoEntity;

    @Override
    public ResumeDetailsPresent newP() {
        return new ResumeDetailsPresent();
    }

    @Override
    protected boolean showMessage() {
        return false;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("简历详情");

        rvWork.setLayoutManager(new LinearLayoutManager(context));
        rvEducation.setLayoutManager(new LinearLayoutManager(context));
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        rvTraining.setLayoutManager(new LinearLayoutManager(context));
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));

        // The loading view stays up until a callback calls showContent, normally
        // getResumeInfoSuccess once the resume is drawn.
        multipleStatusView.showLoading();
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        mBtnCollect = topBar.addRightImageButton(R.mipmap.icon_company_topbar_collect, R.id.topbarRight3);
        topBar.addRightImageButton(R.mipmap.icon_company_topbar_shape, R.id.topbarRight)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs the loaded resume, so a tap before getResumeInfoSuccess
                        // does nothing.
                        if (mResumeInfoEntity == null) {
                            return;
                        }
                        // The share card is built only after the avatar bitmap has loaded, because
                        // the card embeds that bitmap.
                        ILFactory.getLoader().loadNet(context, mResumeInfoEntity.getLogo(), null, new LoadBitmapCallback() {
                            @Override
                            public void onLoadReady(Bitmap bitmap) {
                                // The card is inflated off screen from its own layout and filled
                                // with the name and the same details line as the page. BitmapUtils
                                // then renders it to a bitmap that becomes the share image.
                                ShareWeAppView view = new ShareWeAppView(context, R.layout.layout_share_resume);
                                ImageView ivHead = view.findViewById(R.id.ivHead);
                                ivHead.setImageBitmap(bitmap);
                                TextView tvName = view.findViewById(R.id.tvName);
                                tvName.setText(mResumeInfoEntity.getName());
                                TextView tvDetails = view.findViewById(R.id.tvDetails);
                                tvDetails.setText(DateUtils.getAge(DateUtils.getStringDate(mResumeInfoEntity.getAge(), "yyyy年")) + "岁" + " | "
                                        + mResumeInfoEntity.getArea() + " | "
                                        + mResumeInfoEntity.getWorkAge() + " | "
                                        + mResumeInfoEntity.getMarriage());

                                Bitmap shareBit = BitmapUtils.getBitmap(view);

                                WxParams wxParams = new WxParams();
                                wxParams.setText(mResumeInfoEntity.getName() + "的简历");
                                wxParams.setTitle(mResumeInfoEntity.getName() + "的简历");
                                //分享微信小程序二维码
                                wxParams.setWxPath("pages/resume/resumeshare?id=" + mResumeInfoEntity.getResumeId());//路径，传递参数到指定小程序page。
                                // The mini-program path and the web link both carry the resume id,
                                // so the shared entry opens this same resume.
                                wxParams.setShare_model(0);
                                wxParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");//自己的小程序的ID
                                ShareUtil shareUtil = new ShareUtil(ResumeDetailsActivity.this
                                        , mResumeInfoEntity.getName() + "的简历"
                                        , mResumeInfoEntity.getName() + "的简历"
                                        , "https://m.recruit.example/company/#/pages/resume/detail?id=" + mResumeInfoEntity.getResumeId()
                                        , shareBit, 3, wxParams);
                                shareUtil.shareWechat();
                            }
                        });
                    }
                });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        mBtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect acts as a toggle driven by isCollect: collected resumes are removed,
                // others are added. isCollect only changes when the presenter reports back, so a
                // second tap before the reply repeats the same request.
                if (isCollect) {
                    getP().deleteCollect(resumeId);
                } else {
                    getP().collectResume(resumeId);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getIntExtra returns -1 when the extra is missing, and it is boxed into resumeId; the
        // screen closes at once because every request needs a real id.
        resumeId = getIntent().getIntExtra("resumeId", -1);
        if (resumeId == -1) {
            finish();
            return;
        }
        // Both flags come from string extras, so anything other than exactly "1", including null,
        // gives false.
        isAdmin = "1".equals(getIntent().getStringExtra("isAdmin"));
        isActive = "1".equals(getIntent().getStringExtra("isActive"));
        posName = getIntent().getStringExtra("posName");
        // No position name means the resume was not opened from an application, so the position
        // row and the sort button are hidden and no sort state is requested.
        if (TextUtils.isEmpty(posName)) {
            layoutPosition.setVisibility(View.GONE);
            btnSort.setVisibility(View.GONE);
        } else {
            deliveryId = getIntent().getIntExtra("deliveryId", -1);
            layoutPosition.setVisibility(View.VISIBLE);
            btnSort.setVisibility(View.VISIBLE);
            tvPostName.setText("应聘：" + posName);
            // The admin tag is shown only in this application branch, and only when isAdmin is
            // set.
            tvAdmin.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            getP().getSelectState(deliveryId);
        }

        getP().getCompanyInfo();
        getP().getResumeInfo(resumeId);
    }

    @OnClick({R.id.btnChatOnline, R.id.btnLookPhone, R.id.btnSort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChatOnline:
                // Chat needs loaded company info reporting at least one current position; a null
                // entity or a count of 0 shows a message instead.
                if (mIndexEntity == null || mIndexEntity.getNowPosCount() <= 0) {
                    showMessage("您尚未发布有效职位，不能发起聊天！");
                    return;
                }
                Router.newIntent(context)
                        .to(SessionPositionActivity.class)
                        .putString("comName", mIndexEntity.getName())
                        .putInt("userId", userId)
                        .putString("faceUrl", faceUrl)
                        .putString("username", username)
                        .launch();
                break;
            case R.id.btnLookPhone:
                // Company info supplies the points shown in the dialog, so the button does nothing
                // until getCompanyInfoSuccess has run.
                if (mIndexEntity == null) {
                    return;
                }
                // Four outcomes follow. If the resume is active or public and already in the pool,
                // the shown number is dialled. If active but not pooled, it is added straight
                // away. If only public and not pooled, a dialog showing the company's points is
                // confirmed first. If neither active nor public, the customer-service list is
                // requested.
                if (isActive || isPublic) {
                    if (isPool) {
                        // The number is read from tvPhone, which getResumeContractSuccess or
                        // addResumePoolSuccess has set whenever isPool is true.
                        String number = tvPhone.getText().toString();
                        AppUtils.callPhone(context, number);
                    } else if (isActive) {
                        getP().addResumePool(resumeId);
                    } else {
                        new CompanyDownResumeDialogBuilder(context)
                                .setInfo(mIndexEntity.getPoints() + "", isAdmin)
                                .setAction(view1 -> {
                                    getP().addResumePool(resumeId);
                                })
                                .create()
                                .show();
                    }
                } else {
                    //联系在线客服
                    getP().getkefu();
                }
                break;
            case R.id.btnSort:
                // The dialog opens on the current selectState and saves the chosen state for this
                // delivery; the label changes only if getSelectStateSuccess is called again.
                new CompanySortResumeDialogBuilder(context)
                        .setInfo(selectState)
                        .setAction(sta -> {
                            getP().saveSelectState(deliveryId, sta);
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Each list getter is called with isEmpty, so the entity must supply non-null lists. Each
     * section is made visible only when its list or text is non-empty and is never hidden here.
     * That relies on the layout starting those sections hidden, and on this callback running once.
     */
    public void getResumeInfoSuccess(CompanyResumeInfoEntity entity) {
        mResumeInfoEntity = entity;
        userId = entity.getUserId();
        username = entity.getName();
        faceUrl = entity.getLogo();
        // Only a publicType of 1 counts as public; any other value blocks the points path on the
        // phone button.
        isPublic = entity.getPublicType() == 1;

        tvName.setText(entity.getName());

        // Only the two exact sex values show an icon; any other value, including null, hides it.
        if ("男".equals(entity.getSex())) {
            ivSex.setImageResource(R.mipmap.ic_sex_man);
            ivSex.setVisibility(View.VISIBLE);
        } else if ("女".equals(entity.getSex())) {
            ivSex.setImageResource(R.mipmap.ic_sex_woman);
            ivSex.setVisibility(View.VISIBLE);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        tvEditName.setText("（上次登录：" + entity.getLastLoginTime() + "）");
        ILFactory.getLoader().loadCircle(entity.getLogo(), ivHead, null);
        // Joins age, area, work age and marriage with " | "; the age is computed by DateUtils from
        // the birth value formatted with the "yyyy年" pattern.
        tvDetails.setText(
                DateUtils.getAge(DateUtils.getStringDate(entity.getAge(), "yyyy年")) + "岁" + " | " + entity.getArea() + " | " +
                        entity.getWorkAge() + " | " +
                        entity.getMarriage()
        );

        tvResumeId.setText("简历编号：" + entity.getResumeId());
        tvPhone.setText(entity.getPhone());
        tvEmail.setText(entity.getEmail());

        tvCareerObjective1.setText(entity.getPosKey());
        tvCareerObjective2.setText(entity.getWorkArea());
        tvCareerObjective3.setText(entity.getPay());
        tvCareerObjective4.setText(entity.getStatus());
        if (!TextUtils.isEmpty(entity.getEval())) {
            layoutDesc.setVisibility(View.VISIBLE);
            // The stored evaluation holds HTML line breaks, which become newlines for the
            // TextView; only the exact "<br />" form is replaced.
            tvEval.setText(entity.getEval().replace("<br />", "\n"));
        }
        if (!entity.getWorkList().isEmpty()) {
            layoutWork.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CompanyResumeInfoEntity.WorkListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeInfoEntity.WorkListBean, BaseViewHolder>(R.layout.item_resume_work, entity.getWorkList()) {
                @Override
                protected void convert(BaseViewHolder helper, CompanyResumeInfoEntity.WorkListBean item) {
                    // The divider is hidden for the first row only, so it appears between entries
                    // and not above the first one.
                    helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != 0);
                    helper.setText(R.id.tvCompanyName, item.getName());
                    helper.setText(R.id.tvWorkTime, item.getDate());
                    helper.setText(R.id.tvDepartment, "部门：" + item.getDepartment() + "，岗位：" + item.getPosKey());
                    helper.setText(R.id.tvWorkDesc, item.getDescription());
                    helper.setText(R.id.tvPay, item.getPay());
                }
            };
            rvWork.setAdapter(mAdapter);
        }
        if (!entity.getEduList().isEmpty()) {
            layoutEducation.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CompanyResumeInfoEntity.EduListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeInfoEntity.EduListBean, BaseViewHolder>(R.layout.item_resume_edu, entity.getEduList()) {
                @Override
                protected void convert(BaseViewHolder helper, CompanyResumeInfoEntity.EduListBean item) {
                    helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != 0);
                    helper.setText(R.id.tvEduName, item.getName());
                    // Years are wrapped with the year suffix, e.g. 2015 and 2019 become
                    // "2015年-2019年".
                    helper.setText(R.id.tvEduTime, item.getStartDate() + "年-" + item.getEndDate() + "年");
                    helper.setText(R.id.tvEduDegree, item.getSpecialty() + "，" + item.getDegree());
                    helper.setText(R.id.tvEduDesc, item.getDescription());
                }
            };
            rvEducation.setAdapter(mAdapter);
        }
        if (!entity.getJiNengList().isEmpty()) {
            layoutSkill.setVisibility(View.VISIBLE);
            // Each skill string is inflated as its own tag TextView inside the flow layout.
            tagSkill.setAdapter(new TagAdapter<String>(entity.getJiNengList()) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_skill, parent, false);
                    textView.setText(str);
                    return textView;
                }
            });
        }
        if (!entity.getProjectList().isEmpty()) {
            layoutProject.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CompanyResumeInfoEntity.ProjectListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeInfoEntity.ProjectListBean, BaseViewHolder>(R.layout.item_resume_project, entity.getProjectList()) {
                @Override
                protected void convert(BaseViewHolder helper, CompanyResumeInfoEntity.ProjectListBean item) {
                    helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != 0);
                    helper.setText(R.id.tvProjectName, item.getName());
                    helper.setText(R.id.tvProjectTime, "（" + item.getStartDate() + "）");
                    helper.setText(R.id.tvProjectDesc, item.getDescription());
                }
            };
            rvProject.setAdapter(mAdapter);
        }
        if (!entity.getTrainList().isEmpty()) {
            layoutTrain.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CompanyResumeInfoEntity.TrainListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeInfoEntity.TrainListBean, BaseViewHolder>(R.layout.item_resume_train, entity.getTrainList()) {
                @Override
                protected void convert(BaseViewHolder helper, CompanyResumeInfoEntity.TrainListBean item) {
                    helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != 0);
                    helper.setText(R.id.tvTrainName, item.getName());
                    helper.setText(R.id.tvTrainDesc, item.getDescription());
                    if (TextUtils.isEmpty(item.getCourse())) {
                        // In this adapter library the boolean means visible, so an empty course
                        // hides the view with GONE, and a non-empty one shows it in full-width
                        // parentheses.
                        helper.setGone(R.id.tvTrainCourse, false);
                    } else {
                        helper.setGone(R.id.tvTrainCourse, true);
                        helper.setText(R.id.tvTrainCourse, "（" + item.getCourse() + "）");
                    }
                }
            };
            rvTraining.setAdapter(mAdapter);
        }
        if (!entity.getLanList().isEmpty()) {
            layoutLanguage.setVisibility(View.VISIBLE);
            BaseQuickAdapter<CompanyResumeInfoEntity.LanListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyResumeInfoEntity.LanListBean, BaseViewHolder>(R.layout.item_resume_lan, entity.getLanList()) {
                @Override
                protected void convert(BaseViewHolder helper, CompanyResumeInfoEntity.LanListBean item) {
                    helper.setVisible(R.id.viewLine, helper.getAdapterPosition() != 0);
                    helper.setText(R.id.tvLanName, item.getName());
                }
            };
            rvLanguage.setAdapter(mAdapter);
        }

        // Both requests are made only after tvPhone and tvEmail have been filled from the resume.
        // A later contract reply can therefore replace them with the real contact details.
        getP().inCollectResume(resumeId);
        getP().getResumeContract(resumeId);

        // The content view is shown only after every section has been populated.
        multipleStatusView.showContent();
    }

    /**
     * Lets the presenter leave the loading state even when no resume data is drawn.
     */
    public void showContent() {
        multipleStatusView.showContent();
    }

    public void getResumeContractSuccess(ResumeContractEntity entity) {
        // A contract reply means the company already holds this contact, so the phone button
        // switches to dialling and stops offering pool addition.
        isPool = true;
        tvPhone.setText(entity.getPhone());
        tvEmail.setText(entity.getEmail());
        btnLookPhone.setText("拨打电话");
    }

    //人才库添加反馈
    public void addResumePoolSuccess(AddResumePoolEntity entity) {
        // Does the same state change as getResumeContractSuccess, plus a toast, so the next tap on
        // btnLookPhone dials the new number.
        showToast("联系方式已获取!");
        isPool = true;
        tvPhone.setText(entity.getPhone());
        tvEmail.setText(entity.getEmail());
        btnLookPhone.setText("拨打电话");
    }

    //人才库添加错误反馈
    public void addResumePoolAttach(Integer code, String message) {
        // code is unboxed for these comparisons, so it must be non-null. Code 3 opens the
        // no-permission dialog and code 9 falls back to customer service. Any other code shows the
        // server message with "<Br>" removed.
        if (code == 3) {
            new CompanyNoPermissionDialogBuilder(context).create().show();
        } else if (code == 9) {
            //联系在线客服
            getP().getkefu();
        } else {
            showMessage(message.replace("<Br>", ""));
        }
    }

    /**
     * Only a positive result reaches here; isCollect otherwise keeps its false default.
     */
    public void inCollectResumeSuccess() {
        //已被收藏
        isCollect = true;
    }

    public void collectSuccess(boolean collect) {
        // Storing the reported state makes the next tap on the collect button send the opposite
        // request.
        isCollect = collect;
    }

    public void getkefuSuccess(List<KefuEntity> entities) {
        // Only the first entry is used; an empty list shows nothing.
        if (entities.isEmpty()) {
            return;
        }
        KefuEntity entity = entities.get(0);
        new CompanyChatResumeDialogBuilder(context)
                .setInfo(entity)
                .create()
                .show();
    }

    /**
     * Stored for the chat and phone handlers, which both refuse to act while this is still null.
     */
    public void getCompanyInfoSuccess(CompanyIndexEntity entity) {
        mIndexEntity = entity;
    }

    public void getSelectStateSuccess(String state) {
        selectState = state;
        // The values "0" to "3" each map to a label, e.g. "2" shows the pending label. Any other
        // value is still stored for the sort dialog but leaves the button text unchanged.
        if ("0".equals(selectState)) {
            btnSort.setText("分类");
        } else if ("1".equals(selectState)) {
            btnSort.setText("合适");
        } else if ("2".equals(selectState)) {
            btnSort.setText("待定");
        } else if ("3".equals(selectState)) {
            btnSort.setText("不合适");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_resume_details;
    }
}
