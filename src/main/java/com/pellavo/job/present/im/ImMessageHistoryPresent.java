/*
 * Backs the message-history screen: it builds the shortcut entries shown above the list and keeps
 * the paged, ordered list of IM conversations that the fragment displays. mConversationList is the
 * shared state. getConversation fills it page by page from JobConversationManager, addMessage
 * moves or creates a conversation when a message arrives, and the pin, delete and mark-read calls
 * change it around server requests. Pinned conversations are kept ahead of unpinned ones, and
 * changes reach the fragment through updateAdapter when a view is attached. Paging is driven from
 * outside through isLoading, hasMore, nextPage and getPage.
 */
package com.pellavo.job.present.im;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.ImHistoryEntranceEntity;
import com.pellavo.job.present.person.mine.InvitePostActivity;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.qfim.JobConversationManager;
import com.pellavo.job.ui.company.main.CompanyCollectMeActivity;
import com.pellavo.job.ui.company.main.CompanyPersonRecommendActivity;
import com.pellavo.job.ui.company.mine.GetResumeActivity;
import com.pellavo.job.ui.im.ImMessageHistoryFragment;
import com.pellavo.job.ui.person.mine.CompanyWatchMeActivity;
import com.pellavo.job.ui.person.mine.DeliveryRecordActivity;
import com.pellavo.job.ui.person.mine.FollowCompanyActivity;
import com.pellavo.job.util.UiHelper;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.utils.ImLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImMessageHistoryPresent extends XPresent<ImMessageHistoryFragment> {
    /**
     * Current page number, starting at 1; initConversation resets it and only nextPage advances
     * it.
     */
    private int mPage = 1;
    /**
     * True while a getConversation request is in flight; each of the three callbacks clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Cleared by onEmpty and set again only when page 1 is requested.
     */
    private boolean mHasMore = true;
    /**
     * Passed to JobConversationManager with each page request; set through setConversationType.
     */
    private int mConversationType = 0;

    /**
     * Holds the conversations of all loaded pages in display order; each later page is sorted on
     * its own and appended to the end.
     */
    private List<QfConversation> mConversationList = new ArrayList<>();

    /**
     * Returns four shortcut entries for the "per" version and three otherwise; each click opens
     * its screen only when UiHelper.isAnyLogin allows it for the fragment's activity.
     */
    public List<ImHistoryEntranceEntity> getEntrance() {
        List<ImHistoryEntranceEntity> entranceList = new ArrayList<>();
        if ("per".equals(UserHelper.getVersion())) {
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_my_post, "我的投递", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(DeliveryRecordActivity.class).launch();
                    }
                }
            }));
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_who_watch, "谁看过我", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(CompanyWatchMeActivity.class).launch();
                    }
                }
            }));
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_invite_post, "邀请投递", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(InvitePostActivity.class).launch();
                    }
                }
            }));
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_follow_me, "我的关注", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(FollowCompanyActivity.class).launch();
                    }
                }
            }));
        } else {
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_com_received_resume, "收到投递", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(GetResumeActivity.class).launch();
                    }
                }
            }));
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_com_follow_me, "关注我的", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(CompanyCollectMeActivity.class).launch();
                    }
                }
            }));
            entranceList.add(new ImHistoryEntranceEntity(R.mipmap.ic_im_entrance_com_person_recommend, "人才推荐", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isAnyLogin(getV().getActivity())) {
                        Router.newIntent(getV().getActivity()).to(CompanyPersonRecommendActivity.class).launch();
                    }
                }
            }));
        }
        return entranceList;
    }

    /**
     * Starting from page 1 also resets mHasMore, and a result then replaces the whole list.
     */
    public void initConversation() {
        mPage = 1;
        getConversation(mPage);
    }

    public void getConversation(final int page) {
        mIsLoading = true;
        if (page == 1) {
            mHasMore = true;
        }
        JobConversationManager.getConversationList(mConversationType, page, new JobConversationManager.ConversationCallback() {
            @Override
            public void onSuccess(List<QfConversation> conversationList) {
                ImLogUtils.d("test request:page->" + page + " data->" + conversationList.size());
                mIsLoading = false;
                // Sorting applies only within this page: pinned first, then by the send time of
                // each conversation's last message, newest first. For example, unpinned A last
                // sent at 100 and B at 200 give Long.compare(200, 100) > 0, so B comes first. Each
                // conversation needs at least one message, since the last one is read.
                Collections.sort(conversationList, new Comparator<QfConversation>() {
                    @Override
                    public int compare(QfConversation first, QfConversation second) {
                        if (!first.getIs_top() && second.getIs_top()) {
                            return 1;
                        }
                        if (first.getIs_top() && !second.getIs_top()) {
                            return -1;
                        }
                        long time1 = second.getMessageList().get(second.getMessageList().size() - 1).getSend_time();
                        long time2 = first.getMessageList().get(first.getMessageList().size() - 1).getSend_time();
                        return Long.compare(time1, time2);
                    }
                });
                if (page == 1) {
                    mConversationList.clear();
                }
                mConversationList.addAll(conversationList);
                // Only page 1 calls updateAdapter; later pages are only appended to the same list
                // instance that the adapter was given.
                if (page == 1 && hasV()) {
                    getV().updateAdapter(mConversationList);
                }
            }

            @Override
            public void onEmpty() {
                mIsLoading = false;
                mHasMore = false;
                if (page == 1) {
                    mConversationList.clear();
                    if (hasV()) {
                        getV().updateAdapter(mConversationList);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mIsLoading = false;
            }
        });
    }

    /**
     * Moves the conversation of a sent or received message to the front of its group (pinned or
     * unpinned), or creates it there, then refreshes the view.
     */
    public void addMessage(QfMessage message) {
        // The other party's id is the sender when the message is addressed to the current account,
        // otherwise the recipient.
        String conversationImId = message.getTo().equals(ImAccountProvider.getInstance().getAccount()) ? message.getFrom() : message.getTo();
        int i = -1;
        for (QfConversation conversation : mConversationList) {
            // A matching conversation has its message list replaced by the new message alone, so
            // it becomes the last message used by the sort.
            if (conversationImId.equals(conversation.getImId())) {
                i = mConversationList.indexOf(conversation);
                conversation.getMessageList().clear();
                conversation.getMessageList().add(message);
            }
        }

        QfConversation conversation;
        if (i >= 0) {
            // The conversation is taken out here so it can be reinserted at its new position.
            conversation = mConversationList.remove(i);
        } else {
            // A conversation not yet listed is built from the single-chat prefix and the other
            // party's id and given this message.
            conversation = new QfConversation(QfConversation.SINGLE_PREFIX + conversationImId, 1, 0, 0);
            conversation.addMessage(message);
        }
        if (conversation.getIs_top()) {
            // A pinned conversation goes to index 0, ahead of the other pinned ones.
            mConversationList.add(0, conversation);
        } else {
            // insert right after the leading pinned conversations
            int index = 0;
            // Counts pinned items from the head until the first unpinned one; for example,
            // [pinned, pinned, unpinned] gives index 2.
            for (QfConversation item : mConversationList) {
                if (item.getIs_top()) {
                    index++;
                } else {
                    break;
                }
            }
            mConversationList.add(index, conversation);
        }

        if (hasV()) {
            getV().updateAdapter(mConversationList);
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * Only advances the counter; nothing is loaded until getConversation is called with the new
     * page.
     */
    public void nextPage() {
        mPage++;
    }

    public int getPage() {
        return mPage;
    }

    public void setConversationType(int type) {
        mConversationType = type;
    }

    /**
     * Sends the pin state to the server, with the person token for the "per" version and the
     * company token otherwise. If the response flag is set, is_top 1 moves the conversation to the
     * head and marks it pinned, while any other value reloads from page 1 so the sort places it
     * again. An unset flag or a failure leaves the list unchanged.
     */
    public void setSessionTop(final QfConversation conversation, int sid, final int is_top) {
        final String token="per".equals(UserHelper.getVersion())?UserHelper.getToken():UserHelper.getComToken();
        Api.getPersonService().setSessionTop(token, sid, is_top)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if(stringHttpResult.isFlag()){
                            if(is_top==1){
                                mConversationList.remove(conversation);
                                mConversationList.add(0,conversation);
                                conversation.setIs_top(true);
                                if (hasV()) {
                                    getV().updateAdapter(mConversationList);
                                }
                            }else {
                                initConversation();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Marks the listed conversations read in the local IM store and refreshes the view, then tells
     * the server; the server's response and any error are ignored.
     */
    public void markAllConversationRead() {
        if (mConversationList != null) {
            for (QfConversation conv : mConversationList) {
                // Uses the IM manager's copy of each conversation, looked up by id with type 1,
                // and only copies with unread messages are marked.
                QfConversation conversation = ImConversationManager.INSTANCE.getConversation(conv.getImId(), 1);
                if (conversation != null && conversation.getUnReadMessageCount() > 0) {
                    conversation.markAllMessageRead(ImDB.INSTANCE.getImId());
                }
            }
            if (hasV()) {
                getV().updateAdapter(mConversationList);
            }
            String token="per".equals(UserHelper.getVersion())?UserHelper.getToken():UserHelper.getComToken();
            Api.getPersonService().markAllMessageRead(token)
                    .compose(XApi.<HttpResult<String>>getApiTransformer())
                    .compose(XApi.<HttpResult<String>>getScheduler())
                    .compose(getV().<HttpResult<String>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<String>>() {
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(HttpResult<String> stringHttpResult) {

                        }
                    });
        }
    }

    /**
     * The local item is removed only after the server call succeeds; on failure it stays and a
     * failure toast is shown.
     */
    public void deleteConversation(final QfConversation conversation) {
        String token="per".equals(UserHelper.getVersion())?UserHelper.getToken():UserHelper.getComToken();
        Api.getPersonService().deleteConversation(token, conversation.getImId())
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        mConversationList.remove(conversation);
                        if (hasV()) {
                            getV().updateAdapter(mConversationList);
                            getV().showToast("删除成功");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showToast("删除失败");
                        }
                    }
                });
    }
}
