/*
 * Wraps a text message's raw content string, with one constructor that leaves the text null and
 * one that sets it at once.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 文本消息内容, 即消息的 content 原文.
 */
public class QfTextMessageContent {
    private String messageText;

    /**
     * The no-argument form lets the text be filled in later through the setter.
     */
    public QfTextMessageContent() {
    }

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
