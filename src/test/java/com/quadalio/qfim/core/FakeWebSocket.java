/*
 * Test double for an OkHttp WebSocket that keeps each text frame in sent, in call order, and
 * reports it as queued; binary frames are refused, and close or cancel change nothing.
 */
package com.quadalio.qfim.core;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * A socket that keeps the frames sent through it.
 */
class FakeWebSocket implements WebSocket {
    final List<String> sent = new ArrayList<>();

    @Override
    public Request request() {
        return new Request.Builder().url("http://127.0.0.1/im").build();
    }

    @Override
    public long queueSize() {
        return 0;
    }

    @Override
    public boolean send(String text) {
        sent.add(text);
        return true;
    }

    @Override
    public boolean send(ByteString bytes) {
        // Returning false tells the caller the binary frame was not queued, and it is not added to
        // sent.
        return false;
    }

    @Override
    public boolean close(int code, String reason) {
        return true;
    }

    @Override
    public void cancel() {
    }
}
