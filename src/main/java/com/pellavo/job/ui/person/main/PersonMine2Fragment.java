/*
 * Builds the job seeker's "mine" page: a header with an avatar and a name, and three grouped lists
 * of entries that open other screens. Most entries open their screen only after a UiHelper.isLogin
 * check. The presenter's results come back through the public ...Success callbacks. These fill the
 * header and store two values as tags on two list items: resume completeness and privacy state.
 * The click handlers later read those tags to choose where to go. RxBus login, logout and
 * info-update events, together with initData and onResume, decide when the presenter reloads and
 * which header layout is shown.
 */
package com.pellavo.job.ui.person.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.present.person.main.PersonMinePerson;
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PersonMine2Fragment extends BasePersonFragment<PersonMinePerson> {


    @BindView(R.id.layoutUser)
    FrameLayout layoutUser;
    @BindView(R.id.groupList)
    QMUIGroupListView groupList;
    @BindView(R.id.groupList1)
    QMUIGroupListView groupList1;
    @BindView(R.id.groupList2)
    QMUIGroupListView groupList2;
    @BindView(R.id.layoutNoLogin)
    LinearLayout layoutNoLogin;
    @BindView(R.id.layoutName)
    LinearLayout layoutName;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Kept as fields so the callbacks can update them later. The tag of myResume holds the
     * completeness percentage as an Integer. The tag of myPublicType holds 1 for a public resume
     * and 0 otherwise. The click handlers cast both tags to int, so nothing else may be stored in
     * them.
     */
    QMUICommonListItemView myResume;
    QMUICommonListItemView myPublicType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_mine;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PersonMinePerson newP() {
        return new PersonMinePerson();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        layoutUser.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);
        myResume = groupList.createItemView("我的简历");
        myResume.setDetailText("完整度：0%");
        // Starting at 0 means a tap before any data arrives routes to InformationActivity, the
        // lowest completeness branch.
        myResume.setTag(0);
        myResume.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        myPublicType = groupList.createItemView("隐私设置");
        myPublicType.setTag(0);
        myPublicType.setDetailText("");
        myPublicType.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false)
                .setOnlyShowMiddleSeparator(true)
                .addItemView(myResume, view -> {
                    // Login-gated entries return here without navigating when UiHelper.isLogin
                    // reports no login.
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    // The tag holds the resume completeness; route by how far the resume is filled in
                    if ((int) myResume.getTag() < 10) {
                        Router.newIntent(context)
                                .to(InformationActivity.class)
                                .putString("isRegister", "1")
                                .launch();
                    } else if ((int) myResume.getTag() < 20) {
                        Router.newIntent(context)
                                .to(CareerObjectiveActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(context)
                                .to(MyResumeActivity.class)
                                .launch();
                    }
                })
                .addItemView(groupList.createItemView(null, "管理求职意向", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    // This entry uses the same lower threshold as the resume entry. Any
                    // completeness of 10 or more goes straight to CareerObjectiveActivity.
                    if ((int) myResume.getTag() < 10) {
                        Router.newIntent(context)
                                .to(InformationActivity.class)
                                .putString("isRegister", "1")
                                .launch();
                    } else {
                        Router.newIntent(context)
                                .to(CareerObjectiveActivity.class)
                                .launch();
                    }
                })
                .addItemView(myPublicType, view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    // Passes the current privacy tag as the "type" extra: 1 for a public resume, 0
                    // otherwise.
                    Router.newIntent(context)
                            .to(PrivacySettingActivity.class)
                            .putInt("type", (int) myPublicType.getTag())
                            .launch();
                })
                .addTo(groupList);


        QMUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false)
                .setOnlyShowMiddleSeparator(true)
                .addItemView(groupList1.createItemView(null, "投递记录", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    Router.newIntent(context)
                            .to(DeliveryRecordActivity.class)
                            .launch();
                })
                .addItemView(groupList1.createItemView(null, "已收藏职位", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    Router.newIntent(context)
                            .to(JobCollectionActivity.class)
                            .launch();
                })
                .addItemView(groupList1.createItemView(null, "已关注公司", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    Router.newIntent(context)
                            .to(FollowCompanyActivity.class)
                            .launch();
                })
                .addTo(groupList1);


        QMUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false)
                .setOnlyShowMiddleSeparator(true)
                .addItemView(groupList2.createItemView(null, "账号设置", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    Router.newIntent(context)
                            .to(SettingActivity.class)
                            .launch();
                })
                .addItemView(groupList2.createItemView(null, "意见与反馈", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    if (!UiHelper.isLogin(getActivity())) {
                        return;
                    }
                    Router.newIntent(context)
                            .to(FeedbackActivity.class)
                            .launch();
                })

                .addItemView(groupList2.createItemView(null, "切换到企业招聘", "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON), view -> {
                    // This entry has no login check, so it also works while logged out.
                    Router.newIntent(context)
                            .to(SwitchCompanyActivity.class)
                            .launch();
                })
                .addTo(groupList2);


        // Each subscription is keyed on context. An info update only re-fetches index data, and
        // the header and tags are then refilled by getIndexUserSuccess.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent updateInfoEvent) {
                getP().getIndexUser();

            }
        });

        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent esu) {
                // Login requests both index data and user info. It shows the named header at once,
                // without waiting for either response.
                getP().getIndexUser();
                getP().getUserInfo();
                layoutNoLogin.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);

            }
        });


        RxBus.getDefault().subscribe(context, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent esu) {
                // Logout resets both tags to 0, so the resume entries route to InformationActivity
                // again and the privacy screen receives type 0. It also clears the detail texts
                // and the avatar. The old name stays in tvName, but its layout is hidden.
                layoutNoLogin.setVisibility(View.VISIBLE);
                layoutName.setVisibility(View.GONE);
                myResume.setTag(0);
                myResume.setDetailText("");
                myPublicType.setTag(0);
                myPublicType.setDetailText("");
                ivHead.setImageResource(R.mipmap.icon_default_head);

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only user info is requested here. Index data is requested from onResume instead.
        if (UserHelper.isLogin()) {
            getP().getUserInfo();
            layoutNoLogin.setVisibility(View.GONE);
            layoutName.setVisibility(View.VISIBLE);
        } else {
            layoutNoLogin.setVisibility(View.VISIBLE);
            layoutName.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.layoutUserInfo)
    public void onAppClick() {
        // A tap on the header opens InformationActivity without the isRegister extra, unlike the
        // resume entry when completeness is below 10.
        if (!UiHelper.isLogin(getActivity())) {
            return;
        }
        Router.newIntent(context)
                .to(InformationActivity.class)
                .launch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index data is re-fetched on every resume while logged in, so the completeness and
        // privacy values are refreshed whenever the page returns.
        if (UserHelper.isLogin()) {
            getP().getIndexUser();
        }

    }

    public void getIndexUserSuccess(IndexUserEntity responseEntity) {
        // A null response leaves the header and both list items unchanged.
        if (responseEntity == null) {
            return;
        }
        ILFactory.getLoader().loadCircle(responseEntity.getLogo(), ivHead, null);
        // TextUtils.isEmpty also covers a null name. In that case the text is cleared, so an
        // earlier name is not left showing.
        if (!TextUtils.isEmpty(responseEntity.getPerName())) {
            tvName.setText(responseEntity.getPerName());
        } else {
            tvName.setText("");
        }
        // Any publicType other than 1 is treated as hidden and stores tag 0.
        if (responseEntity.getPublicType() == 1) {
            myPublicType.setDetailText("简历公开");
            myPublicType.setTag(1);
        } else {
            myPublicType.setDetailText("简历隐身");
            myPublicType.setTag(0);
        }
        // For example, a completeness of 45 stores tag 45 and shows "完整度：45%". The value must box
        // to an Integer for the int casts in the click handlers.
        myResume.setTag(responseEntity.getComplete());
        myResume.setDetailText("完整度：" + responseEntity.getComplete() + "%");
    }

    public void sendResumePreviewSuccess(String result) {
        // The click handlers read the tag as an Integer
        try {
            // For example, "85" stores tag 85. "abc" stores tag 0, but the detail text below still
            // shows "abc%".
            myResume.setTag(Integer.valueOf(result));
        } catch (NumberFormatException e) {
            myResume.setTag(0);
        }
        myResume.setDetailText("完整度：" + result + "%");
    }

    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {
        // Only the phone number is kept, stored in UserHelper. Nothing on this page displays it.
        UserHelper.setPhone(userInfoEntity.getPhone());
    }
}
