/*
 * Tracks mentions typed into a message as a nickname-to-uid map and turns the message text into a
 * JSON array of the mentioned uids. It also clears the mention flag on a conversation and saves
 * that change to the database.
 */
package com.quadalio.qfim.core

import com.alibaba.fastjson.JSONArray
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import java.util.HashMap

object QfImAtManager {
    private val atBackMap = HashMap<String, String>()

    fun addBack(nickname: String, uid: String) {
        atBackMap[nickname] = uid
    }

    fun generateJsonArray(content: String): JSONArray {
        val jsonArray = JSONArray()
        for (entry in atBackMap.entries) {
            // A match needs "@", the nickname and a trailing space. For example, map {"Ann":"7"}
            // with "hi @Ann " gives ["7"], but "hi @Ann" at the very end gives an empty array.
            if (content.contains("@${entry.key} ")) {
                jsonArray.add(entry.value)
            }
        }
        return jsonArray
    }

    fun remove(nickname: String): String? {
        // Surrounding whitespace and every "@" are stripped before the lookup, so " @Ann " removes
        // key "Ann" and returns its uid, or null if it is absent.
        return atBackMap.remove(nickname.trim().replace("@", ""))
    }

    fun clear() {
        atBackMap.clear()
    }

    fun removeConversationAt(conversation: QfConversation?) {
        conversation.let {
            // The update happens only for a non-null conversation whose type is not 1 and whose
            // hasAt is 1; the flag is then reset to 0 and saved.
            if (it != null && it.type != 1 && it.hasAt == 1) {
                it.hasAt = 0
                ImDB.updateConversation(it)
            }
        }

    }
}
