/*
 * Keeps one process-wide instant-messaging WebSocket in static fields, which IMWebSocketListener
 * updates through `state`. `init` builds the request from the saved token and the device id, opens
 * the socket on a new OkHttp client, and marks the state OPENING. `retry` queues a RetryThread on
 * a single-thread executor; it waits 5 seconds and calls `init` until the state is OPENING or
 * OPENED. `send` writes through the current socket, or starts a retry when none exists. Reach
 * `retry` through `getImWebSocket`, because that call creates the executor `retry` uses.
 */
package com.dorvafen.android.btoutiao.im;

import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.commonlib.utils.DeviceUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class IMWebSocket {
    /**
     * The JVM system property "socket.host", when set, overrides the build-config host.
     */
    private static final String BASE_SOCKET_URL = System.getProperty("socket.host", BuildConfig.API_SOCKET_HOST);

    public static  WebSocket webSocket;
    /**
     * Volatile because OkHttp callback threads write it, while the retry runnable and `init` read
     * it on other threads.
     */
    public static volatile STATE state = STATE.NOT_OPEN;
    /**
     * 状态机
     **/
    public enum STATE {
        NOT_OPEN,OPENING, OPENED, CLOSING, CLOSED,FAIL,NOT_NET
    }

    private static IMWebSocket imWebSocket;
    private static Request request;
    private static OkHttpClient client;
    private static IMWebSocketListener listener;
    private static ExecutorService executorService;
    private RetryThread retryThread = new RetryThread();

    /**
     * The synchronized method and the inner block both lock IMWebSocket.class. The executor is
     * checked apart from the instance, so it is created on the first call whether or not the
     * instance already exists.
     */
    public static synchronized IMWebSocket getImWebSocket() {
        synchronized (IMWebSocket.class) {
            if (imWebSocket == null) {
                imWebSocket = new IMWebSocket();
            }

            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
            return imWebSocket;
        }
    }

    public static void send(String msg){
        // With no socket yet, this only schedules a reconnect. The message is not kept for later.
        if (webSocket==null){
            IMWebSocket.getImWebSocket().retry();
        }else {
            webSocket.send(msg);
        }
    }

    public static void close(){
        if (webSocket !=null){
            // The listener's onClosed skips the retry for code 1001, so this close does not start
            // reconnecting.
            webSocket.close(1001,"切换账号");
        }
    }
    public void init(){
        // Repeated retry ticks or callers cannot open a second socket while one is connecting or
        // open.
        if (state == STATE.OPENING || state == STATE.OPENED) {
            return;
        }
        // 如果开始连接，状态改变为正在连接
        state = STATE.OPENING;
        L.e("web===>init");
        String token = SP.getString("token");
        String deviceId = DeviceUtils.getDeviceId(MyApp.instance);
        listener = new IMWebSocketListener();
        L.e("weburl====" +BASE_SOCKET_URL+"?deviceId="+deviceId);
        // The query string carries token, deviceId and loginType=APP. The log line above prints
        // only the device id.
        request = new Request.Builder().url(BASE_SOCKET_URL+"?token="+token+"&deviceId="+deviceId+"&loginType=APP").build();
        client = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // newWebSocket connects asynchronously. The result arrives later in the listener's onOpen
        // or onFailure.
        webSocket = client.newWebSocket(request, listener);
        // Shutting down the dispatcher's executor lets the already queued connect finish but
        // refuses new calls on this client. Each `init` builds a fresh client, so later
        // connections are unaffected.
        client.dispatcher().executorService().shutdown();
    }

    public void retry(){
        boolean terminated = executorService.isTerminated();
        boolean shutdown = executorService.isShutdown();
        L.e("ExecutorService===terminated=="+terminated +"----shutdown==="+shutdown);
        // The executor has one thread, so runs submitted while one is looping wait in line. Each
        // of them stops at its first check once the state is OPENING or OPENED.
        executorService.execute(retryThread);
        L.e("ExecutorService===retry");
    }
    /**
     * A Runnable, not a Thread. The one instance held in `retryThread` is submitted again on every
     * `retry`.
     */
    class RetryThread implements Runnable {
        public RetryThread() {
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // The sleep comes first, so each attempt starts 5 seconds after `retry`. An
                    // interrupt is only logged and the loop goes on.
                    Thread.sleep(5 * 1000l);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 如果已经连接上,或者 已经正在连接中，则取消本次任务
                if (IMWebSocket.state == STATE.OPENING
                        || IMWebSocket. state == STATE.OPENED) {
                    return;
                }
                // Example: after a failure, `init` runs 5 s later and sets OPENING, so the next
                // pass returns. A new FAIL or CLOSED before that pass causes another `init`.
                init();
            }
        }
    }
}
