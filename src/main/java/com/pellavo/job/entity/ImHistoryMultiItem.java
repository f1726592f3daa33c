/*
 * Represents one row of a multi-type list for the adapter library's MultiItemEntity, where
 * getItemType tells the adapter which TYPE_ constant the row is. A row may carry an entrance list,
 * a conversation or neither, and nothing ties which of these is set to its type.
 */
package com.pellavo.job.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;

import java.util.List;

public class ImHistoryMultiItem implements MultiItemEntity {
    public static final int TYPE_ENTRANCE = 1;//入口

    public static final int TYPE_SELECT_TYPE = 2;//查阅历史

    public static final int TYPE_CONVERSATION = 3;//消息

    /**
     * Starts at 0, which matches none of the three TYPE_ constants until setItemType is called.
     */
    private int itemType;
    private List<ImHistoryEntranceEntity> entranceList;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<ImHistoryEntranceEntity> getEntranceList() {
        return entranceList;
    }

    public void setEntranceList(List<ImHistoryEntranceEntity> entranceList) {
        this.entranceList = entranceList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    public void setConversation(QfConversation conversation) {
        this.conversation = conversation;
    }

    private QfConversation conversation;


}
