/*
 * Builds and drives the job seeker's "mine" screen: a profile header, resume counters, a
 * resume-completeness tip and two grouped menu lists. The presenter returned by newP does the
 * fetching; its results come back through getIndexUserSuccess, which stores the user entity and
 * then asks for the resume, whose answer lands in getMyResumeSuccess. The field complete is shared
 * by the menu click handlers and onAppClick to choose which resume screen to open. Login, logout
 * and info-update events arriving over RxBus refetch the data or reset every view to its
 * logged-out defaults.
 */
package com.pellavo.job.ui.person.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.CustomerServiceDialogBuilder;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.event.MainTabEvent;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.present.person.main.PersonMinePerson;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonFragment;
import com.pellavo.job.ui.person.SwitchCompanyActivity;
import com.pellavo.job.ui.person.mine.CareerObjectiveActivity;
import com.pellavo.job.ui.person.mine.DeliveryRecordActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.ui.person.mine.FollowCompanyActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.ui.person.mine.JobCollectionActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.pellavo.job.ui.person.mine.PrivacySettingActivity;
import com.pellavo.job.ui.person.mine.SettingActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PersonMineFragment extends BasePersonFragment<PersonMinePerson> {
    /**
     * Resume completeness percentage from the last user fetch. It decides which resume screen a
     * click opens, and logout resets it to 0.
     */
    int complete = 0;//简历完整度
    /**
     * Last user entity received. getMyResumeSuccess reads its completeness when it rewrites the
     * tip text.
     */
    IndexUserEntity indexUserEntity;
    @BindView(R.id.layoutNoLogin)
    LinearLayout layoutNoLogin;
    @BindView(R.id.layoutUser)
    QMUIRelativeLayout layoutUser;
    @BindView(R.id.groupList)
    QMUIGroupListView groupList;
    @BindView(R.id.groupList1)
    QMUIGroupListView groupList1;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSendResumeCount)
    TextView tvSendResumeCount;
    @BindView(R.id.tvCollectPosCount)
    TextView tvCollectPosCount;
    @BindView(R.id.tvConnectCount)
    TextView tvConnectCount;
    @BindView(R.id.tvCollectComCount)
    TextView tvCollectComCount;
    @BindView(R.id.tvResumeComplete)
    TextView tvResumeComplete;
    @BindView(R.id.tvEditResume)
    TextView tvEditResume;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Kept as fields so getIndexUserSuccess and the logout handler can update the detail text
     * after bindUI has built the rows.
     */
    QMUICommonListItemView myResume;
    /**
     * Its tag holds the current public type (1 or 0), which the privacy row's click passes on as
     * the "type" extra.
     */
    QMUICommonListItemView myPublicType;


    @Override
    public PersonMinePerson newP() {
        return new PersonMinePerson();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_mine;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);


        // Pads the header's top by the status bar height so its content starts below the system
        // status bar.
        layoutUser.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);

        //简历与隐私设置条目
        myResume = groupList.createItemView("我的简历");
        myResume.setDetailText("完整度：0%");
        // Both rows get an Integer tag up front, so the (Integer) cast in the privacy click works
        // even before any data has arrived.
        myResume.setTag(0);
        myResume.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        myPublicType = groupList.createItemView("隐私设置");
        myPublicType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set2));
        myPublicType.setTag(0);
        myPublicType.setDetailText("");
        myPublicType.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);


        //管理求职意向
        QMUIGroupListView.Section sectionOne = QMUIGroupListView.newSection(context);
        // Section titles are not used as spacing, and separators are drawn only between items.
        sectionOne.setUseTitleViewForSectionSpace(false).setOnlyShowMiddleSeparator(true);
        QMUICommonListItemView item = groupList.createItemView(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set1), "管理求职意向", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        sectionOne.addItemView(item, v -> {

            // Each row that needs an account returns early when UiHelper.isLogin reports the user
            // is not logged in.
            if (!UiHelper.isLogin(getActivity())) {
                return;
            }

            // Routes by completeness: 5 opens InformationActivity and 15 opens
            // CareerObjectiveActivity, both with isRegister "1"; 20 or more opens
            // CareerObjectiveActivity without that extra.
            if (complete < 10) {
                Router.newIntent(context).to(InformationActivity.class).putString("isRegister","1").launch();
            }else if (complete < 20) {
                Router.newIntent(context).to(CareerObjectiveActivity.class).putString("isRegister","1").launch();
            }else {
                Router.newIntent(context).to(CareerObjectiveActivity.class).launch();
            }
        });
        sectionOne.addItemView(myPublicType, v -> {

            if (!UiHelper.isLogin(getActivity())) {
                return;
            }

            // Passes the tag set in getIndexUserSuccess, so a public resume sends type 1 and
            // anything else sends 0.
            Router.newIntent(context).to(PrivacySettingActivity.class).putInt("type", (Integer) myPublicType.getTag()).launch();
        });
        sectionOne.addTo(groupList);


        //服务与关于部分
        QMUIGroupListView.Section sectionThree = QMUIGroupListView.newSection(context);
        sectionThree.setUseTitleViewForSectionSpace(false).setOnlyShowMiddleSeparator(true);
        QMUICommonListItemView item2 = groupList1.createItemView(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set3), "求职客服", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        sectionThree.addItemView(item2, v -> {
            if (!UiHelper.isLogin(getActivity())) {
                return;
            }
            CustomerServiceDialogBuilder dialog = new CustomerServiceDialogBuilder(context);
            dialog.show();
        });

        QMUICommonListItemView item3 = groupList1.createItemView(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set6), "账号设置", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Account settings and the switch-to-company row have no login check, so they open even
        // when logged out.
        sectionThree.addItemView(item3, v -> {
            Router.newIntent(context).to(SettingActivity.class).launch();
        });

        QMUICommonListItemView item4 = groupList1.createItemView(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set4), "意见与反馈", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        sectionThree.addItemView(item4, v -> {
            if (!UiHelper.isLogin(getActivity())) {
                return;
            }
            Router.newIntent(context).to(FeedbackActivity.class).launch();
        });

        QMUICommonListItemView item5 = groupList1.createItemView(ContextCompat.getDrawable(context, R.mipmap.ic_person_mine_set5), "切换到企业招聘", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        sectionThree.addItemView(item5, v -> {
            Router.newIntent(context).to(SwitchCompanyActivity.class).launch();
        });
        sectionThree.addTo(groupList1);

        //监听简历更新事件
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent updateInfoEvent) {
                getP().getIndexUser();
            }
        });
        //登录
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                // Refetches the data and switches the header to its logged-in look, the same as
                // the logged-in branch of initData.
                getP().getIndexUser();
                layoutNoLogin.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvResumeComplete.setVisibility(View.VISIBLE);
            }
        });

        //注销了
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent loginEvent) {
                // Restores every field and counter that getIndexUserSuccess fills back to its
                // empty or zero default, without a network call.
                layoutNoLogin.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvResumeComplete.setVisibility(View.GONE);
                // Resetting to 0 means the next resume click after logout is routed to
                // InformationActivity.
                complete =  0;
                myResume.setDetailText("");
                myPublicType.setDetailText("");
                tvName.setText("");
                ILFactory.getLoader().loadResource(ivHead, R.mipmap.icon_default_head1, null);
                tvResumeComplete.setText("");
                tvEditResume.setText("编辑简历"+"\n已完成"+"0%");
                rl_tip.setVisibility(View.GONE);

                tvSendResumeCount.setText("0");
                tvCollectPosCount.setText("0");
                tvConnectCount.setText("0");
                tvCollectComCount.setText("0");
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sets the first header state from the stored login flag. Only a logged-in user triggers a
        // fetch.
        if (UserHelper.isLogin()) {
            getP().getIndexUser();
            layoutNoLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvResumeComplete.setVisibility(View.VISIBLE);
        } else {
            layoutNoLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvResumeComplete.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.layoutNoLogin, R.id.ivSetting, R.id.ivHead, R.id.layoutResume, R.id.tvResumeComplete, R.id.tvEditResume, R.id.layoutSendResumeCount, R.id.layoutCollectPosCount
            , R.id.layoutConnectCount, R.id.layoutCollectComCount, R.id.layoutService})
    public void onAppClick(View view) {
        //需要登录的控件
        if (view.getId() != R.id.ivSetting) {
            if (!UiHelper.isLogin(getActivity())) {
                return;
            }
        }

        switch (view.getId()) {
            case R.id.ivHead:
                Router.newIntent(context).to(InformationActivity.class).launch();
                break;
            case R.id.layoutService:
                WebActivity.openWeb(context,"https://m.pellavo.com/company/#/pages/salary/salary");
                break;
            case R.id.ivSetting:
                Router.newIntent(context).to(SettingActivity.class).launch();
                break;
            case R.id.layoutResume:
            case R.id.tvResumeComplete:
            case R.id.tvEditResume:
                // Uses the same thresholds as the intention row, but at 20 or more this opens
                // MyResumeActivity rather than CareerObjectiveActivity.
                if ( complete < 10) {
                    Router.newIntent(context).to(InformationActivity.class).putString("isRegister","1").launch();
                }else if (complete < 20) {
                    Router.newIntent(context).to(CareerObjectiveActivity.class).putString("isRegister","1").launch();
                }else {
                    Router.newIntent(context).to(MyResumeActivity.class).launch();
                }
                break;
            case R.id.layoutSendResumeCount:
                Router.newIntent(context).to(DeliveryRecordActivity.class).launch();
                break;
            case R.id.layoutCollectPosCount:
                Router.newIntent(context).to(JobCollectionActivity.class).launch();
                break;
            case R.id.layoutConnectCount:
                // Instead of opening a screen, this posts a MainTabEvent carrying 3 for its
                // subscribers.
                RxBus.getDefault().post(new MainTabEvent(3));
                break;
            case R.id.layoutCollectComCount:
                Router.newIntent(context).to(FollowCompanyActivity.class).launch();
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        // Opts this fragment into the base class's event-bus handling.
        return true;
    }

    //==================================================获取用户数据===========================================================
    //获取用户数据回调
    public void getIndexUserSuccess(IndexUserEntity indexUserEntity) {
        // The entity is stored before the null check, so a null response also clears the stored
        // one, and the screen keeps its old values.
        this.indexUserEntity = indexUserEntity;
        if (indexUserEntity == null) return;
        ILFactory.getLoader().loadCircle(indexUserEntity.getLogo(), ivHead, null);
        if (TextUtils.isEmpty(indexUserEntity.getPerName())) {
            tvName.setText("");
        } else {
            tvName.setText(indexUserEntity.getPerName());
        }


        //隐私设置
        if (indexUserEntity.getPublicType() == 1) {
            myPublicType.setDetailText("简历公开");
            myPublicType.setTag(1);
        } else {
            myPublicType.setDetailText("简历隐身");
            myPublicType.setTag(0);
        }

        //简历完成度
        complete = indexUserEntity.getComplete();
        myResume.setDetailText("完整度：" + indexUserEntity.getComplete() + "%");
        tvEditResume.setText("编辑简历" + "\n已完成" + indexUserEntity.getComplete() + "%");
        // The tip stays visible for any completeness other than exactly 100. For example, 85 shows
        // it and 100 hides it.
        if(indexUserEntity.getComplete() !=100){
            rl_tip.setVisibility(View.VISIBLE);
        }else {
            rl_tip.setVisibility(View.GONE);
        }
        // Placeholder tip text, replaced in getMyResumeSuccess once the resume arrives with the
        // name of the first missing section.
        tv_tip.setText("当前简历完成度" + indexUserEntity.getComplete() + "% 请填写**内容，更快找到心仪岗位");

        tvSendResumeCount.setText("" + indexUserEntity.getSendResumeCount());
        tvCollectPosCount.setText("" + indexUserEntity.getCollectPosCount());
        tvCollectComCount.setText("" + indexUserEntity.getCollectComCount());

        // The resume is requested only after a non-null user entity has been stored, which
        // getMyResumeSuccess relies on for the completeness value.
        getP().getMyResume();
    }

    /**
     * Empty callback. The presenter can call it, but it changes nothing on screen.
     */
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {
    }

    //获取简历到下方信息
    public void getMyResumeSuccess(MyResumeEntity result) {
        // Caches the resume's phone in UserHelper as a side effect of showing the resume.
        UserHelper.setPhone(result.getPhone());
        tvResumeComplete.setText(result.getAge() + " | " + result.getArea() + " | " + result.getWorkAge());

        String str = "";
        // Picks the first empty section in a fixed order: education, work, projects,
        // self-description, training, languages, skills. With no education but no work either,
        // education wins. If all are filled, str stays "" and the tip names no section.
        if (result.getEduList().size() == 0) {
            str = "教育经历";
        } else if (result.getWorkList().size() == 0) {
            str = "工作经历";
        } else if (result.getProjectList().size() == 0) {
            str = "项目经验";
        } else if (result.getEval().isEmpty()) {
            str = "自我描述";
        } else if (result.getTrainList().size() == 0) {
            str = "培训认证";
        } else if (result.getLanList().size() == 0) {
            str = "语言能力";
        } else if (result.getJiNengList().size() == 0) {
            str = "技能标签";
        }

        // Rebuilds the tip with the section chosen above, taking completeness from the entity
        // stored by getIndexUserSuccess.
        tv_tip.setText("当前简历完成度" + indexUserEntity.getComplete() + "% 请填写" + str + "内容，更快找到心仪岗位");
    }
}
