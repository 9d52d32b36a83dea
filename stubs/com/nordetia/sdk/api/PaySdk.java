/*
 * Stand-in for the Jubao billing SDK, which can't be had here. It takes no money: a pay answers
 * code 1 (unpaid), or -1 before init, unless a test sets code and message.
 */
package com.nordetia.sdk.api;

import android.app.Activity;

import com.nordetia.sdk.activity.HandlerCallback;
import com.nordetia.sdk.bean.PayParam;

public class PaySdk {
    /** What the next pay answers: 0 paid, 2 cancelled, anything else failed. */
    public static int code = 1;
    public static String message = "未支付";
    /** The activity given to init; null until then. */
    public static Activity initActivity;
    /** The last pay's parameters. */
    public static PayParam lastParam;

    public static void init(Activity activity, boolean debug) {
        initActivity = activity;
    }

    public static void startPay(Activity activity, PayParam param, HandlerCallback callback) {
        lastParam = param;
        if (initActivity == null) {
            callback.processResult(-1, "未初始化");
        } else {
            callback.processResult(code, message);
        }
    }
}
