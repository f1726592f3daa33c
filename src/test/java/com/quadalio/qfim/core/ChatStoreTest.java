/*
 * Pushes chat frames into ImWebSocketConnector.onReceive and writes rows through ImDB, then reads
 * them back through ImConversationManager and ImDB. setUp resets the database helpers, sets the
 * account id to me, clears the conversations and registers listener; tearDown unregisters it so
 * that no later test counts into this one. push builds a chat frame with send_status 2 and is_read
 * false, whose ext is itself a JSON string holding a pos_id of 12.
 */
package com.quadalio.qfim.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.DbCore;
import com.quadalio.qfim.db.dbhelper.DbUtil;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Messages pushed over the socket raise the unread count of their conversation until it is marked
 * read, and what is stored in the account's local database reads back the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {
    /**
     * Counts onMessageReceived calls only; the other callbacks are left empty.
     */
    private int received;
    private final ImCore.ImMessageListener listener = new ImCore.ImMessageListener() {
        @Override
        public void onMessageReceived(QfMessage message) {
            received++;
        }

        @Override
        public void onUnReadMessageCountChanged() {
        }

        @Override
        public void onMessageReCall(QfMessage message) {
        }

        @Override
        public void onMessageRead(QfMessage message) {
        }

        @Override
        public void onCmdMessageReceived(QfMessage message) {
        }
    };

    @Before
    public void setUp() {
        DbCore.init(RuntimeEnvironment.getApplication());
        DbUtil.resetQfMessageHelper();
        DbUtil.resetQfConversationHelper();
        ImDB.INSTANCE.setImID("me");
        ImConversationManager.INSTANCE.clearConversation();
        ImCore.INSTANCE.addMessageListener(listener);
    }

    @After
    public void tearDown() {
        ImCore.INSTANCE.removeMessageListener(listener);
    }

    private static String push(String id, String from, long time, String text) {
        return "{\"route\":\"chat\",\"data\":{\"id\":\"" + id + "\",\"chat_type\":1,\"from\":\"" + from
                + "\",\"to\":\"me\",\"type\":1,\"content\":\"" + text + "\",\"ext\":\"{\\\"pos_id\\\":\\\"12\\\"}\","
                + "\"send_time\":" + time + ",\"status\":1,\"send_status\":2,\"is_read\":false}}";
    }

    @Test
    public void unreadCountsPerConversationUntilMarkedRead() {
        ImWebSocketConnector.INSTANCE.onReceive(push("m1", "a", 1000, "你好"));
        ImWebSocketConnector.INSTANCE.onReceive(push("m2", "a", 2000, "在吗"));
        ImWebSocketConnector.INSTANCE.onReceive(push("m3", "b", 3000, "您好"));
        // The repeated m3 is a duplicate id: it must neither be counted nor raise b's unread
        // count, so received ends at 3, not 4.
        ImWebSocketConnector.INSTANCE.onReceive(push("m3", "b", 3000, "您好"));
        // A message the account sent itself joins conversation a without adding to its unread
        // count.
        ImConversationManager.INSTANCE.saveMessage(
                new QfMessage("-9", 1, "me", "a", 1, 1, 1, 4000, "我发的", "{}", 1));

        assertEquals(3, received);
        assertEquals(2, ImConversationManager.INSTANCE.getConversation("a", 1).getUnReadMessageCount());
        assertEquals(1, ImConversationManager.INSTANCE.getConversation("b", 1).getUnReadMessageCount());
        // The total is the sum over conversations: 2 from a plus 1 from b gives 3.
        assertEquals(3L, ImConversationManager.INSTANCE.getUnReadCount());
        // ext arrives as a string, and getIntExt parses pos_id out of it as the number 12.
        assertEquals(12, ImConversationManager.INSTANCE.getConversation("a", 1).getMessageList().get(0).getIntExt("pos_id"));

        // Marking a read zeroes its count and takes its 2 off the total, leaving 1.
        ImConversationManager.INSTANCE.getConversation("a", 1).markAllMessageRead(ImDB.INSTANCE.getImId());
        assertEquals(0, ImConversationManager.INSTANCE.getConversation("a", 1).getUnReadMessageCount());
        assertEquals(1L, ImConversationManager.INSTANCE.getUnReadCount());

        // After clearConversation the conversations are built again from the database: a keeps its
        // read state and all three messages (two pushed, one sent), and b is still unread.
        ImConversationManager.INSTANCE.clearConversation();
        assertEquals(0, ImConversationManager.INSTANCE.getConversation("a", 1).getUnReadMessageCount());
        assertEquals(1, ImConversationManager.INSTANCE.getConversation("b", 1).getUnReadMessageCount());
        assertEquals(3, ImConversationManager.INSTANCE.getConversation("a", 1).getMessageList().size());
    }

    @Test
    public void storedMessageReadsBackFromTheAccountDatabase() {
        // Type 5 is read back as a location, whose JSON content getContentObject turns into a
        // QfLocationMessageContent; the last argument is the conversation key used in the queries
        // below.
        QfMessage location = new QfMessage("s1", 1, "me", "peer", 5, 1, 2, 5000,
                "{\"name\":\"软件园\",\"address\":\"二期\",\"lng\":118.18,\"lat\":24.49}",
                "{\"to_uid\":\"peer\",\"pos_id\":7}", 1, "single_peer");
        QfMessage older = new QfMessage("s0", 1, "peer", "me", 1, 1, 2, 4000, "早", "{}", 0, "single_peer");
        ImDB.INSTANCE.updateQfMessage(location);
        ImDB.INSTANCE.updateQfMessage(older);

        // Every stored field, both ext values and the peer taken as the conversation id must
        // survive the round trip through the database.
        QfMessage back = ImDB.INSTANCE.getQfMessageById("s1");
        assertEquals("me", back.getFrom());
        assertEquals("peer", back.getTo());
        assertEquals(5, back.getType());
        assertEquals(2, back.getSend_status());
        assertEquals(5000, back.getSend_time());
        assertEquals("peer", back.getStringExt("to_uid"));
        assertEquals(7, back.getIntExt("pos_id"));
        assertEquals("peer", back.getImConversationId());
        QfLocationMessageContent content = (QfLocationMessageContent) back.getContentObject();
        assertEquals("软件园", content.getName());
        assertEquals(24.49, content.getLat(), 1e-9);

        // Only the type-5 row of single_peer matches.
        assertEquals(1, ImDB.INSTANCE.getMessageByType("single_peer", 5, 10).size());
        // The page takes messages sent before 6000 and returns them oldest first: s0 at 4000, then
        // s1 at 5000.
        List<QfMessage> page = ImDB.INSTANCE.getMoreMessageFromDB("single_peer", 6000, 20);
        assertEquals("s0", page.get(0).getId());
        assertEquals("s1", page.get(1).getId());

        // Messages are kept per account: switching the id to other hides s1, and switching back to
        // me shows it again.
        ImDB.INSTANCE.setImID("other");
        assertFalse(ImDB.INSTANCE.hasMessage("s1"));
        ImDB.INSTANCE.setImID("me");
        assertTrue(ImDB.INSTANCE.hasMessage("s1"));
    }
}
