/*
 * Runs the chat screen for one conversation: the message list, text and emoji input, a paged emoji
 * panel, a grid of extra actions, and an optional collapsible header describing a job position.
 * ImMessagePresent keeps the conversation state; the activity asks it to load, send and insert
 * messages, and its public methods (updateMessageList, loadMoreMessageList,
 * getPositionDetailsSuccess and the rest) let the presenter push lists and position details back.
 * Incoming messages from the ImCore listener and MsgDetailRefreshEvent posts on RxBus are routed
 * to the presenter. Both registrations are made in bindUI and released in onDestroy. Opening the
 * emoji panel closes the more grid and the reverse, and the keyboard coming up closes both.
 */
package com.pellavo.job.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.adapter.ExpressionAdapter;
import com.pellavo.job.adapter.ExpressionPagerAdapter;
import com.pellavo.job.adapter.ImMessageAdapter;
import com.pellavo.job.adapter.ImMoreAdapter;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyResumeInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.event.MsgDetailRefreshEvent;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.present.im.ImMessagePresent;
import com.pellavo.job.qfim.ImEmojiManager;
import com.pellavo.job.ui.base.BaseActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.SmileUtils;
import com.pellavo.job.widget.CircleIndicator;
import com.pellavo.job.widget.NoScrollGridView;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ImMessageActivity extends BaseActivity<ImMessagePresent> {

    private AppCompatEditText etInput;
    private Button btnSend;
    private ImageView imvEmoji;
    private RecyclerView rvMessage;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout llEmoji;
    private ViewPager viewPagerEmoji;
    private CircleIndicator indicatorEmoji;
    private TextView tvPosName;
    private TextView tvMoney;
    private FrameLayout flExpand;
    private LinearLayout llBottom;
    private RecyclerView tagDes;
    private TextView tvWelfare;
    private TextView tvInfo;
    private LinearLayout llWelfare;
    private LinearLayoutManager llManager;
    /**
     * Backing list for mTagAdapter: the adapter is built on this same list, so the header tags
     * change by refilling it and notifying the adapter.
     */
    private List<String> mTagList = new ArrayList<>();
    private RelativeLayout rlTopFull;
    private RecyclerView rvMore;
    private ImageView imvMore;
    private ImageView imvExpand;
    private GridLayoutManager moreLayoutManager;
    private ImMoreAdapter mMoreAdapter;
    private ImMessageAdapter adapter;
    /**
     * Kept in a field so onDestroy can remove exactly the listener object that bindUI added to the
     * ImCore singleton.
     */
    private ImCore.ImMessageListener imMessageListener;
    private BaseQuickAdapter<String, BaseViewHolder> mTagAdapter;
    /**
     * Y coordinate of the last ACTION_DOWN on flExpand, used as the start point for measuring a
     * vertical swipe.
     */
    float downY = 0;
    /**
     * Set once a swipe has toggled the header details, so the rest of that gesture toggles nothing
     * more; any action other than DOWN or MOVE, such as UP or CANCEL, clears it.
     */
    boolean          isHandle   = false;

    /**
     * Packs the chat target (position id, the other user's uid, IM id, avatar URL, name, company
     * name and a serializable position attachment) into intent extras and starts this activity
     * from the given Activity.
     */
    public static void jump(Activity activity, int positionId, String toUid, String toImId, String toFaceUrl,
                            String toUsername, String comName, PositionAttachment attach){
        Router.newIntent(activity).putInt("positionId", positionId)
                .putString("toUid", toUid)
                .putString("toImId", toImId)
                .putString("toFaceUrl",toFaceUrl)
                .putString("toUsername", toUsername)
                .putString("comName",comName)
                .putSerializable("attach", attach)
                .to(ImMessageActivity.class)
                .launch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The target is re-read from the new extras before the reload, so refreshMessage runs
        // against the conversation this intent asks for rather than the previous one.
        getP().initToUserInfo(intent.getExtras());
        refreshMessage();
    }

    @Override
    public ImMessagePresent newP() {
        return new ImMessagePresent();
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.setBackgroundResource(R.color.qmui_config_color_white);
        topBar.addLeftImageButton(R.mipmap.icon_topbar_back, R.id.topbarLeft).setOnClickListener(v -> finish());
        // The settings button works in two modes chosen by UserHelper.getVersion(): "com" looks up
        // the other party's resume first, and any other value opens the settings screen at once
        // with position data.
        topBar.addRightImageButton(R.mipmap.icon_chat_setting, R.id.topbarRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("com".equals(UserHelper.getVersion())) {
                    // Two chained requests: the resume id is looked up from the other party's IM
                    // id, and only when that returns a value is the resume info fetched; the inner
                    // request is tied to the activity lifecycle.
                    Api.getCompanyService().getResumeId(getP().getToImId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<HttpResult<Integer>>() {
                                @Override
                                protected void onFail(NetError error) {

                                }

                                @Override
                                public void onNext(HttpResult<Integer> integerHttpResult) {
                                    // A null id means there is no resume to show, so nothing is
                                    // opened and the second request is not made.
                                    if (integerHttpResult.getObj() == null) {
                                        return;
                                    }
                                    final int resumeId = integerHttpResult.getObj();
                                    Api.getCompanyService().getResumeInfo(resumeId)
                                            .compose(XApi.getApiTransformer())
                                            .compose(XApi.getScheduler())
                                            .compose(bindToLifecycle())
                                            .subscribe(new ApiSubscriber<HttpResult<CompanyResumeInfoEntity>>() {
                                                @Override
                                                protected void onFail(NetError error) {

                                                }

                                                @Override
                                                public void onNext(HttpResult<CompanyResumeInfoEntity> companyResumeInfoEntityHttpResult) {
                                                    CompanyResumeInfoEntity resumeInfo = companyResumeInfoEntityHttpResult.getObj();
                                                    // Builds a one-line summary: the age from
                                                    // DateUtils.getAge over the age field formatted with
                                                    // a year pattern, then area, work age and marriage,
                                                    // separated by " | ".
                                                    String desc = DateUtils.getAge(DateUtils.getStringDate(resumeInfo.getAge(),
                                                            "yyyy年")) + "岁 | " +  resumeInfo.getArea() + " | " +
                                                            resumeInfo.getWorkAge() + " | " + resumeInfo.getMarriage();
                                                    ImSettingActivity.jump(ImMessageActivity.this, resumeId,getP().getFaceUrl(), getP().getToUsername(),desc,"");
                                                }
                                            });
                                }
                            });
                } else {
                    // The last argument is "/" plus the department when the presenter holds
                    // position details, and an empty string when it does not.
                    ImSettingActivity.jump(ImMessageActivity.this, getP().getPositionId(), getP().getFaceUrl(), getP().getToUsername(),
                            getP().getComName(), getP().getPositionDetailEntity() == null ?
                                    "" : "/" + getP().getPositionDetailEntity().getDepartment());
                }
            }
        });
        // The title is the other user's name; only the "per" version also shows the company name
        // as a subtitle.
        topBar.setTitle(getP().getToUsername());
        if ("per".equals(UserHelper.getVersion())) {
            topBar.setSubTitle(getP().getComName());
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        etInput = findViewById(R.id.et_input);
        btnSend = findViewById(R.id.btn_send);
        imvEmoji = findViewById(R.id.iv_emoji);
        rvMessage = findViewById(R.id.rv_message);
        refreshLayout = findViewById(R.id.refreshLayout);
        llEmoji = findViewById(R.id.ll_emoji);
        viewPagerEmoji = findViewById(R.id.viewpager_emoji);
        indicatorEmoji = findViewById(R.id.indicator_emoji);
        tvPosName = findViewById(R.id.tv_pos_name);
        tvMoney = findViewById(R.id.tv_money);
        flExpand = findViewById(R.id.fl_expand);
        llBottom = findViewById(R.id.ll_bottom);
        tagDes = findViewById(R.id.tag_des);
        tvWelfare = findViewById(R.id.tv_welfare);
        tvInfo = findViewById(R.id.tv_info);
        llWelfare = findViewById(R.id.ll_welfare);
        rlTopFull = findViewById(R.id.rl_top_full);
        rvMore = findViewById(R.id.rv_more);
        imvMore = findViewById(R.id.iv_more);
        imvExpand = findViewById(R.id.imv_expand);
        // The layout managers and adapters are created before the first load and the contact and
        // position requests start, since the update methods below use adapter and llManager
        // directly.
        llManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(llManager);
        adapter = new ImMessageAdapter( this, getP());
        rvMessage.setAdapter(adapter);
        moreLayoutManager = new GridLayoutManager(context, 4);
        rvMore.setLayoutManager(moreLayoutManager);
        mMoreAdapter = new ImMoreAdapter(context);
        rvMore.setAdapter(mMoreAdapter);
        // The more grid shows four columns, filled from the presenter's list.
        mMoreAdapter.setList(getP().getMoreList());
        initEmoji();
        refreshMessage();
        getP().getContact();
        getP().getSentPositionsApi();

        // Sends whatever text is in the box through the presenter, then clears the box.
        btnSend.setOnClickListener(v -> {
            if (etInput.getText() == null) {
                return;
            }
            String content = etInput.getText().toString();
            getP().sendText(content);
            etInput.setText("");
        });

        imvEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel while the keyboard is up hides the keyboard and waits 200 ms
                // before showing the panel; with no keyboard the delay is 0. After that the list
                // jumps to the last message so it stays in view above the panel.
                if (llEmoji.getVisibility() == View.GONE){
                    long delay = 0;
                    if (QMUIKeyboardHelper.isKeyboardVisible(ImMessageActivity.this)) {
                        delay = 200;
                        QMUIKeyboardHelper.hideKeyboard(llEmoji);
                    }
                    imvEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEmojiVisible(true);
                            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    },delay);
                } else {
                    // Closing the panel hands input back to the keyboard.
                    setEmojiVisible(false);
                    QMUIKeyboardHelper.showKeyboard(etInput, false);
                }
            }
        });


        imvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same keyboard handling and 200 ms delay as the emoji button, applied to the more
                // grid.
                if (rvMore.getVisibility() == View.GONE){
                    long delay = 0;
                    if (QMUIKeyboardHelper.isKeyboardVisible(ImMessageActivity.this)) {
                        delay = 200;
                        QMUIKeyboardHelper.hideKeyboard(llEmoji);
                    }
                    rvMore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setMoreVisible(true);
                            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    },delay);
                } else {
                    setMoreVisible(false);
                    QMUIKeyboardHelper.showKeyboard(etInput, false);
                }
            }
        });

        imMessageListener = new ImCore.ImMessageListener() {
            @Override
            public void onMessageReceived(QfMessage message) {
                // Only messages whose conversation id matches the open conversation are handled;
                // the conversation is then marked read for the local user's IM id and the message
                // is handed to the presenter to insert.
                if (message.getImConversationId().equals(getP().getConversation().getImId())){
                    getP().getConversation().markAllMessageRead(ImDB.INSTANCE.getImId());
                    getP().insertMessage(message);
                }
            }

            @Override
            public void onUnReadMessageCountChanged() {

            }

            @Override
            public void onCmdMessageReceived(QfMessage message) {

            }

            @Override
            public void onMessageRead(QfMessage message) {
                // Sets the read flag on the reported message and rebinds the whole list; the null
                // check covers a callback that arrives before bindUI has created the adapter.
                if (adapter != null) {
                    message.setIs_read(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageReCall(QfMessage message) {

            }
        };
        ImCore.INSTANCE.addMessageListener(imMessageListener);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the presenter for older messages and stops the spinner at once, without
                // waiting for the load to finish.
                getP().loadMoreMessage();
                refreshLayout.setRefreshing(false);
            }
        });

        QMUIKeyboardHelper.setVisibilityEventListener(context, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int height) {
                // When the keyboard appears, the list jumps to the newest message and both panels
                // are closed, so the keyboard and a panel are never open together.
                if (keyboardVisible){
                    rvMessage.scrollToPosition(adapter.getItemCount() - 1);
                    if (llEmoji.getVisibility() == View.VISIBLE){
                        setEmojiVisible(false);
                    }
                    setMoreVisible(false);
                }
                return false;
            }
        });

        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvMessage.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        // Any MsgDetailRefreshEvent reloads the whole conversation through the presenter; the
        // subscription is keyed to this activity and removed in onDestroy.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<MsgDetailRefreshEvent>() {
            @Override
            public void onEvent(MsgDetailRefreshEvent msgDetailRefreshEvent) {
                getP().initMessage();
            }
        });

        rvMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the message list closes both panels and the keyboard; returning false
                // leaves the touch to the list, so scrolling still works.
                setEmojiVisible(false);
                setMoreVisible(false);
                QMUIKeyboardHelper.hideKeyboard(rvMessage);
                return false;
            }
        });

    }

    private void setEmojiVisible(boolean isVisible){
        // Showing the emoji panel also hides the more grid. Hiding calls nothing else, so
        // setEmojiVisible and setMoreVisible never loop into each other.
        if (isVisible){
            llEmoji.setVisibility(View.VISIBLE);
            imvEmoji.setImageResource(R.mipmap.ic_im_emoji_open);
            setMoreVisible(false);
        } else {
            llEmoji.setVisibility(View.GONE);
            imvEmoji.setImageResource(R.mipmap.ic_im_emoji);
        }
    }

    private void setMoreVisible(boolean isVisible){
        // Showing the more grid also hides the emoji panel; hiding touches only the grid.
        if (isVisible){
            rvMore.setVisibility(View.VISIBLE);
            setEmojiVisible(false);
        } else {
            rvMore.setVisibility(View.GONE);
        }
    }

    private void initEmoji(){
        // Builds three emoji pages, places them in the pager and links the dot indicator to it.
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        viewPagerEmoji.setAdapter(new ExpressionPagerAdapter(views));
        indicatorEmoji.setViewPager(viewPagerEmoji);
    }

    private View getGridChildView(int index){
        // Each page is a fresh inflated grid over a slice of the full emoji list from
        // ImEmojiManager.
        List<String> mList = ImEmojiManager.getAllEmojiRes();
        View convertView = View.inflate(this, R.layout.expression_gridview, null);
        NoScrollGridView noScrollGridView = convertView.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        // Page 1 takes items 0 to 19, page 2 items 20 to 39 and page 3 items 40 to the end; any
        // other index gives an empty slice. With 60 emojis, page 3 gets items 40 to 59.
        if (index == 1) {
            list.addAll(mList.subList(0, 20));
        } else if (index == 2) {
            list.addAll(mList.subList(20, 40));
        } else if (index == 3) {
            list.addAll(mList.subList(40, mList.size()));
        }
        // A "delete_expression" cell goes at the end of every page, so a page of 20 emojis shows
        // 21 cells.
        list.add("delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        noScrollGridView.setAdapter(expressionAdapter);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell's string is either an emoji name or the "delete_expression" marker.
                String filename = expressionAdapter.getItem(position).toString();
                try {
                    if (!filename.equals ("delete_expression")) {
                        // The emoji name is looked up as a static field of SmileUtils holding its text code
                        Field field = Class.forName("com.pellavo.job.util.SmileUtils").getField(filename);
                        // The emoji's code is turned into styled text sized to the input's text
                        // size and inserted at the cursor.
                        etInput.getEditableText().insert(etInput.getSelectionStart(),
                                SmileUtils.getSmiledText(context, (String) field.get (null), (int) etInput.getTextSize()));
                    } else {
                        // Backspace with emoji awareness: if the text between the last "[" before
                        // the cursor and the cursor is a SmileUtils key, that whole span is
                        // removed; otherwise only the single character before the cursor is
                        // removed. For example, with "ab[xy" and the cursor at 5, lastIndex is 2
                        // and "[xy" is checked; if it is not a key, only "y" is deleted. Nothing
                        // happens when the box is empty or the cursor is at 0.
                        if (!TextUtils.isEmpty(etInput.getText())) {
                            int selectionStart = etInput.getSelectionStart ();
                            if (selectionStart > 0) {
                                String body = etInput.getText().toString().substring(0,selectionStart);
                                int  lastIndex = body.lastIndexOf ("[");
                                if (lastIndex != -1) {
                                    if (SmileUtils.containsKey(body.substring(lastIndex, selectionStart).toString())) {
                                        etInput.getEditableText().delete (lastIndex, selectionStart);
                                    } else {
                                        etInput.getEditableText().delete (selectionStart - 1, selectionStart);
                                    }
                                } else {
                                    etInput.getEditableText().delete (selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the reflective lookup or the edit is printed and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    public void updateMessageNoScroll(List<QfMessage> list){
        // Replaces the shown messages and keeps the current scroll position.
        adapter.setMessageList(list);
    }

    public void updateMessageList(List<QfMessage> list){
        // Replaces the shown messages and jumps to the last one.
        adapter.setMessageList(list);
        rvMessage.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void loadMoreMessageList(List<QfMessage> list, int position){
        // Hands the list and position to the adapter, then scrolls so the item at that position
        // sits 20 dp below the top. With 15 older messages placed at the front and a position of
        // 15, the message that was on top before the load stays near the top.
        adapter.setMessageList(list, position);
        llManager.scrollToPositionWithOffset(position, QMUIDisplayHelper.dp2px(context,20));
    }

    public void refreshMessageAdapter(){
        // Null-safe so the presenter can call it even before bindUI has created the adapter.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshMessage(){
        getP().initMessage();
    }

    public void getPositionDetailsSuccess(PositionDetailsEntity entity){
        // Shows the position header and moves the message list 50 dp down so the header does not
        // cover it; setPositionDetailsFail sets this margin back to 0.
        rlTopFull.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = QMUIDisplayHelper.dp2px(ImMessageActivity.this,50);
        refreshLayout.setLayoutParams(layoutParams);
        flExpand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe handling on the header handle: moving more than 20 dp down from the press
                // point opens the details, and moving more than 20 dp up closes them. At a density
                // of 3, 20 dp is 60 px, so a press at y = 100 moved to y = 170 opens them.
                // Returning false leaves taps to the click listener below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isHandle) {
                        if (llBottom.getVisibility() == View.GONE) {
                            if (event.getY() - downY > QMUIDisplayHelper.dp2px(ImMessageActivity.this, 20)) {
                                setBottomVisible(true);
                                isHandle = true;
                            }
                        } else {
                            if (event.getY() - downY < -QMUIDisplayHelper.dp2px(ImMessageActivity.this, 20)) {
                                setBottomVisible(false);
                                isHandle = true;
                            }
                        }
                    }
                } else {
                    isHandle = false;
                }
                return false;
            }
        });

        tvPosName.setText(entity.getPosName());
        tvMoney.setText(entity.getPay());
        // Tags are shown in a horizontal row in a fixed order: area, work age, degree.
        mTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_tv, mTagList) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(s);
            }
        };
        tagDes.setLayoutManager(new LinearLayoutManager(ImMessageActivity.this, RecyclerView.HORIZONTAL, false));
        tagDes.setAdapter(mTagAdapter);
        mTagList.clear();
        mTagList.add(entity.getArea());
        mTagList.add(entity.getWorkAge());
        mTagList.add(entity.getDegree());
        mTagAdapter.notifyDataSetChanged();

        // Welfare items are joined with "、" and no trailing separator, so ["a", "b", "c"] becomes
        // "a、b、c". A null or empty list hides the welfare row.
        if (entity.getWelfare() != null && entity.getWelfare().size() > 0) {
            llWelfare.setVisibility(View.VISIBLE);
            StringBuilder welfares = new StringBuilder();
            for (int i = 0; i < entity.getWelfare().size(); i++) {
                if (i == entity.getWelfare().size() - 1) {
                    welfares.append(entity.getWelfare().get(i));
                } else {
                    welfares.append(entity.getWelfare().get(i)).append("、");
                }
            }
            tvWelfare.setText(welfares.toString());
        } else {
            llWelfare.setVisibility(View.GONE);
        }
        tvInfo.setText(entity.getInfo());

        // A tap on the handle toggles the details, the same as a swipe far enough in the matching
        // direction.
        flExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llBottom.getVisibility() == View.GONE) {
                    setBottomVisible(true);
                } else {
                    setBottomVisible(false);
                }
            }
        });

        rlTopFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full position page for the shown position id.
                Router.newIntent(context).to(PositionDetailsActivity.class).putInt("PosId",entity.getPosId()).launch();
            }
        });
    }

    public void setPositionDetailsFail(){
        // Hides the header and moves the message list back to the top edge.
        rlTopFull.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        refreshLayout.setLayoutParams(layoutParams);
    }

    private void setBottomVisible(boolean isVisible){
        // The handle's bottom is anchored to ll_bottom when the details are open and to rl_top
        // when they are closed. The old rule is removed before the new one is added, and the arrow
        // icon is switched to match.
        if (isVisible){
            RelativeLayout.LayoutParams flExpandParam = (RelativeLayout.LayoutParams) flExpand.getLayoutParams();
            flExpandParam.removeRule(RelativeLayout.ALIGN_BOTTOM);
            flExpandParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_bottom);
            llBottom.setVisibility(View.VISIBLE);
            imvExpand.setImageResource(R.mipmap.ic_im_message_position_up);
        } else {
            RelativeLayout.LayoutParams flExpandParam= (RelativeLayout.LayoutParams) flExpand.getLayoutParams();
            flExpandParam.removeRule(RelativeLayout.ALIGN_BOTTOM);
            flExpandParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_top);
            llBottom.setVisibility(View.GONE);
            imvExpand.setImageResource(R.mipmap.ic_im_message_position_down);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_message;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 201 with RESULT_OK and non-null data. Missing coordinates
        // default to 0. The coordinates are converted by Kits.Location.gd2bd, and the first and
        // second values of its result are sent with the place name and address through the
        // presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            if (null != data) {
                final String aoiName = data.getStringExtra("name");
                final String address = data.getStringExtra("addressNoName");
                double lng = data.getDoubleExtra("lng", 0);
                double lat = data.getDoubleExtra("lat", 0);
                double[] latLngs = Kits.Location.gd2bd(lat, lng);
                getP().sendLocation(aoiName,address,latLngs[0],latLngs[1]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ImCore listener and the RxBus subscription so neither keeps calling into
        // this activity once it is destroyed.
        ImCore.INSTANCE.removeMessageListener(imMessageListener);
        RxBus.getDefault().unregister(this);
    }
}
