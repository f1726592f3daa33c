/*
 * Message entity stored by greenDAO and read from server frames by fastjson. Besides the stored
 * columns it caches parsed views: getContentObject parses content by type and extObject parses ext
 * into a JSONObject. The setters of type, content and ext drop the matching cache so the next read
 * parses again. putExt writes the whole object back into ext as JSON text, so stored and sent
 * copies carry the added keys. getImConversationId derives the conversation key from chat_type and
 * the current account in ImDB.
 */
package com.quadalio.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 即时通信消息,单聊与群聊共用.
 * chat_type: 1 单聊,其它为群聊.
 * type: 1 文本, 3 语音, 5 定位, 7 自定义卡片, -1 已撤回.
 * status: 2 为已读. send_status: 1 发送中, 2 已发送, 3 发送失败.
 * direction: 1 自己发出, 0 接收.
 */
@Entity
public class QfMessage {
    public static final int TYPE_RECALL = -1;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_CUSTOM = 7;

    /**
     * isIs_read treats this status as read even when is_read is false.
     */
    public static final int STATUS_READ = 2;

    public static final int SEND_STATUS_SENDING = 1;
    public static final int SEND_STATUS_SUCCESS = 2;
    public static final int SEND_STATUS_FAILURE = 3;

    /**
     * Primary key; ImConversationManager matches pushed read and recall updates to stored rows by
     * it.
     */
    @Id
    private String id;
    private int chat_type;
    private String from;
    private String to;
    private int type;
    private int status;
    private int send_status;
    private long send_time;
    private String content;
    private String ext;
    /**
     * Id of the holding conversation, such as single_ plus the peer account;
     * ImConversationManager.saveMessage fills it.
     */
    private String conversation;
    private boolean is_read;
    private int direction;

    /**
     * Cache for getContentObject; not a column.
     */
    @Transient
    private transient Object contentObject;

    @Transient
    private transient JSONObject extObject;

    /**
     * Not a column, and the JSONField marks on its accessors keep it out of JSON.
     */
    @Transient
    private transient MessageSendStatusListener messageSendStatusListener;

    public QfMessage() {
    }

    /**
     * Leaves is_read false and conversation null.
     */
    public QfMessage(String id, int chat_type, String from, String to, int type, int status,
                     int send_status, long send_time, String content, String ext, int direction) {
        this(id, chat_type, from, to, type, status, send_status, send_time, content, ext, direction, null);
    }

    public QfMessage(String id, int chat_type, String from, String to, int type, int status,
                     int send_status, long send_time, String content, String ext, int direction,
                     String conversation) {
        this.id = id;
        this.chat_type = chat_type;
        this.from = from;
        this.to = to;
        this.type = type;
        this.status = status;
        this.send_status = send_status;
        this.send_time = send_time;
        this.content = content;
        this.ext = ext;
        this.direction = direction;
        this.conversation = conversation;
    }

    /**
     * Used by the DAO to rebuild a stored row.
     */
    public QfMessage(String id, int chat_type, String from, String to, int type, int status,
                     int send_status, long send_time, String content, String ext,
                     String conversation, boolean is_read, int direction) {
        this(id, chat_type, from, to, type, status, send_status, send_time, content, ext, direction,
                conversation);
        this.is_read = is_read;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Dropping the cache makes getContentObject parse again under the new type; a message set
        // to -1 then reads as text.
        this.contentObject = null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        this.contentObject = null;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
        this.extObject = null;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    /**
     * A message counts as read once is_read is set or its status is 2 (the value markRead writes).
     */
    public boolean isIs_read() {
        return is_read || status == STATUS_READ;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @JSONField(serialize = false, deserialize = false)
    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setMessageSendStatusListener(MessageSendStatusListener messageSendStatusListener) {
        this.messageSendStatusListener = messageSendStatusListener;
    }

    /**
     * The peer's account for a private chat (whichever side is not the current account), the
     * group id otherwise. Equals QfConversation.getImId() of the conversation holding it.
     */
    @JSONField(serialize = false)
    public String getImConversationId() {
        // For a group the to field holds the group id.
        if (chat_type != 1) {
            return to;
        }
        String me = ImDB.INSTANCE.getImId();
        // With current account a, from a and to b gives b; from b and to a also gives b. A null
        // current account returns from.
        return me != null && me.equals(from) ? to : from;
    }

    /**
     * The content parsed by type: a location for type 5, a voice for type 3, text otherwise.
     */
    @JSONField(serialize = false)
    public Object getContentObject() {
        // Parsed once and kept until type or content changes.
        if (contentObject == null) {
            if (type == TYPE_LOCATION) {
                // Malformed content makes fastjson throw here, and the cache stays empty.
                contentObject = JSON.parseObject(content, QfLocationMessageContent.class);
            } else if (type == TYPE_VOICE) {
                contentObject = JSON.parseObject(content, QfVoiceMessageContent.class);
            } else {
                // Every other type, custom 7 and recalled -1 included, gets the raw string wrapped
                // as text.
                contentObject = new QfTextMessageContent(content);
            }
        }
        return contentObject;
    }

    private JSONObject extObject() {
        if (extObject == null) {
            // Null or empty ext starts an empty object; parseObject can also return null, handled
            // below.
            extObject = TextUtils.isEmpty(ext) ? new JSONObject() : JSON.parseObject(ext);
            if (extObject == null) {
                extObject = new JSONObject();
            }
        }
        return extObject;
    }

    public void putExt(String key, Object value) {
        JSONObject object = extObject();
        object.put(key, value);
        // Rewrites ext from the whole object so the column includes the new key; the cache stays
        // valid because it is the same object.
        ext = object.toJSONString();
    }

    public boolean containsKey(String key) {
        return extObject().containsKey(key);
    }

    /**
     * Accepts a number or a numeric string; a missing key gives 0.
     */
    public int getIntExt(String key) {
        return extObject().getIntValue(key);
    }

    public long getLongExt(String key) {
        // Like getIntExt, a missing key gives 0.
        return extObject().getLongValue(key);
    }

    public String getStringExt(String key) {
        // A missing key gives null; a value that is not a string comes back as its string form.
        return extObject().getString(key);
    }

    public JSONObject getFastJsonObjectExt(String key) {
        // A missing key gives null; a value stored as JSON text is parsed into an object.
        return extObject().getJSONObject(key);
    }

    /**
     * Set on an outgoing message to learn how sending ended; neither stored nor serialized.
     */
    public interface MessageSendStatusListener {
        void onSuccess();

        void onError(int code, String reason);
    }
}
