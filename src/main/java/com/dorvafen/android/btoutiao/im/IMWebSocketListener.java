/*
 * Turns OkHttp WebSocket callbacks into changes of IMWebSocket.state, and posts each new state on
 * the default EventBus so subscribers can follow the connection. Text frames are parsed into
 * MessageBean and posted as well. onFailure, and onClosed with any code other than 1001, call
 * IMWebSocket.retry, and that drives reconnection every 5 seconds.
 */
package com.dorvafen.android.btoutiao.im;

import android.util.Log;

import com.dorvafen.android.btoutiao.MyApp;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.commonlib.utils.JsonParser;
import com.dorvafen.android.commonlib.utils.NetworkUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

public class IMWebSocketListener extends WebSocketListener {
    private static final String TAG = "WebSocket";
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.e(TAG,"onOpen");
        IMWebSocket.state = IMWebSocket.STATE.OPENED;
        EventBus.getDefault().post( IMWebSocket.state);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Sets OPENED again if another writer changed the state after onOpen. It posts only on a
        // change, so each message does not repeat a status event.
        if (IMWebSocket.state !=IMWebSocket.STATE.OPENED){
            IMWebSocket.state =IMWebSocket.STATE.OPENED;
            EventBus.getDefault().post( IMWebSocket.state);
        }
        Log.e(TAG,"text=="+text);
        // The parsed bean is posted as returned, and subscribers of MessageBean receive every text
        // frame.
        MessageBean messageBean = JsonParser.fromJson(text,MessageBean.class);
        EventBus.getDefault().post(messageBean);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are only logged and never reach EventBus.
        Log.e(TAG,bytes.toString());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        IMWebSocket.state =IMWebSocket.STATE.CLOSING;
        EventBus.getDefault().post( IMWebSocket.state);
        Log.e(TAG,"onClosing" + "===webSocket==>"+webSocket +"reason==>"+reason +"code==>"+code);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        IMWebSocket.state =IMWebSocket.STATE.CLOSED;
        EventBus.getDefault().post( IMWebSocket.state);
        Log.e(TAG,"onClosed" + "===webSocket==>"+webSocket +"reason==>"+reason +"code==>"+code);
        // 1001 is the code IMWebSocket.close sends, so a deliberate close stays closed. Any other
        // code reconnects.
        if (code != 1001) {
            IMWebSocket.getImWebSocket().retry();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        String responseStr="response===";
        if (response!=null){
            responseStr =responseStr+response.toString();
        }
        Log.e(TAG,"onFailure" + "==t.getMessage()===" +t.getMessage()+"t.getCause()"+ t.getCause()+"t.getLocalizedMessage()"+t.getLocalizedMessage()
                +"t.getStackTrace()"+t.getStackTrace() +"t.getSuppressed()"+ t.getSuppressed()+responseStr);
        // Connectivity is checked at the moment of failure. NOT_NET and FAIL differ only in the
        // posted state, and both retry, so attempts keep coming every 5 s while offline.
        if (!NetworkUtils.isConnected(MyApp.instance)) {
            IMWebSocket.state = IMWebSocket.STATE.NOT_NET;
            EventBus.getDefault().post( IMWebSocket.state);
        } else {
            IMWebSocket.state = IMWebSocket.STATE.FAIL;
            EventBus.getDefault().post( IMWebSocket.state);
        }
        IMWebSocket.getImWebSocket().retry();
    }


}
