/*
 * Wraps a server reply as a Flag, a Msg, two extra fields and a generic payload Obj. It implements
 * the xdroidmvp IModel so that network layer can judge the reply, and a false Flag counts as a
 * business error whose text is Msg.
 */
package com.pellavo.job.entity;

import cn.droidlover.xdroidmvp.net.IModel;

public class HttpResult<T> implements IModel{
    /**
     * Flag : true
     * Msg :
     * Attach : 0
     * Other :
     * Obj :
     */

    private boolean Flag;
    private String Msg;
    private Integer Attach;
    private String Other;
    private T Obj;

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public Integer getAttach() {
        return Attach;
    }

    public void setAttach(Integer attach) {
        Attach = attach;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public T getObj() {
        return Obj;
    }

    public void setObj(T obj) {
        Obj = obj;
    }

    @Override
    public boolean isBizError() {
        return !Flag;
    }

    @Override
    public String getErrorMsg() {
        return Msg;
    }

    @Override
    public boolean isAuthError() {
        // This always returns false, as does isNull, so through this interface a reply is never
        // reported as an auth error or as empty.
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
