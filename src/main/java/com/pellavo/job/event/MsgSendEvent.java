/*
 * Mutable holder for one QfMessage, filled after construction through setQfMessage; getQfMessage
 * returns null until that setter has been called.
 */
package com.pellavo.job.event;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * <p>描述：消息发送状态改变</p>
 */
public class MsgSendEvent {
    private QfMessage qfMessage;

    public QfMessage getQfMessage() {
        return qfMessage;
    }

    public void setQfMessage(QfMessage qfMessage) {
        this.qfMessage = qfMessage;
    }
}
