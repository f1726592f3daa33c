/*
 * Sends messages through ImMessageSender into a FakeWebSocket installed on ImWebSocketConnector,
 * then feeds acks back through onReceive and lets the main looper deliver them. setUp rebuilds the
 * database helpers, sets the local id to me and clears the conversations, then installs a fresh
 * socket before any send. Each sent frame carries a request_id. AckRequestManager keeps that id
 * pending until a matching ack or its timeout. It then reports through the listener passed to
 * sendMsg and the message's send_status is updated.
 */
package com.quadalio.qfim.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.DbCore;
import com.quadalio.qfim.db.dbhelper.DbUtil;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Sending a chat message: the server's ack is matched to its request by request_id; a failed or
 * missing ack leaves the message marked failed (send_status 3), locally and in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSendAckTest {
    private FakeWebSocket socket;

    /**
     * Keeps the last callback of each kind; a field stays null or 0 when its callback never ran.
     */
    static class Recorder implements ImCore.ImSendMessageStatusListener {
        QfMessage success;
        QfMessage failure;
        int code;
        String reason;

        @Override
        public void sendSuccess(QfMessage message) {
            success = message;
        }

        @Override
        public void sendFailure(QfMessage message, int code, String reason) {
            failure = message;
            this.code = code;
            this.reason = reason;
        }
    }

    @Before
    public void setUp() {
        DbCore.init(RuntimeEnvironment.getApplication());
        DbUtil.resetQfMessageHelper();
        DbUtil.resetQfConversationHelper();
        ImDB.INSTANCE.setImID("me");
        ImConversationManager.INSTANCE.clearConversation();
        socket = new FakeWebSocket();
        ImWebSocketConnector.INSTANCE.setMWebSocket(socket);
    }

    private static QfMessage outgoing(String localId, String text) {
        // Negative local ids stand for unsent messages; after a successful ack the stored row
        // carries the server id instead, as the first test checks.
        return new QfMessage(localId, 1, "me", "peer", 1, 1, 1, System.currentTimeMillis(), text,
                "{\"from_uid\":\"me\",\"to_uid\":\"peer\"}", 1);
    }

    private String requestIdOf(int frame) {
        // Indexes the socket's raw JSON frames in send order and reads the request_id of one.
        return JSON.parseObject(socket.sent.get(frame)).getString("request_id");
    }

    private static void idle() {
        // Acks and timeouts are delivered through the main looper, so listeners see nothing until
        // it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ackCompletesOnlyTheRequestItAnswers() {
        QfMessage first = outgoing("-1", "你好");
        QfMessage second = outgoing("-2", "在吗");
        Recorder firstListener = new Recorder();
        Recorder secondListener = new Recorder();
        ImMessageSender.INSTANCE.sendMsg(1, first, firstListener);
        ImMessageSender.INSTANCE.sendMsg(1, second, secondListener);

        JSONObject frame = JSON.parseObject(socket.sent.get(1));
        assertEquals("post /chat", frame.getString("route"));
        assertEquals("peer", frame.getJSONObject("data").getString("receiver_username"));
        assertEquals("在吗", frame.getJSONObject("data").getString("content"));
        // Each send gets its own request_id, and this is what lets an ack be matched to one
        // message.
        assertFalse(requestIdOf(0).equals(requestIdOf(1)));

        // Only the second request is answered, so the first must stay pending with neither of its
        // callbacks called.
        ImWebSocketConnector.INSTANCE.onReceive("{\"request_id\":\"" + requestIdOf(1)
                + "\",\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":\"srv-2\"}}");
        idle();

        assertSame(second, secondListener.success);
        assertNull(firstListener.success);
        assertNull(firstListener.failure);
        // Success copies the server id onto the message and sets send_status 2, and the row is
        // stored under srv-2 while no row remains under -2.
        assertEquals("srv-2", second.getId());
        assertEquals(2, second.getSend_status());
        assertEquals(1, first.getSend_status());
        assertEquals(2, ImDB.INSTANCE.getQfMessageById("srv-2").getSend_status());
        assertFalse(ImDB.INSTANCE.hasMessage("-2"));
        assertTrue(AckRequestManager.INSTANCE.isPending(requestIdOf(0)));
        assertFalse(AckRequestManager.INSTANCE.isPending(requestIdOf(1)));
    }

    @Test
    public void errorAckMarksTheMessageFailed() {
        QfMessage message = outgoing("-3", "你好");
        Recorder listener = new Recorder();
        ImMessageSender.INSTANCE.sendMsg(1, message, listener);

        ImWebSocketConnector.INSTANCE.onReceive("{\"request_id\":\"" + requestIdOf(0)
                + "\",\"code\":404,\"msg\":\"用户不存在\"}");
        idle();

        assertSame(message, listener.failure);
        assertEquals(404, listener.code);
        assertEquals("用户不存在", listener.reason);
        // A nonzero code is a failure: code and msg reach the listener as given, and status 3 is
        // stored under the local id, since no server id came back.
        assertEquals(3, message.getSend_status());
        assertEquals(3, ImDB.INSTANCE.getQfMessageById("-3").getSend_status());
    }

    @Test
    public void missingAckTimesOutAndMarksTheMessageFailed() {
        QfMessage message = outgoing("-4", "你好");
        Recorder listener = new Recorder();
        ImMessageSender.INSTANCE.sendMsg(1, message, listener);
        // Running the looper without moving its clock fires no delayed task, so the timeout has
        // not yet expired.
        idle();
        assertNull(listener.failure);

        // Moving the looper clock one millisecond past getTimeoutMillis fires the timeout, which
        // reports CODE_TIMEOUT and clears the pending request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AckRequestManager.INSTANCE.getTimeoutMillis() + 1));

        assertSame(message, listener.failure);
        assertEquals(AckRequestManager.CODE_TIMEOUT, listener.code);
        assertEquals(3, ImDB.INSTANCE.getQfMessageById("-4").getSend_status());
        assertFalse(AckRequestManager.INSTANCE.isPending(requestIdOf(0)));
    }
}
