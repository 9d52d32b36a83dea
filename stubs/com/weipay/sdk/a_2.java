/*
 * Stand-in for the Weipay SMS billing SDK, which can't be had here. It sends no SMS: every pay
 * answers unpaid, as a message to the handler given at start.
 */
package com.weipay.sdk;

import android.content.Context;
import android.os.Handler;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Handler handler;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Keeps the handler for the replies; answers whether the SDK started. */
    public boolean a(Context context, Handler handler) {
        this.handler = handler;
        return handler != null;
    }

    public void a(Context context, k config) {
        if (handler != null) {
            handler.obtainMessage(0, "未支付 " + config.b + " " + config.a).sendToTarget();
        }
    }

    /** Lets the handler go. */
    public void a(Context context) {
        handler = null;
    }
}
