/*
 * Downloads the voice file of a message and records the result in the message itself. The caller's
 * listener is wrapped: start, progress and failure pass straight through. Success first writes the
 * download status and local path into the voice content, serializes it back into the message's
 * JSON content and updates the database, then notifies the caller. All these callbacks arrive on
 * the main thread, so the database update runs there.
 */
package com.quadalio.qfim.http.download

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.config.ImConfig
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent

/**
 * im下载类，用户不需要关注数据库存储和文件存储过程，只需要告诉ImDownloader下载什么内容就行了。
 *
 */
object ImDownloader {

    /**
     * 下载音频文件
     * 1、下载url资源存储到本地
     * 2、更新消息内容的下载状态和本地路径
     * 3、消息内容转为Json
     * 4、更新QfMessage数据库
     */
    fun downLoadVoice(qfMessage: QfMessage, downloadListener: DownloadListener) {
        // The cast throws if the message's content is not voice content.
        val content = qfMessage.contentObject as QfVoiceMessageContent
        //下载Url到存储到磁盘上
        DownLoadUtils.download(content.url, ImConfig.VOICE_SAVE_DIR + "voice_" + System.currentTimeMillis(), object : DownloadListener {
            override fun onStart() {
                downloadListener.onStart()
            }

            override fun onProgress(progress: Int) {
                downloadListener.onProgress(progress)
            }

            // The database is updated before the caller's onSuccess, so the caller already sees
            // the stored path.
            override fun onSuccess(path: String) {
                //1、更新下载状态
                content.download_status = 2
                content.local_path = path

                //2、更新数据库
                qfMessage.content = (JSON.toJSON(content) as JSONObject).toJSONString()
                ImDB.updateQfMessage(qfMessage)

                //3、调用下载回调
                downloadListener.onSuccess(path)
            }

            // On failure the message and its stored content are left unchanged.
            override fun onFailure(reason: String) {
                downloadListener.onFailure(reason)
            }
        })
    }


}
