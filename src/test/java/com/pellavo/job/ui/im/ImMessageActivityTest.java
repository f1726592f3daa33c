/*
 * Robolectric tests of the job seeker's side of ImMessageActivity, with a ChatPeer standing for
 * the company. Each test starts with seekerAndCompany, which creates the company peer, publishes a
 * position and a resume, then logs the seeker into the app and IM. openChat starts the activity
 * with the extras a conversation row supplies and waits for the history. The fields company, posId
 * and chat are written by these steps and read by every helper, so the helpers only work after
 * them. Results are checked both on screen through ChatScreens and on the frames the peer
 * receives.
 */
package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.im.ChatScreens.dialogWith;
import static com.pellavo.job.ui.im.ChatScreens.loginIm;
import static com.pellavo.job.ui.im.ChatScreens.row;
import static com.pellavo.job.ui.im.ChatScreens.tap;
import static com.pellavo.job.ui.im.ChatScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.company.mine.SelectMapActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.quadalio.qfim.core.ImWebSocketConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A job seeker's chat with a company: opening it, its history, sending, receiving, applying and calling. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageActivityTest {

    /**
     * The other side of the chat: it receives what the activity sends, and sends messages and raw
     * frames of its own.
     */
    private ChatPeer company;
    /**
     * Id of the position published in seekerAndCompany; it is used as the chat's positionId and
     * checked inside sent cards.
     */
    private int posId;
    /**
     * The activity under test. It is reassigned each time a test starts a new ImMessageActivity,
     * and every list helper reads it.
     */
    private ImMessageActivity chat;

    /** A company with an open position, and a job seeker with a resume, logged in to the app and the chat. */
    private void seekerAndCompany() {
        agree();
        company = ChatPeer.of(2);
        posId = ChatPeer.publishPosition(company.token(), "Java开发");
        LoginEntity me = login(1);
        ChatPeer.completeResume(me.getToken(), "李四");
        loginIm();
    }

    /**
     * The seeker's own IM account: the company addresses messages to it, and frames the seeker
     * sends carry it in from.
     */
    private String me() {
        return ImAccountProvider.getInstance().getAccount();
    }

    /** The chat as a conversation row or a position opens it. */
    private ImMessageActivity openChat(int positionId) {
        // toUid and toImId both get the company's IM id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImMessageActivity.class)
                .putExtra("positionId", positionId).putExtra("toUid", company.imId).putExtra("toImId", company.imId)
                .putExtra("toFaceUrl", "").putExtra("toUsername", company.nickname).putExtra("comName", "测试公司");
        chat = start(ImMessageActivity.class, intent);
        // The history has loaded once the position header shows.
        waitFor(() -> "Java开发".equals(((TextView) chat.findViewById(R.id.tv_pos_name)).getText().toString()));
        return chat;
    }

    private RecyclerView messages() {
        return chat.findViewById(R.id.rv_message);
    }

    /**
     * Counts adapter items rather than laid-out rows, so rows off screen are included.
     */
    private int count() {
        return messages().getAdapter().getItemCount();
    }

    private View message(int index) {
        return row(messages(), index);
    }

    private View last() {
        // Only meaningful once the list has at least one row.
        return message(count() - 1);
    }

    /**
     * Goes through the input and the send button as a user would, so the activity's own empty
     * check and input clearing are exercised. The idle lets the send's posted work run.
     */
    private void send(String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
    }

    /** What the list's pull-down gesture fires. */
    private void pullDown() {
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it and calls onRefresh instead of simulating a drag. If the field is
        // absent, the test fails with an AssertionError.
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.findViewById(R.id.refreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Opens the more panel and taps the action with this name. */
    private void more(String name) {
        // The panel is opened only when it is not visible, so several calls in one test act on the
        // same open panel.
        if (chat.findViewById(R.id.rv_more).getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.iv_more).performClick();
            idle();
        }
        RecyclerView panel = chat.findViewById(R.id.rv_more);
        // Cells are matched by their visible labels; row lays the panel out so that every cell has
        // a view.
        for (int i = 0; i < panel.getAdapter().getItemCount(); i++) {
            View cell = row(panel, i);
            if (texts(cell).contains(name)) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Starts from the position page. The chat button is clicked repeatedly inside waitFor until it
     * starts an activity, because the page needs its loaded entity first.
     */
    @Test
    public void chattingFromAPositionSendsItsCardAndGreetingAndTheRowReopensTheHistory() {
        seekerAndCompany();
        PositionDetailsActivity details = start(PositionDetailsActivity.class, new Intent().putExtra("PosId", posId));
        waitFor(() -> ReflectionHelpers.getField(details, "mEntity") != null);
        waitFor(() -> {
            details.findViewById(R.id.btnChatOnline).performClick();
            return shadowOf(details).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ImMessageActivity.class.getName(), next.getComponent().getClassName());
        chat = start(ImMessageActivity.class, next);

        // Opening a chat from a position sends two messages in order: a card with the position id
        // and name in its ext JSON, then the fixed greeting. Both become the chat's two rows.
        JSONObject card = company.awaitMessage("chat", 7);
        assertEquals(posId, JSON.parseObject(card.getString("ext")).getIntValue("pos_id"));
        assertTrue(card.getString("ext").contains("Java开发"));
        JSONObject greeting = company.awaitMessage("chat", 1);
        assertEquals("您好，我对您发布的职位很感兴趣，期待和您聊聊！", greeting.getString("content"));
        waitFor(() -> count() == 2);
        assertEquals("Java开发", ((TextView) chat.findViewById(R.id.tv_pos_name)).getText().toString());
        // Row 0 is the card, which shows the position name.
        assertTrue(texts(message(0)).contains("Java开发"));

        company.sendText(me(), "简历收到了");
        PersonMainActivity main = start(PersonMainActivity.class, new Intent().putExtra("should_chat", true));
        ImMessageHistoryFragment list = ChatScreens.fragment(main, ImMessageHistoryFragment.class);
        // The conversation list puts a header at item 0 and a footer at the last item, so more
        // than two items means a conversation is present; row 1 is the first conversation.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 2
                && texts(row(list.recyclerView, 1)).contains("简历收到了"));
        row(list.recyclerView, 1).findViewById(R.id.cl_root).performClick();
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(company.imId, reopen.getStringExtra("toImId"));
        chat = start(ImMessageActivity.class, reopen);
        // Reopening loads the whole history: card, greeting and the company's reply, with the
        // reply last.
        waitFor(() -> count() == 3);
        assertTrue(texts(last()).contains("简历收到了"));
    }

    /**
     * Empty input is refused with a toast and adds no row. A real send shows 未读 until the
     * company's read frame for that message id arrives, which switches the label to 已读.
     */
    @Test
    public void aSentTextReachesTheCompanyAndTurnsReadWhenTheCompanyReadsIt() {
        seekerAndCompany();
        openChat(posId);
        send("");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count());

        send("请问还在招人吗");
        JSONObject got = company.awaitMessage("chat", 1);
        assertEquals("请问还在招人吗", got.getString("content"));
        assertEquals(me(), got.getString("from"));
        waitFor(() -> "未读".equals(((TextView) last().findViewById(R.id.tv_read)).getText().toString()));
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        // A raw frame whose route is put /chat/ followed by the message id acts as the company's
        // read receipt.
        JSONObject read = new JSONObject();
        read.put("route", "put /chat/" + got.getString("id"));
        read.put("request_id", "read-1");
        company.sendRaw(read.toJSONString());
        waitFor(() -> "已读".equals(((TextView) last().findViewById(R.id.tv_read)).getText().toString()));
    }

    /**
     * The emoji grid edits tokens as text. Item 0 inserts one [s_16] token and the grid's last
     * item deletes a whole token, so two inserts and one delete leave exactly one token rather
     * than a token cut short by one character.
     */
    @Test
    public void emojiKeysInsertAndDeleteWholeTokensAndTheTokenIsSentAsText() {
        seekerAndCompany();
        openChat(posId);
        chat.findViewById(R.id.iv_emoji).performClick();
        idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_emoji).getVisibility());
        GridView page = chat.findViewById(R.id.gridview);
        EditText input = chat.findViewById(R.id.et_input);
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 0, 0);
        assertEquals("[s_16][s_16]", input.getText().toString());
        page.performItemClick(null, page.getAdapter().getCount() - 1, 0);
        assertEquals("[s_16]", input.getText().toString());

        // The token goes out as the plain content text.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("[s_16]", company.awaitMessage("chat", 1).getString("content"));
    }

    @Test
    public void aTextThatFailsWhileOfflineShowsTheFailIconAndIsResentOnRequest() {
        seekerAndCompany();
        openChat(posId);
        for (int i = 1; i <= 6; i++) {
            send("第" + i + "条");
        }
        // Waits until all six have reached the company, so the disconnect affects only the send
        // that follows.
        waitFor(() -> company.messages("chat").size() == 6);
        // With the socket dropped the next send fails; the company still counting six messages
        // afterwards shows it was not delivered.
        ImWebSocketConnector.INSTANCE.disConnectWebSocket();
        send("断网时发送");
        waitFor(() -> last().findViewById(R.id.imv_send_fail).getVisibility() == View.VISIBLE);
        assertEquals(6, company.messages("chat").size());

        com.pellavo.job.util.LoginHelper.loginIm();
        waitFor(() -> ImWebSocketConnector.INSTANCE.getConnectState() == ImWebSocketConnector.STATE_CONNECTED);
        // Adapter index of the failed row, taken before new rows arrive so it stays correct as the
        // list grows.
        int failed = count() - 1;
        last().findViewById(R.id.imv_send_fail).performClick();
        // The list changes while the prompt is open; the resent text stays in its own row.
        company.sendText(me(), "对方新消息");
        waitFor(() -> count() == failed + 2);
        assertTrue(texts(last()).contains("对方新消息"));
        tap(dialogWith("重发该消息？"), "重发");
        // Waits for the resent frame on the company's side by route and content rather than by its
        // place in the received list.
        company.await(f -> "chat".equals(f.getString("route")) && "断网时发送".equals(f.getJSONObject("data").getString("content")));
        // The fail icon on the original row hides once the resend succeeds. The row is found by
        // its saved index because it is no longer last.
        waitFor(() -> message(failed).findViewById(R.id.imv_send_fail).getVisibility() == View.GONE);
        // Every row is checked, so the resend neither duplicates the text nor puts it into the
        // company's new row.
        for (int i = 0; i < count(); i++) {
            assertEquals("row " + i, i == failed, texts(message(i)).contains("断网时发送"));
        }
    }

    /**
     * Location permission is granted before the chat opens; the picker's result is then fed back
     * with receiveResult as if the user had chosen a place.
     */
    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() {
        seekerAndCompany();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openChat(posId);
        more("发送定位");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SelectMapActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "创业大厦")
                .putExtra("addressNoName", "科技路1号").putExtra("lng", 119.95).putExtra("lat", 31.78));
        idle();

        // The location message's content is itself JSON holding name, address and coordinates; the
        // picker's addressNoName arrives as address.
        JSONObject location = JSON.parseObject(company.awaitMessage("chat", 5).getString("content"));
        assertEquals("创业大厦", location.getString("name"));
        assertEquals("科技路1号", location.getString("address"));
        // Coordinates are checked only loosely, as lying above 31 and 119.
        assertTrue(location.getDoubleValue("lat") > 31 && location.getDoubleValue("lng") > 119);

        // A location that fails while offline is resent from its fail icon.
        ImWebSocketConnector.INSTANCE.disConnectWebSocket();
        more("发送定位");
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "断网大厦")
                .putExtra("addressNoName", "科技路2号").putExtra("lng", 119.95).putExtra("lat", 31.78));
        waitFor(() -> last().findViewById(R.id.imv_send_fail).getVisibility() == View.VISIBLE);
        com.pellavo.job.util.LoginHelper.loginIm();
        waitFor(() -> ImWebSocketConnector.INSTANCE.getConnectState() == ImWebSocketConnector.STATE_CONNECTED);
        last().findViewById(R.id.imv_send_fail).performClick();
        tap(dialogWith("重发该消息？"), "重发");
        company.await(f -> "chat".equals(f.getString("route")) && f.getJSONObject("data").getString("content").contains("断网大厦"));
    }

    /**
     * Before applying, the call action shows a masked number and an apply button. After applying,
     * it shows the full number and dials it. A second application is refused by the server.
     */
    @Test
    public void callingNeedsAnApplicationFirstAndApplyingTwiceShowsTheServersRefusal() {
        seekerAndCompany();
        openChat(posId);
        // more is retried inside waitFor until the latest dialog contains the apply button.
        waitFor(() -> {
            more("拨打电话");
            return ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("投递简历");
        });
        Dialog call = dialogWith("投递简历");
        String masked = ((TextView) call.findViewById(R.id.tvTel)).getText().toString();
        assertTrue(masked, masked.contains("*"));
        tap(call, "投递简历");
        dialogWith("投递成功");
        // Confirms the application on the server through the seeker's sent-positions list for this
        // company.
        List<Integer> sent = Api.getPersonService().getSentPositions(UserHelper.getToken(), company.imId).blockingFirst().getObj();
        assertTrue(sent.contains(posId));

        more("拨打电话");
        Dialog dial = dialogWith("拨打");
        String phone = ((TextView) dial.findViewById(R.id.tvTel)).getText().toString();
        assertFalse(phone.contains("*"));
        tap(dial, "拨打");
        Intent dialer = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        // The dial intent carries the number the dialog showed, as a tel: URI.
        assertEquals("tel:" + phone, dialer.getDataString());

        // Applying again passes through a confirm dialog and then shows the server's refusal text.
        more("投递简历");
        tap(dialogWith("确定"), "确定");
        dialogWith("您已投递过该职位");
    }

    /**
     * Twenty-two messages are sent before opening. The first load shows the newest 20, one
     * pull-down adds the remaining two at the top, and a second pull-down finds nothing and shows
     * a toast.
     */
    @Test
    public void aCompanysMessageArrivesLiveAndOlderMessagesLoadOnRequest() {
        seekerAndCompany();
        for (int i = 1; i <= 22; i++) {
            company.sendText(me(), "消息" + i);
        }
        openChat(posId);
        waitFor(() -> count() == 20);
        assertTrue(texts(last()).contains("消息22"));

        pullDown();
        waitFor(() -> count() == 22);
        assertTrue(texts(message(0)).contains("消息1"));
        pullDown();
        waitFor(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));

        company.sendText(me(), "实时消息");
        waitFor(() -> count() == 23);
        assertTrue(texts(last()).contains("实时消息"));
        // A message that arrives while the chat is open is answered with a chat_read frame
        // carrying its content.
        company.await(f -> "chat_read".equals(f.getString("route")) && "实时消息".equals(f.getJSONObject("data").getString("content")));
    }

    /**
     * The top bar's right button opens settings with the chat's extras. Settings show the
     * company's nickname and name, and the user row opens the chat's position.
     */
    @Test
    public void chatSettingsShowTheCompanyAndOpenThePosition() {
        seekerAndCompany();
        openChat(posId);
        chat.findViewById(R.id.topbarRight).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImSettingActivity.class.getName(), settings.getComponent().getClassName());
        ImSettingActivity screen = start(ImSettingActivity.class, settings);
        assertEquals(company.nickname, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("测试公司"));

        screen.findViewById(R.id.ll_user).performClick();
        Intent position = shadowOf(screen).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), position.getComponent().getClassName());
        assertEquals(posId, position.getIntExtra("PosId", 0));
    }
}
