/*
 * Gives DataTask callbacks defaults: onError logs the message at error level under the tag
 * "callback", and both completion hooks do nothing, so a subclass overrides only the hooks it
 * needs.
 */
package com.nordetia.sdk.jsonrequest;

import android.util.Log;

/**
 * 接口回调抽象类
 *
 * @param <E>
 *         实体类
 */
public abstract class BaseHandlerCallback<E extends ResponseCommonBean>
        implements DataTask.DataHandlerCallback<E> {
    private static final long serialVersionUID = 3682725956091187240L;
    private String TAG = "callback";

    /**
     * 异常情况下的接口回调
     *
     * @param msg
     */
    @Override
    public void onError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 非UI线程中处理数据，如果处理数据较多，请重写此方法
     *
     * @param result
     */
    @Override
    public void onCompleted(ResponseCommonBean result) {
    }

    /**
     * UI线程中的处理，非必要请不要重写此方法
     *
     * @param result
     */
    @Override
    public void onCompletedUIBiz(ResponseCommonBean result) {
    }
}
