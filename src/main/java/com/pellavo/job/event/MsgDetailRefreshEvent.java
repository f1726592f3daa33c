/*
 * Marker class with only an empty constructor; its type is the whole signal.
 */
package com.pellavo.job.event;

public class MsgDetailRefreshEvent {
    public MsgDetailRefreshEvent() {
    }
}
