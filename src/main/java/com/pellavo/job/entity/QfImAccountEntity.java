package com.pellavo.job.entity;

/**
 * The chat account issued for the logged-in user: login name and password for the chat server,
 * plus the name and avatar shown to the other side.
 */
public class QfImAccountEntity {

    private String username;

    private String password;

    private String linkman;

    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
