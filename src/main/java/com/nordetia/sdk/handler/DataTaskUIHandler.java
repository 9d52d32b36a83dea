/*
 * Takes each message on the main looper and passes the bean stored under the key response to the
 * callback's onCompletedUIBiz, so a worker thread can hand a result to the UI thread.
 */
package com.nordetia.sdk.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordetia.sdk.jsonrequest.DataTask;
import com.nordetia.sdk.jsonrequest.ResponseCommonBean;

/**
 * Hands a finished request's "response" to the callback on the main thread.
 */
public class DataTaskUIHandler extends Handler {
    private final DataTask.DataHandlerCallback<?> callback;

    public DataTaskUIHandler(DataTask.DataHandlerCallback<?> callback) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without that key gives the callback null; a value of another Serializable type
        // throws ClassCastException here.
        callback.onCompletedUIBiz((ResponseCommonBean) msg.getData().getSerializable("response"));
    }
}
