// Replacement for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView whose pages
// call the registered Java handlers through the object window.WebViewJavascriptBridge:
//   WebViewJavascriptBridge.callHandler(name, data)
//   WebViewJavascriptBridge.callHandler(name, data, callbackName)
// The handler runs on the main thread; its answer is passed to the global JS function named
// callbackName, if one was given. Names without a handler go to the default handler. The bridge
// is a JavaScript interface, so it keeps working whatever WebViewClient the screen sets.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(this), BRIDGE_NAME);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    private void dispatch(final String handlerName, final String data, final String callbackName) {
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = messageHandlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        if (TextUtils.isEmpty(callbackName) || !callbackName.matches("[A-Za-z_$][\\w$.]*")) {
                            return;
                        }
                        String arg = JSONObject.quote(response == null ? "" : response);
                        evaluateJavascript("typeof " + callbackName + " === 'function' && "
                                + callbackName + "(" + arg + ");", null);
                    }
                });
            }
        });
    }

    /** The object the page sees as window.WebViewJavascriptBridge. */
    public static final class JsInterface {

        private final BridgeWebView webView;

        JsInterface(BridgeWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            webView.dispatch(handlerName, data, null);
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            webView.dispatch(handlerName, data, callbackName);
        }
    }
}
