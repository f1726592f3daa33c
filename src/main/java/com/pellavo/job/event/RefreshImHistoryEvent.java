package com.pellavo.job.event;

/**
 * <p>描述： app im通知聊天列表界面刷新</p>
 */
public class RefreshImHistoryEvent {
}
