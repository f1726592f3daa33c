/*
 * Robolectric tests of ImMessageHistoryFragment, the conversation list in the main activities'
 * messages tab. Each test logs a role into the app and IM, has ChatPeer instances send or act,
 * then opens the tab and polls the adapter's data and rows. The list has a header at position 0
 * with the filter and mark-all-read controls, and a footer at the last position that holds the
 * login prompt; rowOf therefore offsets data indexes by the header count. Server state is checked
 * separately through the session list.
 */
package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.im.ChatScreens.dialogWith;
import static com.pellavo.job.ui.im.ChatScreens.fragment;
import static com.pellavo.job.ui.im.ChatScreens.loginIm;
import static com.pellavo.job.ui.im.ChatScreens.row;
import static com.pellavo.job.ui.im.ChatScreens.tap;
import static com.pellavo.job.ui.im.ChatScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.adapter.ImMessageHistoryAdapter;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.JobConversationEntity;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.util.T;
import com.quadalio.qfim.core.ImAccountVerifier;
import com.quadalio.qfim.core.ImWebSocketConnector;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The Messages tab: the conversation list, its filter, pin, delete, mark-all-read, live updates, IM login and kick. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageHistoryFragmentTest {

    /**
     * Set by openMessagesTab, or by a test that opens the company's tab; every helper reads it.
     */
    private ImMessageHistoryFragment list;

    /** A job seeker logged in to the app and the chat, with the Messages tab open. */
    private ImMessageHistoryFragment openMessagesTab() {
        // should_chat is the extra these tests pass so that the messages fragment is shown.
        Intent intent = new Intent().putExtra("should_chat", true);
        PersonMainActivity main = start(PersonMainActivity.class, intent);
        list = fragment(main, ImMessageHistoryFragment.class);
        return list;
    }

    private ImMessageHistoryAdapter adapter() {
        return (ImMessageHistoryAdapter) list.recyclerView.getAdapter();
    }

    private List<QfConversation> rows() {
        return adapter().getData();
    }

    /**
     * Turns a data index into an adapter position: header rows come first, so index 0 is the first
     * conversation.
     */
    private View rowOf(int index) {
        return row(list.recyclerView, adapter().getHeaderLayoutCount() + index);
    }

    private View header() {
        return row(list.recyclerView, 0);
    }

    private View footer() {
        // The footer is the last adapter item; tests check for its tv_login view to tell whether
        // the login prompt shows.
        return row(list.recyclerView, adapter().getItemCount() - 1);
    }

    private String peerOf(int index) {
        return rows().get(index).getImId();
    }

    /**
     * Reads page 1 of the server's session list of the given type, blocking until it arrives.
     */
    private List<JobConversationEntity> serverList(int type) {
        return Api.getPersonService().getSessionList(UserHelper.getToken(), type, 1).blockingFirst().getObj();
    }

    /**
     * Rows are ordered by newest message, so the second sender comes first. A later message from
     * the first sender moves that row to the top with a badge of 2, counting both its messages.
     */
    @Test
    public void listShowsEachCompanyNewestFirstAndALiveMessageMovesItsRowUpWithABadge() {
        agree();
        ChatPeer first = ChatPeer.of(2);
        ChatPeer second = ChatPeer.of(2);
        login(1);
        loginIm();
        String me = ImAccountProvider.getInstance().getAccount();
        first.sendText(me, "你好，看到你的简历了");
        second.sendText(me, "明天方便面试吗？");

        openMessagesTab();
        waitFor(() -> rows().size() == 2);
        assertEquals(second.imId, peerOf(0));
        List<String> shown = texts(rowOf(0));
        assertTrue(shown.toString(), shown.contains("张三"));
        assertTrue(shown.toString(), shown.contains("明天方便面试吗？"));

        first.sendText(me, "[s_16]在吗");
        waitFor(() -> first.imId.equals(peerOf(0)));
        TextView badge = rowOf(0).findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // The emoji token shows as raw text in the row's preview.
        assertTrue(texts(rowOf(0)).contains("[s_16]在吗"));
    }

    /**
     * Messages are sent to the user id before the IM login, so they are waiting on login. Both the
     * row's badge and the main activity's tab sign then show 2.
     */
    @Test
    public void messagesSentWhileOfflineShowTheirCountOnTheRowAndTheTabAfterLogin() {
        agree();
        ChatPeer company = ChatPeer.of(2);
        LoginEntity me = login(1);
        company.sendText(me.getUserId(), "在吗");
        company.sendText(me.getUserId(), "请回复");
        loginIm();

        openMessagesTab();
        waitFor(() -> rows().size() == 1);
        assertEquals("2", ((TextView) rowOf(0).findViewById(R.id.tv_unread)).getText().toString());
        // tabSegment is a private field of the activity, so its sign count is read through
        // ReflectionHelpers.
        assertEquals(2, ReflectionHelpers.<QMUITabSegment2>getField(list.getActivity(), "tabSegment").getSignCount(3));
    }

    @Test
    public void unreadFilterKeepsOnlyConversationsWithUnreadMessages() {
        agree();
        ChatPeer unread = ChatPeer.of(2);
        ChatPeer read = ChatPeer.of(2);
        login(1);
        loginIm();
        String me = ImAccountProvider.getInstance().getAccount();
        unread.sendText(me, "请回复");
        String id = read.sendText(me, "已看过");
        // Marks the read peer's message as read on the server, so only the other conversation
        // counts as unread.
        Api.getPersonService().syncRead(UserHelper.getToken(), id, read.imId).blockingFirst();

        openMessagesTab();
        waitFor(() -> rows().size() == 2);
        assertEquals("全部消息", ((TextView) header().findViewById(R.id.tv_select)).getText().toString());
        // Tapping the filter label opens a popup whose list offers the filters; item 1 keeps only
        // unread conversations, and the label changes to match.
        header().findViewById(R.id.tv_select).performClick();
        idle();
        // The popup's list is looked up once and reused for the second choice.
        View popup = list.imHistoryPopupWindow.getContentView();
        androidx.recyclerview.widget.RecyclerView items = popup.findViewById(R.id.recyclerView);
        row(items, 1).performClick();
        waitFor(() -> rows().size() == 1);
        assertEquals(unread.imId, peerOf(0));
        assertEquals("未读消息", ((TextView) header().findViewById(R.id.tv_select)).getText().toString());

        header().findViewById(R.id.tv_select).performClick();
        idle();
        // Item 2 of the same popup is a filter that matches neither conversation here.
        row(items, 2).performClick();
        waitFor(() -> rows().isEmpty());
    }

    @Test
    public void pinningMovesARowToTheTopAndTheServerKeepsItPinned() {
        agree();
        ChatPeer older = ChatPeer.of(2);
        ChatPeer newer = ChatPeer.of(2);
        login(1);
        loginIm();
        String me = ImAccountProvider.getInstance().getAccount();
        older.sendText(me, "第一条");
        newer.sendText(me, "第二条");

        openMessagesTab();
        // Also waits for the order, since the older conversation must be second before it is
        // pinned.
        waitFor(() -> rows().size() == 2 && older.imId.equals(peerOf(1)));
        // Pinning moves the row to the top both locally and on the server, and the button's text
        // changes to the unpin label.
        rowOf(1).findViewById(R.id.tv_top).performClick();
        waitFor(() -> older.imId.equals(peerOf(0)));
        assertTrue(rows().get(0).getIs_top());
        assertTrue(serverList(0).get(0).isIs_top());
        assertEquals("取消置顶", ((TextView) rowOf(0).findViewById(R.id.tv_top)).getText().toString());

        rowOf(0).findViewById(R.id.tv_top).performClick();
        // After unpinning, the order falls back to newest message first.
        waitFor(() -> newer.imId.equals(peerOf(0)) && !rows().get(1).getIs_top());
        assertFalse(serverList(0).get(1).isIs_top());
    }

    @Test
    public void deletingARowRemovesItAndTheServerNoLongerListsIt() {
        agree();
        ChatPeer company = ChatPeer.of(2);
        login(1);
        loginIm();
        company.sendText(ImAccountProvider.getInstance().getAccount(), "你好");

        openMessagesTab();
        waitFor(() -> rows().size() == 1);
        // Deleting removes the row and shows a tip dialog with a success text; the server's full
        // list is then empty.
        rowOf(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows().isEmpty());
        assertTrue(texts(T.getTipDialog().getWindow().getDecorView()).contains("删除成功"));
        assertTrue(serverList(0).isEmpty());
    }

    @Test
    public void markAllReadClearsTheBadgesAndTheServersUnreadCounts() {
        agree();
        ChatPeer company = ChatPeer.of(2);
        login(1);
        loginIm();
        openMessagesTab();
        company.sendText(ImAccountProvider.getInstance().getAccount(), "在吗");
        company.sendText(ImAccountProvider.getInstance().getAccount(), "请回复");
        waitFor(() -> rows().size() == 1 && "2".equals(((TextView) rowOf(0).findViewById(R.id.tv_unread)).getText().toString()));

        // The badge is hidden right after idle, while the server's unread list is polled until it
        // is empty; the full list then shows zero unread.
        header().findViewById(R.id.tv_mark_all_read).performClick();
        idle();
        assertEquals(View.GONE, rowOf(0).findViewById(R.id.tv_unread).getVisibility());
        waitFor(() -> serverList(1).isEmpty());
        assertEquals(0, serverList(0).get(0).getUn_read());
    }

    /**
     * A second session for the same company account, opened through ChatPeer.as, makes the app
     * drop its IM login: the socket goes idle and the footer offers to log in. Rejoining through
     * the footer's dialog logs back in, and the other session receives a kick frame.
     */
    @Test
    public void aCompanyLoggedInElsewhereGoesOfflineAndCanRejoinTheChat() {
        agree();
        LoginEntity company = login(2);
        loginIm();
        CompanyMainActivity main = start(CompanyMainActivity.class, new Intent().putExtra("should_chat", true));
        list = fragment(main, ImMessageHistoryFragment.class);

        ChatPeer elsewhere = ChatPeer.as(company);
        waitFor(() -> !ImAccountVerifier.INSTANCE.getLogin());
        waitFor(() -> footer().findViewById(R.id.tv_login) != null);
        assertEquals(ImWebSocketConnector.STATE_IDLE, ImWebSocketConnector.INSTANCE.getConnectState());

        footer().findViewById(R.id.tv_login).performClick();
        tap(dialogWith("是否加入聊天"), "加入");
        waitFor(() -> ImAccountVerifier.INSTANCE.getLogin());
        waitFor(() -> footer().findViewById(R.id.tv_login) == null);
        elsewhere.await(f -> "kick".equals(f.getString("route")));
    }

    /**
     * The seeker's side of the same takeover: a dialog tells the user, and confirming it logs out
     * of both the app and IM and starts PersonMainActivity.
     */
    @Test
    public void aJobSeekerLoggedInElsewhereIsToldAndLoggedOut() {
        agree();
        LoginEntity me = login(1);
        loginIm();
        openMessagesTab();
        ChatPeer.as(me);
        Dialog told = dialogWith("确定");
        assertTrue(texts(told.getWindow().getDecorView()).toString().contains("在另一台设备登录"));
        tap(told, "确定");
        waitFor(() -> !UserHelper.isLogin());
        assertFalse(ImAccountVerifier.INSTANCE.getLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggingOutClosesTheChatAndTheListAsksToLogIn() {
        agree();
        login(1);
        loginIm();
        openMessagesTab();
        // An app logout also ends the IM login: the socket goes idle, the footer asks the user to
        // log in, and the list empties.
        UserHelper.logout();
        waitFor(() -> !ImAccountVerifier.INSTANCE.getLogin() && footer().findViewById(R.id.tv_login) != null);
        assertEquals(ImWebSocketConnector.STATE_IDLE, ImWebSocketConnector.INSTANCE.getConnectState());
        assertTrue(rows().isEmpty());
    }
}
