/*
 * Carries a login result as plain properties: a user id, an int user type, and two separate
 * tokens, Token and ImToken.
 */
package com.pellavo.job.entity;

public class LoginEntity {
    /**
     * UserId :
     * UserType : 0
     * Token :
     * ImToken :
     */

    private String UserId;
    /**
     * UserType defaults to 0, the same value the sample shows, so an unset type cannot be told
     * apart from a real 0.
     */
    private int UserType;
    private String Token;
    private String ImToken;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getImToken() {
        return ImToken;
    }

    public void setImToken(String imToken) {
        ImToken = imToken;
    }
}
