/*
 * Drives the message tab: ImMessageHistoryPresent holds the conversation data and paging, while
 * this fragment wires views and events and displays whatever updateAdapter receives. bindUI builds
 * the adapter, computes the login state that decides the footer and whether data may show, then
 * sets up refresh, settings, the notification banner and the list before the first load. The list
 * has two header rows: a grid of entrance shortcuts and a type selector whose popup filters
 * conversations by type, plus a mark-all-read action. Login, logout, IM-offline and IM-login
 * events rerun checkLoginStatus, and incoming or sent messages are passed to the presenter's
 * addMessage.
 */
package com.pellavo.job.ui.im;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.adapter.ImMessageHistoryAdapter;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.ImHistoryPopupWindow;
import com.pellavo.job.entity.ImHistoryEntranceEntity;
import com.pellavo.job.event.ImLoginEvent;
import com.pellavo.job.event.ImOffOnlineEvent;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.event.MsgSendEvent;
import com.pellavo.job.event.RefreshImHistoryEvent;
import com.pellavo.job.present.im.ImMessageHistoryPresent;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.LoginHelper;
import com.pellavo.job.util.PreLoader.InfLoaderExecutor;
import com.pellavo.job.util.PreLoader.RecyclerViewMoreLoader;
import com.pellavo.job.util.UiHelper;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 消息 消息列表
 */

public class ImMessageHistoryFragment extends BaseFragment<ImMessageHistoryPresent> {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.imv_setting)
    ImageView imvSetting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @BindView(R.id.imv_close_notification)
    ImageView imvCloseNotification;
    @BindView(R.id.imv_open_notification)
    ImageView imvOpenNotification;
    @BindView(R.id.ll_root)
    QMUILinearLayout llRoot;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    /**
     * Built in bindUI with the presenter; gets its two headers in initMessageList and a new footer
     * on every checkLoginStatus.
     */
    private ImMessageHistoryAdapter multiAdapter;

    /**
     * Removed from ImCore in onDestroy.
     */
    ImCore.ImMessageListener imMessageListener;

    /**
     * 0 means not logged in, 1 logged in, 2 a company account logged in with the im_offline flag
     * set. Set only by checkLoginStatus and read by updateAdapter.
     */
    private int mLoginStatus;

    /**
     * Created on the first tap of the type selector and reused after that.
     */
    ImHistoryPopupWindow imHistoryPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_message_history;
    }

    @Override
    public ImMessageHistoryPresent newP() {
        return new ImMessageHistoryPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        llRoot.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);
        // Must exist before checkLoginStatus runs, because that method sets its footer and may
        // clear its data.
        multiAdapter = new ImMessageHistoryAdapter(context, getP(), R.layout.item_im_history_multi_conversation);


        //重新登录的话显示对应内容
        RxBus.getDefault().subscribe(this, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                checkLoginStatus();
            }
        });
        RxBus.getDefault().subscribe(this, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent logoutEvent) {
                checkLoginStatus();
            }
        });

        RxBus.getDefault().subscribe(this, new RxBus.Callback<ImOffOnlineEvent>() {
            @Override
            public void onEvent(ImOffOnlineEvent imOffOnlineEvent) {
                checkLoginStatus();
            }
        });

        checkLoginStatus();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops immediately; it does not wait for the presenter's request.
                getP().initConversation();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        imvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens only when isAnyLogin returns true.
                if (UiHelper.isAnyLogin(getActivity())) {
                    Router.newIntent(context)
                            .to(ImMessageSettingActivity.class)
                            .launch();
                }
            }
        });

        initNotification();
        initMessageList();

        // First load, after the adapter, headers and scroll loader are set up.
        getP().initConversation();

    }


    private void initMessageList() {
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ImLoginEvent>() {
            @Override
            public void onEvent(ImLoginEvent imLoginEvent) {
                checkLoginStatus();
                getP().initConversation(); //登录成功初始化会话列表
            }
        });

        RxBus.getDefault().subscribe(this, new RxBus.Callback<RefreshImHistoryEvent>() {
            @Override
            public void onEvent(RefreshImHistoryEvent refreshImHistoryEvent) {
                getP().initConversation(); //刷新聊天列表
            }
        });

        RxBus.getDefault().subscribe(this, new RxBus.Callback<MsgSendEvent>() {
            @Override
            public void onEvent(MsgSendEvent msgSendEvent) {
                getP().addMessage(msgSendEvent.getQfMessage());
            }
        });

        // Only onMessageReceived acts; every other callback is left empty.
        imMessageListener = new ImCore.ImMessageListener() {
            @Override
            public void onMessageReceived(QfMessage message) {
                getP().addMessage(message);
            }

            @Override
            public void onCmdMessageReceived(QfMessage message) {

            }

            @Override
            public void onMessageReCall(QfMessage message) {

            }

            @Override
            public void onMessageRead(QfMessage message) {

            }

            @Override
            public void onUnReadMessageCountChanged() {

            }
        };

        ImCore.INSTANCE.addMessageListener(imMessageListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Inflated with no parent because the adapter attaches it; entrance is added before
        // select, so the selector sits below the shortcuts.
        View headEntranceView = LayoutInflater.from(context).inflate(R.layout.item_im_history_multi_entrance, null, false);
        bindEntrance(headEntranceView, getP().getEntrance());
        View headSelectView = LayoutInflater.from(context).inflate(R.layout.item_im_history_multi_select_type, null, false);
        bindSelect(headSelectView);
        multiAdapter.addHeaderView(headEntranceView);
        multiAdapter.addHeaderView(headSelectView);
        recyclerView.setAdapter(multiAdapter);
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean isLoading() {
                return getP().isLoading();
            }

            @Override
            public boolean hasMoreData() {
                return getP().hasMore();
            }

            @Override
            public void getMoreData() {
                // The presenter's page is advanced before the request for that page is made.
                getP().nextPage();
                getP().getConversation(getP().getPage());
            }

            @Override
            public int getPreLoadOffset() {
                return 10;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }
        }));

    }


    private void bindEntrance(View headEntranceView, List<ImHistoryEntranceEntity> data) {
        RecyclerView rvHeadEntrance = (RecyclerView) headEntranceView.findViewById(R.id.rv_entrance);
        // The "per" version lays the shortcuts out in 4 columns; every other version uses 3.
        if ("per".equals(UserHelper.getVersion())) {
            rvHeadEntrance.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            rvHeadEntrance.setLayoutManager(new GridLayoutManager(context, 3));
        }

        BaseQuickAdapter headAdapter = new BaseQuickAdapter<ImHistoryEntranceEntity, BaseViewHolder>(R.layout.item_im_history_entrance, data) {
            @Override
            protected void convert(BaseViewHolder helper, ImHistoryEntranceEntity item) {
                helper.setImageResource(R.id.imv_entrance, item.getIcon());
                helper.setText(R.id.tv_entrance, item.getText());

                // The badge is hidden when the count is 0; otherwise it shows the count as text.
                if (item.getMsgCount() == 0) {
                    helper.setGone(R.id.tv_red_num, false);
                } else {
                    helper.setVisible(R.id.tv_red_num, true);
                    helper.setText(R.id.tv_red_num, item.getMsgCount() + "");
                }

            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each shortcut carries its own click handler; position indexes the same data list
                // the adapter was built from.
                data.get(position).getOnClickListener().onClick(view);
            }
        });
        rvHeadEntrance.setAdapter(headAdapter);
    }

    private void bindSelect(View headSelectView) {
        TextView tvSelect = (TextView) headSelectView.findViewById(R.id.tv_select);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isAnyLogin(getActivity())) {
                    // Disabled while the popup is open and re-enabled 200 ms after it is
                    // dismissed.
                    tvSelect.setClickable(false);

                    int[] location = new int[2];
                    tvSelect.getLocationInWindow(location);
                    // Popup height is the space from the bottom of tvSelect to the bottom of the
                    // root layout. Example: root 2000 px high, tvSelect at y 400 and 100 px tall
                    // gives locationY 500 and height 1500.
                    int locationY = location[1] + tvSelect.getHeight();
                    int height = llRoot.getHeight() - locationY;

                    // The first tap creates, shows and configures the popup; later taps only
                    // update its height and show it again.
                    if (imHistoryPopupWindow == null) {
                        imHistoryPopupWindow = new ImHistoryPopupWindow(context, height);
                        imHistoryPopupWindow.showAsDropDown(tvSelect);
                        imHistoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tvSelect.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvSelect.setClickable(true);
                                    }
                                }, 200);
                            }
                        });
                        imHistoryPopupWindow.setOnItemChangedListener(new ImHistoryPopupWindow.OnItemChangedListener() {
                            @Override
                            public void onItemChanged(ImHistoryPopupWindow.SelectItem item) {
                                tvSelect.setText(item.getText());
                                // The chosen type is stored in the presenter before the list is
                                // reloaded, so the reload uses the new filter.
                                getP().setConversationType(item.getType());
                                getP().initConversation();
                            }
                        });
                    } else {
                        imHistoryPopupWindow.setHeight(height);
                        imHistoryPopupWindow.showAsDropDown(tvSelect);
                    }


                }
            }
        });

        TextView tvMarkAllRead = (TextView) headSelectView.findViewById(R.id.tv_mark_all_read);
        tvMarkAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isAnyLogin(getActivity())) {
                    getP().markAllConversationRead();
                }
            }
        });
    }

    private void checkLoginStatus() {

        // The state starts at 0, and any version other than "per" or "com" leaves it there.
        mLoginStatus = 0;
        if ("per".equals(UserHelper.getVersion())) {
            if (UserHelper.isLogin()) {
                mLoginStatus = 1;
            }
        } else if ("com".equals(UserHelper.getVersion())) {
            if (UserHelper.isComLogin()) {
                // A company login still counts as 2 while the locally stored im_offline flag is
                // true.
                if (SharedPref.getInstance(context).getBoolean("im_offline", false)) {
                    mLoginStatus = 2;
                } else {
                    mLoginStatus = 1;
                }
            }
        }

        View footView = null;

        if (mLoginStatus == 1) {
            footView = LayoutInflater.from(context).inflate(R.layout.item_im_history_foot, null, false);
        } else if (mLoginStatus == 2) {
            // Existing rows are cleared so that nothing from a previous session stays visible
            // under the join hint.
            multiAdapter.setNewData(null);
            footView = LayoutInflater.from(context).inflate(R.layout.foot_hint_login_im, null, false);
            TextView tvLogin = (TextView) footView.findViewById(R.id.tv_login);
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joining clears the offline flag before logging in to IM; the cancel button
                    // does nothing.
                    showTwoButtonDialog("是否加入聊天", "加入", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPref.getInstance(context).putBoolean("im_offline", false);
                            LoginHelper.loginIm();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            });
        } else {
            footView = LayoutInflater.from(context).inflate(R.layout.foot_hint_login, null, false);
            // The logged-out state also clears the rows so that only the login hint remains.
            multiAdapter.setNewData(null);
            TextView tvLogin = (TextView) footView.findViewById(R.id.tv_login);
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiHelper.isAnyLogin(getActivity());
                }
            });
        }

        // Replaces whichever footer the previous call set.
        multiAdapter.setFooterView(footView);

    }

    /**
     * The banner appears only when notifications are off and more than 24 hours (86,400,000 ms)
     * have passed since it was last closed. With the default close time of 0, it shows on the
     * first check whenever notifications are off; closing it 10 hours ago keeps it hidden.
     */
    private void initNotification() {
        boolean isOpen = AppUtils.isNotificationEnabled(context);
        long lastCloseTime = SharedPref.getInstance(context).getLong("last_notification_close_time", 0);
        if (!isOpen && System.currentTimeMillis() - lastCloseTime > 24 * 60 * 60 * 1000L) {
            rlNotification.setVisibility(View.VISIBLE);
        } else {
            rlNotification.setVisibility(View.GONE);
        }
        // The click handlers are set again on each call from onResume, each time replacing the
        // previous one.
        imvCloseNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPref.getInstance(context).putLong("last_notification_close_time", System.currentTimeMillis());
                rlNotification.setVisibility(View.GONE);
            }
        });
        imvOpenNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.requestNotificationPermission(context);
            }
        });
    }

    /**
     * Lists are ignored in state 2, so the IM-offline view stays empty until the state changes.
     */
    public void updateAdapter(List<QfConversation> list) {
        if (mLoginStatus != 2) {
            multiAdapter.setNewData(list);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so turning notifications on in system settings hides the
        // banner when the user returns.
        initNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ImCore from calling into this fragment once it is destroyed.
        if (imMessageListener != null) {
            ImCore.INSTANCE.removeMessageListener(imMessageListener);
        }
    }
}
