package com.quadalio.qfim.core

import android.text.TextUtils
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * 会话管理: 按对方账户(或群id)维护会话, 保存消息, 记未读数, 并把收到的消息分发给消息监听.
 * 会话在内存中, 同时写入当前账户的数据库; 账户变化时从数据库重新读取. 在主线程调用.
 */
object ImConversationManager {
    private val conversationMap = LinkedHashMap<String, QfConversation>()

    /**
     * The account whose conversations conversationMap holds; null until loaded.
     */
    private var loadedImId: String? = null

    private fun myImId(): String = ImDB.imId ?: ""

    private fun conversationId(imId: String, type: Int): String {
        return (if (type == 1) QfConversation.SINGLE_PREFIX else QfConversation.GROUP_PREFIX) + imId
    }

    /**
     * Loads the stored conversations of the current account, each with its latest messages.
     */
    private fun ensureLoaded() {
        val imId = myImId()
        if (imId == loadedImId) {
            return
        }
        conversationMap.clear()
        loadedImId = imId
        if (TextUtils.isEmpty(imId)) {
            return
        }
        for (listener in ImCore.mImEventListenerList) {
            listener.onConversationInitLocalStart()
        }
        for (conversation in ImDB.getAllConversations()) {
            conversation.messageList = ImDB.getConversationMessages(conversation.id)
            conversationMap[conversation.id] = conversation
        }
        for (listener in ImCore.mImEventListenerList) {
            listener.onConversationInitLocalEnd()
        }
    }

    /**
     * The conversation with a peer (type 1) or group, created when absent.
     * @param imId 对方账户或群id, 不带 single_ 前缀
     */
    fun getConversation(imId: String, type: Int): QfConversation? {
        ensureLoaded()
        val id = conversationId(imId, type)
        var conversation = conversationMap[id]
        if (conversation == null) {
            conversation = QfConversation(id, type, 0, 0)
            conversationMap[id] = conversation
        }
        return conversation
    }

    fun getAllConversations(): List<QfConversation> {
        ensureLoaded()
        return ArrayList(conversationMap.values)
    }

    /**
     * 所有会话的未读消息数之和
     */
    fun getUnReadCount(): Long {
        ensureLoaded()
        var count = 0L
        for (conversation in conversationMap.values) {
            count += conversation.unReadMessageCount
        }
        return count
    }

    /**
     * Stores a message in its conversation (creating it) and in the database. A message from
     * someone else that is not read yet raises the conversation's unread count.
     */
    fun saveMessage(qfMessage: QfMessage) {
        val conversation = getConversation(qfMessage.imConversationId ?: "", qfMessage.chat_type)!!
        qfMessage.conversation = conversation.id
        val list = conversation.messageList
        val known = list.any { it === qfMessage }
        if (!known) {
            list.add(qfMessage)
            list.sortBy { it.send_time }
        }
        val incoming = qfMessage.from != myImId()
        if (!known && incoming && !qfMessage.isIs_read) {
            conversation.unReadMessageCount = conversation.unReadMessageCount + 1
        }
        ImDB.updateQfMessage(qfMessage)
        ImDB.updateConversation(conversation)
        if (!known && incoming && !qfMessage.isIs_read) {
            notifyUnReadCountChanged()
        }
    }

    /**
     * Called by QfConversation.markAllMessageRead, and by JobConversationManager with the server's
     * count: stores the conversation's count and tells listeners.
     */
    fun onConversationRead(conversation: QfConversation) {
        ensureLoaded()
        val managed = conversationMap[conversation.id]
        if (managed != null && managed !== conversation) {
            managed.unReadMessageCount = conversation.unReadMessageCount
        }
        if (!TextUtils.isEmpty(myImId())) {
            ImDB.updateConversation(managed ?: conversation)
        }
        notifyUnReadCountChanged()
    }

    /**
     * A message pushed to this account: stored, then handed to the message listeners. A message
     * already stored (same id) is dropped.
     */
    fun onMessageReceived(qfMessage: QfMessage) {
        if (qfMessage.id != null && ImDB.hasMessage(qfMessage.id)) {
            return
        }
        saveMessage(qfMessage)
        for (listener in ImCore.mMessageListenerList) {
            listener.onMessageReceived(qfMessage)
        }
    }

    /**
     * The peer read one of my messages.
     */
    fun onMessageRead(qfMessage: QfMessage) {
        qfMessage.setIs_read(true)
        val message = updateStored(qfMessage)
        for (listener in ImCore.mMessageListenerList) {
            listener.onMessageRead(message)
        }
    }

    /**
     * A message was recalled; it is kept with type -1.
     */
    fun onMessageReCall(qfMessage: QfMessage) {
        qfMessage.type = QfMessage.TYPE_RECALL
        val message = updateStored(qfMessage)
        for (listener in ImCore.mMessageListenerList) {
            listener.onMessageReCall(message)
        }
    }

    /**
     * Command messages go to the listeners only and are not stored.
     */
    fun onCmdMessageReceived(qfMessage: QfMessage) {
        for (listener in ImCore.mMessageListenerList) {
            listener.onCmdMessageReceived(qfMessage)
        }
    }

    /**
     * Writes the pushed state over the stored copy and the one in memory. Returns the instance in
     * memory (the one the screens hold) when there is one, else the pushed message.
     */
    private fun updateStored(qfMessage: QfMessage): QfMessage {
        ensureLoaded()
        val conversation = conversationMap[conversationId(qfMessage.imConversationId ?: "", qfMessage.chat_type)]
        val inMemory = conversation?.messageList?.firstOrNull { it.id == qfMessage.id }
        if (inMemory != null && inMemory !== qfMessage) {
            inMemory.type = qfMessage.type
            inMemory.setIs_read(qfMessage.isIs_read)
            inMemory.status = qfMessage.status
        }
        if (ImDB.hasMessage(qfMessage.id)) {
            val stored = ImDB.getQfMessageById(qfMessage.id)
            stored.type = qfMessage.type
            stored.setIs_read(qfMessage.isIs_read)
            stored.status = qfMessage.status
            ImDB.updateQfMessage(stored)
        }
        return inMemory ?: qfMessage
    }

    private fun notifyUnReadCountChanged() {
        for (listener in ImCore.mMessageListenerList) {
            listener.onUnReadMessageCountChanged()
        }
    }

    /**
     * 清空内存中的会话, 下次使用时从数据库重新读取
     */
    fun clearConversation() {
        conversationMap.clear()
        loadedImId = null
    }
}
