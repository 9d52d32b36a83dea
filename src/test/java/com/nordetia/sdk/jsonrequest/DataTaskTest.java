/*
 * Runs DataTask against a loopback HttpServer that records every posted body and holds its reply
 * until the test releases a latch. One shared callback writes the thread and bean of each
 * completion into a single list, so tests can assert both order and thread. The three tests cover
 * an asynchronous request with a progress dialog, failed exchanges run on the calling thread, and
 * a task with no bean.
 */
package com.nordetia.sdk.jsonrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A caller posting requests through DataTask to replies served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DataTaskTest {
    private HttpServer server;
    private final List<String> posted = new ArrayList<>();
    /**
     * Stays at one until a test counts it down, so the server holds its reply while in-flight
     * state, such as the showing dialog, is checked.
     */
    private final CountDownLatch replyMayGo = new CountDownLatch(1);
    /**
     * Released by onCompleted, so the test waits for the worker thread instead of sleeping.
     */
    private final CountDownLatch completed = new CountDownLatch(1);
    /**
     * A mixed list: each completion adds its Thread followed by its bean, and each error adds a
     * String.
     */
    private final List<Object> calls = new ArrayList<>();

    /** Records each call with the thread it came on. */
    private final DataTask.DataHandlerCallback<ResponseCommonBean> callback =
            new DataTask.DataHandlerCallback<ResponseCommonBean>() {
        public void onCompleted(ResponseCommonBean result) {
            calls.add(Thread.currentThread());
            calls.add(result);
            completed.countDown();
        }
        public void onCompletedUIBiz(ResponseCommonBean result) {
            calls.add(Thread.currentThread());
            calls.add(result);
        }
        public void onError(String msg) {
            calls.add(msg);
        }
    };

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back, so tests never clash on
        // a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only the path /json gets valid JSON. Any other path gets plain text, which drives
            // the parse-failure case.
            String reply = exchange.getRequestURI().getPath().equals("/json")
                    ? "{\"code\":7,\"message\":\"ok\"}" : "not json";
            try {
                // The five-second cap lets the server reply anyway if a test never releases the
                // latch.
                replyMayGo.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // A fixed length sends Content-Length, so HttpHelper's read loop reaches -1 once the
            // body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void postsOnAWorkerThreadThenCallsBackOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResponseCommonBean bean = new ResponseCommonBean();
        // With both flags true, the post is expected on another thread and a progress dialog is
        // expected to show at once.
        new DataTask<>(activity, bean, callback, true, true, url("/json"), "{\"item\":1}").excute();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Releasing the reply only now proves the dialog was showing while the request was still
        // in flight.
        replyMayGo.countDown();
        assertTrue(completed.await(5, TimeUnit.SECONDS));
        // Runs whatever the task posted to the main thread, which includes the onCompletedUIBiz
        // message sent through DataTaskUIHandler.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(List.of("{\"item\":1}"), posted);
        assertEquals(7, bean.getCode());
        assertEquals("ok", bean.getMessage());
        assertEquals("{\"code\":7,\"message\":\"ok\"}", bean.getOriginalResult());
        // Entries 0 and 1 come from onCompleted on the worker thread, and entries 2 and 3 from
        // onCompletedUIBiz on the main thread; both receive the same bean instance.
        assertNotSame(Looper.getMainLooper().getThread(), calls.get(0));
        assertSame(bean, calls.get(1));
        assertSame(Looper.getMainLooper().getThread(), calls.get(2));
        assertSame(bean, calls.get(3));
    }

    @Test
    public void failedExchangesStillCompleteWithCode100() throws Exception {
        // Released first because these tasks block the test's own thread until the reply arrives;
        // otherwise each would wait out the server's five seconds.
        replyMayGo.countDown();
        ResponseCommonBean notJson = new ResponseCommonBean();
        // A null body is expected to go out as the text { }, and the /text path makes the server
        // answer with something that is not JSON.
        new DataTask<>(RuntimeEnvironment.getApplication(), notJson, callback, true, false, url("/text"), null).excute();
        assertEquals(List.of("{ }"), posted);
        // With the fifth argument false, onCompleted runs on the test's own thread, so the
        // assertions can follow the call directly.
        assertSame(Thread.currentThread(), calls.get(0));
        // A reply that cannot be parsed still completes, with code 100 and the data-error message,
        // not through onError.
        assertEquals(100, notJson.getCode());
        assertEquals("数据异常，请重试", notJson.getMessage());

        int closedPort;
        // Binding port 0 and closing the socket again yields a port where nothing listens, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ResponseCommonBean unreachable = new ResponseCommonBean();
        new DataTask<>(RuntimeEnvironment.getApplication(), unreachable, callback, false, false,
                "http://127.0.0.1:" + closedPort + "/", "{}").excute();
        // A refused connection also gives code 100 but carries the network message, so the message
        // is what tells the two failures apart.
        assertEquals(100, unreachable.getCode());
        assertEquals("网络不给力，请重试", unreachable.getMessage());
        // Entry 3 is this bean, so each task added only its onCompleted pair, with no onError
        // string or UI callback in between.
        assertSame(unreachable, calls.get(3));
    }

    @Test
    public void aTaskWithoutABeanReportsAnErrorAndLeavesNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty subclass keeps BaseHandlerCallback's own handlers, whose onError is expected
        // to log 请重试 (please retry) under the tag callback.
        new DataTask<ResponseCommonBean>(activity, null, new BaseHandlerCallback<ResponseCommonBean>() { },
                true, false, url("/json"), "{}").excute();
        // A dialog was created, since getLatestDialog is not null, but it is expected dismissed,
        // because the missing bean stops the task before anything is posted.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请重试", ShadowLog.getLogsForTag("callback").get(0).msg);
        assertTrue(posted.isEmpty());
    }
}
