/*
 * Holds the summary of one job-related conversation: post id and name, the other party's uid,
 * nickname and avatar, unread count, last message and its read flag, a time string and a top flag.
 * The fields have no access modifier, so classes in this package can read and write them without
 * the accessors.
 */
package com.pellavo.job.entity;

public class JobConversationEntity {

    int pos_id;//职位id
    String pos_name;
    String from_nickname;
    int from_uid;
    String from_avatar;
    /**
     * Boolean accessors keep the whole field name after the is prefix, giving isIs_send and
     * isIs_top, so bean-style mappers see properties named is_send and is_top.
     */
    boolean is_send;
    /**
     * un_read is an int that starts at 0. Nothing stops it going negative or ties it to
     * last_msg_read.
     */
    int un_read;
    String last_msg;
    boolean last_msg_read;
    /**
     * time is text, so ordering conversations by it depends on the format of the string it holds.
     */
    String time;
    boolean is_top;

    public int getPos_id() {
        return pos_id;
    }

    public void setPos_id(int pos_id) {
        this.pos_id = pos_id;
    }

    public String getPos_name() {
        return pos_name;
    }

    public void setPos_name(String pos_name) {
        this.pos_name = pos_name;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public boolean isIs_send() {
        return is_send;
    }

    public void setIs_send(boolean is_send) {
        this.is_send = is_send;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public boolean isLast_msg_read() {
        return last_msg_read;
    }

    public void setLast_msg_read(boolean last_msg_read) {
        this.last_msg_read = last_msg_read;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }
}
