/*
 * Checks the data layer's reply handling by calling PersonService.loginPwd through XApi's
 * retrofit, api transformer and scheduler, as presenters do, against an in-process JDK HttpServer.
 * The server returns Flag true with a login object only when the form carries password=right, and
 * Flag false with a Msg otherwise, so one endpoint covers both branches. The login helper runs the
 * main looper until a callback fires, so work posted there can run under Robolectric.
 */
package com.pellavo.job.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.sun.net.httpserver.HttpServer;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A data/ service called as the presenters call it, against a local HTTP server: the HttpResult
 * envelope reaches onNext when Flag is true, and its Msg reaches onFail as a business error when not.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {
    private static HttpServer server;
    /**
     * The last request body, URL-decoded, so tests can check what the service sent.
     */
    private static String lastForm;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port; service() reads it back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/login2.ashx", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            // Decoding the form lets checks match plain text such as username=13800000000.
            lastForm = URLDecoder.decode(buf.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            String body = lastForm.contains("password=right")
                    ? "{\"Flag\":true,\"Msg\":\"\",\"Obj\":{\"UserId\":\"7\",\"UserType\":1,\"Token\":\"tk\",\"ImToken\":\"im\"}}"
                    : "{\"Flag\":false,\"Msg\":\"密码错误\",\"Obj\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The body is built in full first, so its exact length is sent in the headers.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static PersonService service() {
        // Builds the service against the port chosen at startup, so it can only be used after
        // startServer has run.
        return XApi.getInstance()
                .getRetrofit("http://127.0.0.1:" + server.getAddress().getPort(), true)
                .create(PersonService.class);
    }

    private static Object[] login(String password) throws InterruptedException {
        // Slot 0 takes the result from onNext and slot 1 the NetError from onFail; exactly one of
        // them is expected to be filled.
        Object[] outcome = new Object[2];
        service().loginPwd("13800000000", password)
                .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                    @Override
                    public void onNext(HttpResult<LoginEntity> result) {
                        outcome[0] = result;
                    }

                    @Override
                    protected void onFail(NetError error) {
                        outcome[1] = error;
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds. On timeout both slots stay null, and the test's asserts or
        // casts then fail.
        while (outcome[0] == null && outcome[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome;
    }

    @Test
    public void flagTrueReachesOnNextWithTheParsedObj() throws Exception {
        Object[] outcome = login("right");
        assertNull(outcome[1]);
        @SuppressWarnings("unchecked")
        HttpResult<LoginEntity> result = (HttpResult<LoginEntity>) outcome[0];
        assertEquals("tk", result.getObj().getToken());
        assertEquals(1, result.getObj().getUserType());
        // Confirms the phone number reached the server as the username form field.
        assertTrue(lastForm.contains("username=13800000000"));
    }

    @Test
    public void flagFalseReachesOnFailAsBusinessErrorWithMsg() throws Exception {
        Object[] outcome = login("wrong");
        assertNull(outcome[0]);
        NetError error = (NetError) outcome[1];
        // A Flag false reply arrives as a business error whose message is the server's Msg, here
        // 密码错误.
        assertEquals(NetError.BusinessError, error.getType());
        assertEquals("密码错误", error.getMessage());
    }
}
