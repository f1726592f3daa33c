/*
 * Stores and queries chat messages and conversations through helpers that DbUtil returns for the
 * current imId, so the data read or written depends on what setImID last set. Messages are
 * selected by conversation id and ordered by send_time. getMoreMessageFromDB pages backwards from
 * a send time and returns each page oldest first, and getConversationMessages uses it for the
 * first page. Deleting a conversation also deletes the messages in its messageList.
 */
package com.quadalio.qfim.db

import android.text.TextUtils

import com.qfim.greendao.QfMessageDao
import com.quadalio.qfim.db.dbhelper.DbUtil
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

object ImDB {
    /**
     * Every DbUtil lookup below receives this value, and getAllConversations returns an empty list
     * while it is null or empty.
     */
    var imId: String? = ""

    fun setImID(id: String) {
        // An empty id is ignored, so the previously set imId stays in effect.
        if (!TextUtils.isEmpty(id)){
            this.imId= id
        }
    }

    fun insertQfMessage(qfMessageList: List<QfMessage>) {
        DbUtil.getQfMessageHelper(imId).saveOrUpdate(qfMessageList)
    }

    fun updateQfMessage(qfMessage: QfMessage) {
        DbUtil.getQfMessageHelper(imId).saveOrUpdate(qfMessage)
    }

    fun deleteQfMessage(qfMessage: QfMessage) {
        DbUtil.getQfMessageHelper(imId).delete(qfMessage)
    }

    fun deleteQfMessages(conversationId: String) {
        // The matching rows are loaded first and then that list is deleted, so only messages whose
        // Conversation equals conversationId are removed.
        val queryBuilder = DbUtil.getQfMessageHelper(imId).queryBuilder()
        queryBuilder.where(QfMessageDao.Properties.Conversation.eq(conversationId))
        DbUtil.getQfMessageHelper(imId).delete(queryBuilder.list())
    }

    fun deleteAllQfMessages() {
        DbUtil.getQfMessageHelper(imId).deleteAll()
    }


    fun getQfMessageById(messageId: String): QfMessage {
        return DbUtil.getQfMessageHelper(imId).queryBuilder().where(QfMessageDao.Properties.Id.eq(messageId)).unique()
    }

    fun insertQfConversation(conversationList: List<QfConversation>) {
        DbUtil.getQfConversationHelper(imId).saveOrUpdate(conversationList)
    }

    fun deleteAllQfConversation() {
        DbUtil.getQfConversationHelper(imId).deleteAll()
    }

    fun deleteQfConversation(conversation: QfConversation) {
        DbUtil.getQfConversationHelper(imId).delete(conversation)
        // The conversation row goes first and then the messages held in its messageList.
        DbUtil.getQfMessageHelper(imId).delete(conversation.messageList)
    }

    fun updateConversation(conversation: QfConversation) {
        DbUtil.getQfConversationHelper(imId).saveOrUpdate(conversation)
    }

    fun getConversationMessages(cid:String):List<QfMessage>{
        // Returns at most 20 of the conversation's messages with send_time below this fixed bound,
        // oldest first, through getMoreMessageFromDB.
        return getMoreMessageFromDB(cid, 7964896941000L, 20)
    }

    fun hasMessage(id: String):Boolean{
        val queryBuilder = DbUtil.getQfMessageHelper(imId).queryBuilder()
        // True when at least one stored message has this Id.
        return queryBuilder.where(QfMessageDao.Properties.Id.eq(id)).list().isNotEmpty()
    }

    /**
     * Returns up to size messages of the given type, newest first; unlike getMoreMessageFromDB,
     * the result is not re-sorted.
     */
    fun getMessageByType(cid: String, type: Int, size:Int): MutableList<QfMessage> {
        val queryBuilder = DbUtil.getQfMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(cid))
            .where(QfMessageDao.Properties.Type.eq(type))
            .orderDesc(QfMessageDao.Properties.Send_time)
            .limit(size)
        return queryBuilder.list()
    }

    fun hasSameMessage(messagelist: List<QfMessage>, serviceMessageId:Long):Boolean{
        var flag = false
        try {
            for (bean in messagelist){
                // Compares each message's "service_message_id" extension value and returns on the
                // first match; if a lookup throws, the exception is printed and false is returned.
                if (bean.getLongExt("service_message_id")==serviceMessageId){
                    return true
                }
            }
            return false
        }catch (e:Exception){
            e.printStackTrace()
        }
        return flag
    }


    /**
     * Fetches the size newest messages older than sendTime, then sorts them ascending. With stored
     * times 10, 20, 30 and 40, sendTime 35 and size 2, the query yields [30, 20], which becomes
     * [20, 30]; calling again with 20 yields [10].
     */
    fun getMoreMessageFromDB( cid: String,sendTime:Long, size:Int):MutableList<QfMessage>{
        var messageList = mutableListOf<QfMessage>()
        // When the DAO's database is closed, no query runs and the empty list is returned.
        if (DbUtil.getQfMessageDao(imId).database.isOpen){
            val builder = DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(cid))
                .where(QfMessageDao.Properties.Send_time.lt(sendTime))
                .orderDesc(QfMessageDao.Properties.Send_time)
                .limit(size)
            messageList = builder.list()
            if (messageList.size>1){
                messageList.sortBy { it.send_time }
            }
        }

        return messageList
    }

    fun getAllMessageSizeFromDB( cid: String): Int {
        val builder  = DbUtil.getQfMessageHelper(imId).queryBuilder().where(QfMessageDao.Properties.Conversation.eq(cid))
        // Counts by loading every message of the conversation into memory.
        val queryList = builder.list()
        return queryList.size
    }

    fun getAllConversations(): List<QfConversation> {
        if (TextUtils.isEmpty(imId)){
            return mutableListOf()
        }
        return DbUtil.getQfConversationHelper(imId).queryAll()
    }
}
