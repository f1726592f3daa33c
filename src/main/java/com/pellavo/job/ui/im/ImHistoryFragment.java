/*
 * Shows a paged list of chat conversations, reloading page 1 on pull-to-refresh, on IM login and
 * on refresh events, and appending later pages when the scroll loader asks. getConversation
 * fetches one page through JobConversationManager, sorts it by newest last message and either
 * replaces or extends mConversationList. addMessage handles incoming IM messages and sent-message
 * bus events by moving or creating the matching conversation at the top. mPage, mIsLoading and
 * mHasMore are the paging state shared between the request callbacks and the scroll loader. initUI
 * needs the inflated view, so it runs from onActivityCreated, after onCreateView.
 */
package com.pellavo.job.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.adapter.ImHistoryAdapter;
import com.pellavo.job.event.ImLoginEvent;
import com.pellavo.job.event.MsgSendEvent;
import com.pellavo.job.event.RefreshImHistoryEvent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.qfim.JobConversationManager;
import com.pellavo.job.util.PreLoader.InfLoaderExecutor;
import com.pellavo.job.util.PreLoader.RecyclerViewMoreLoader;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.utils.ImLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImHistoryFragment extends Fragment {

    RecyclerView rvList;
    TextView tvEmpty;

    ImHistoryAdapter adapter;
    /**
     * Kept in a field so that a rerun of initUI can remove the old listener before adding a new
     * one, and so that onDestroy can remove it from ImCore.
     */
    ImCore.ImMessageListener imMessageListener;

    /**
     * The list the adapter shows: cleared and refilled on page 1, appended to on later pages, and
     * reordered in place by addMessage.
     */
    private List<QfConversation> mConversationList = new ArrayList<>();

    /**
     * 1-based page number; getMoreData increments it before requesting, and onFailure can step it
     * back.
     */
    private int mPage = 1;
    /**
     * Set true when a request starts and cleared in every callback, so the scroll loader never
     * asks for a page while one is in flight.
     */
    private boolean mIsLoading = false;     //防止重复请求
    private boolean mHasMore = true;        //判断是否有更多


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im_history, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI() {

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        rvList = (RecyclerView) getView().findViewById(R.id.rv_list);
        tvEmpty = (TextView) getView().findViewById(R.id.tv_empty);


        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ImHistoryAdapter(getContext());

        rvList.setAdapter(adapter);

        // The loader reads these callbacks to decide when to fetch; getMoreData advances mPage
        // first so a failed request can be rolled back by comparing against it.
        rvList.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean isLoading() {
                return mIsLoading;
            }

            @Override
            public boolean hasMoreData() {
                return mHasMore;
            }

            @Override
            public void getMoreData() {
                mPage++;
                getConversation(mPage);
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


        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the request completes.
                initConversation();
                refreshLayout.setRefreshing(false);
            }
        });


        // All three subscriptions are keyed on this fragment and are removed together in
        // onDestroyView.
        RxBus.getDefault().subscribe(ImHistoryFragment.this, new RxBus.Callback<ImLoginEvent>() {
            @Override
            public void onEvent(ImLoginEvent imLoginEvent) {
                initConversation(); //登录成功初始化会话列表
            }
        });

        RxBus.getDefault().subscribe(ImHistoryFragment.this, new RxBus.Callback<RefreshImHistoryEvent>() {
            @Override
            public void onEvent(RefreshImHistoryEvent refreshImHistoryEvent) {
                initConversation(); //刷新聊天列表
            }
        });

        RxBus.getDefault().subscribe(ImHistoryFragment.this, new RxBus.Callback<MsgSendEvent>() {
            @Override
            public void onEvent(MsgSendEvent msgSendEvent) {
                addMessage(msgSendEvent.getQfMessage());
            }
        });

        // Drops a listener left from an earlier initUI so ImCore does not deliver each message
        // twice to this fragment.
        if (imMessageListener != null) {
            ImCore.INSTANCE.removeMessageListener(imMessageListener);
        }
        imMessageListener = new ImCore.ImMessageListener() {
            @Override
            public void onMessageReceived(QfMessage message) {
                addMessage(message);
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

        // First load, after the list, loader and listeners are in place.
        initConversation();


    }

    /**
     * Resetting mPage to 1 makes getConversation also reset mHasMore and clear the list.
     */
    private void initConversation() {
        mPage = 1;
        getConversation(mPage);
    }

    private void getConversation(int page) {
        mIsLoading = true;
        if (page == 1) {
            mHasMore = true;
        }
        // The page argument is captured by the callbacks; onFailure compares it with the current
        // mPage.
        JobConversationManager.getConversationList(1, page, new JobConversationManager.ConversationCallback() {
            @Override
            public void onSuccess(List<QfConversation> list) {
                ImLogUtils.d("test request:page->" + page + " data->" + list.size());
                mIsLoading = false;

                // newest last message first
                Collections.sort(list, new Comparator<QfConversation>() {
                    @Override
                    public int compare(QfConversation o1, QfConversation o2) {
                        // Descending by the send time of each conversation's last message, so
                        // every conversation must hold at least one message. Example: o1 last at
                        // 100 and o2 last at 200 gives compare(200, 100) > 0, so o2 comes first.
                        // Only the fetched page is sorted, not the combined list.
                        return Long.compare(
                                o2.getMessageList().get(o2.getMessageList().size() - 1).getSend_time(),
                                o1.getMessageList().get(o1.getMessageList().size() - 1).getSend_time());
                    }
                });


                if (page == 1) {
                    mConversationList.clear();
                }

                mConversationList.addAll(list);

                // The adapter is given the list only on page 1. Later pages append to that
                // same list object and notify the adapter.
                if (page == 1) {
                    tvEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.setConversationList(mConversationList);
                } else {
                    // Later pages were appended to the list object the adapter already holds, so a
                    // notify is enough.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {
                mIsLoading = false;
                // Any empty page ends paging; the empty view replaces the list only on page 1, so
                // an empty later page leaves the loaded rows visible.
                mHasMore = false;
                if (page == 1) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                mIsLoading = false;
                // Rolls back only if no refresh has since reset mPage. Example: page 3 fails while
                // mPage is 3, mPage becomes 2, and the next scroll requests page 3 again.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
            }
        });
    }

    /**
     * The peer id is the sender when the message is addressed to our own account, otherwise the
     * recipient. A matching conversation keeps only this message as its last message and moves to
     * the top; with no match, a new single conversation is created for the peer at the top.
     */
    private void addMessage(QfMessage msg) {

        int index = -1;

        for (QfConversation qfConversation : mConversationList) {
            String otherName = null;
            if (msg.getTo().equals(ImAccountProvider.getInstance().getAccount())) {
                otherName = msg.getFrom();
            } else {
                otherName = msg.getTo();
            }

            if (otherName.equals(qfConversation.getImId())) {
                index = mConversationList.indexOf(qfConversation);
                qfConversation.getMessageList().clear();
                qfConversation.getMessageList().add(msg);
            }

        }

        if (index >= 0) {
            QfConversation qfConversation = mConversationList.remove(index);
            mConversationList.add(0, qfConversation);
        } else {
            String toImId = null;
            if (msg.getTo().equals(ImAccountProvider.getInstance().getAccount())) {
                toImId = msg.getFrom();
            } else {
                toImId = msg.getTo();
            }

            QfConversation qfConversation = new QfConversation(QfConversation.SINGLE_PREFIX + toImId, 1, 0, 0);
            qfConversation.addMessage(msg);
            mConversationList.add(0, qfConversation);
        }

        tvEmpty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        // The whole list is handed over again because rows may have moved or been added, and
        // because the empty view may still be showing.
        adapter.setConversationList(mConversationList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscriptions end with the view, while the IM listener is removed only in
        // onDestroy.
        RxBus.getDefault().unregister(ImHistoryFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imMessageListener != null) {
            ImCore.INSTANCE.removeMessageListener(imMessageListener);
        }
    }
}
