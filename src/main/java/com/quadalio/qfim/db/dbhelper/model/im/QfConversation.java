package com.quadalio.qfim.db.dbhelper.model.im;

import com.quadalio.qfim.core.ImConversationManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话. id 为 "single_"+对方账户 (单聊) 或 "group_"+群id (群聊), type 1 为单聊.
 * messageList 只在内存中, 按发送时间升序, 最后一条为最新消息.
 */
@Entity
public class QfConversation {
    public static final String SINGLE_PREFIX = "single_";
    public static final String GROUP_PREFIX = "group_";

    @Id
    private String id;
    private int type;
    private int unReadMessageCount;
    private int hasAt;
    private boolean is_top;

    @Transient
    private transient List<QfMessage> messageList = new ArrayList<>();

    public QfConversation() {
    }

    public QfConversation(String id, int type, int unReadMessageCount, int hasAt) {
        this.id = id;
        this.type = type;
        this.unReadMessageCount = unReadMessageCount;
        this.hasAt = hasAt;
    }

    /**
     * Used by the DAO to rebuild a stored row.
     */
    public QfConversation(String id, int type, int unReadMessageCount, int hasAt, boolean is_top) {
        this(id, type, unReadMessageCount, hasAt);
        this.is_top = is_top;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id without its "single_"/"group_" prefix: the peer account or the group id.
     */
    public String getImId() {
        if (id == null) {
            return null;
        }
        if (id.startsWith(SINGLE_PREFIX)) {
            return id.substring(SINGLE_PREFIX.length());
        }
        if (id.startsWith(GROUP_PREFIX)) {
            return id.substring(GROUP_PREFIX.length());
        }
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getHasAt() {
        return hasAt;
    }

    public void setHasAt(int hasAt) {
        this.hasAt = hasAt;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public List<QfMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<QfMessage> messageList) {
        this.messageList = messageList;
    }

    public void addMessage(QfMessage message) {
        messageList.add(message);
    }

    /**
     * Clears the local unread count of this conversation; myImId is the current account. The
     * messages themselves keep their read flags, so read receipts are still sent when shown.
     */
    public void markAllMessageRead(String myImId) {
        if (unReadMessageCount == 0) {
            return;
        }
        unReadMessageCount = 0;
        ImConversationManager.INSTANCE.onConversationRead(this);
    }
}
