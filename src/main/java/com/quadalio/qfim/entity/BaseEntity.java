/*
 * Generic reply wrapper: a caller checks code first (0 means success) and only then reads data,
 * whose type T is the payload the request declared.
 */
package com.quadalio.qfim.entity;

/**
 * 即时通信接口的通用返回: code 为 0 表示成功, msg 为说明, data 为数据.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
