package com.beldanix.cloud.http;

/**
 * Envelope of every new-generation reply: {"code":0,"msg":"...","data":...}. Code 0
 * (WanApi.ApiCode.SUCCESS) means success; otherwise msg tells why.
 */
public class WanResponse<E> {

    private int code;
    private String msg;
    private E data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public E getData() {
        return data;
    }
}
