// Replacement for JsBridge's DefaultHandler: answers calls whose name has no registered handler
// with an empty reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
