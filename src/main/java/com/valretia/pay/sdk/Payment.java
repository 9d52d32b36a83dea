/*
 * Base class for third-party payment providers, each of which subclasses it and fills in
 * startPayImpl and the lifecycle hooks. startPay looks up this provider's pay-point key for the
 * order and checks a busy flag, then hands the order to startPayImpl. Subclasses report results
 * through mListener, an SSPayCallback that updates mIsPaying and forwards each event to the
 * listener passed to the constructor. The other hooks are no-ops or return fixed values unless a
 * subclass overrides them.
 */
package com.valretia.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

/**
 * 第三方计费sdk基类。所有第三方计费sdk都要继承此类
 *
 */
public abstract class Payment{

    protected Context mContext;
    /**
     * Set to true only in startPay, just before startPayImpl. Only the onSuccess, onFailed and
     * onCancel callbacks set it back to false, so while it is true any new startPay fails with
     * 99997.
     */
    protected boolean mIsPaying = false;

    protected SSPayInterface.SSPayListener mListenerImpl;
    /**
     * An inner-class instance, so its callbacks read and write this object's mIsPaying and
     * mListenerImpl.
     */
    protected SSPayCallback mListener = new SSPayCallback();

    protected SSOrderInfo mOrderInfo;

    /**
     * Every SSPayCallback method calls mListenerImpl without a null check, so listenerImpl must
     * not be null.
     */
    public Payment(Context context, SSPayInterface.SSPayListener listenerImpl){
        mContext = context;
        mListenerImpl = listenerImpl;
    }

    public abstract boolean initPayment(Context context);

    public abstract void onDestroy(Context context);

    /**
     * This overload does nothing and leaves mIsPaying unchanged.
     */
    public void startPay(Context context) {
    }

    /**
     * The context and order are stored before any check, so a rejected request still replaces
     * mContext and mOrderInfo.
     */
    public void startPay(Context context, SSOrderInfo orderInfo) {
        mContext = context;
        mOrderInfo = orderInfo;

        // Pick the key from the first pay point, indexed by the ordinal of
        // currPaySdkLink.getPaySdk(); a null entry means this SDK has no pay point for that amount.
        String key = mOrderInfo.itemOrder.payPoints[0].pointInfo.pointKeys[mOrderInfo.currPaySdkLink.getPaySdk().ordinal()];

        // The key check runs before the busy check, so an order with no key fails with 99995
        // whether or not a payment is already running.
        if (key == null){
            mListener.onFailed(orderInfo, 99995, "计费点为空，不支持此金额计费点");
        }else if (mIsPaying) {
            mListener.onFailed(orderInfo, 99997, "上一次支付还在进行中");
        }else{
            // The flag is set before startPayImpl runs. A subclass that calls onFailed at once, as
            // the unsupported providers do, therefore has the flag cleared again before startPay
            // returns.
            mIsPaying = true;
            startPayImpl(context, orderInfo);
        }
    }
	
	/**
	 * 停止支付，默认不处理
	 *
	 * @param context
	 */
	public void stopPay(Context context){
	}

    /**
     * 判断是否支付成功，默认返回false
     *
     * @param activity
     * @param orderId
     * @return
     */
    public boolean isPaid(Activity activity, String orderId){
        return false;
    }

    /**
     * 显示更多游戏界面
     *
     * @param context
     */
    public void showMore(Context context){
    }

    /**
     * 音乐是否响应点击事件
     *
     * @param context
     * @return
     */
    public boolean isMusicEnabled(Context context){
        return true;
    }

    /**
     * 取userId
     *
     * @param context
     * @return
     */
    public String getUserId(Context context){
        return "";
    }

    public void showAd(Context context){
    }

    /**
     * 退出提示界面
     *
     * @param context
     * @param listener
     */
    public void onExit(Context context, SSPayInterface.ExitListener listener){
    }

    public SSOrderInfo.PaySdk getPaymentSdk(){
        // Default result unless a subclass overrides it.
        return SSOrderInfo.PaySdk.Letu;
    }
	
	/**
	 * 子类cp向父类cp回调
	 */
    protected class SSPayCallback {
        /**
         * onProcessing and onResult forward without touching mIsPaying, so the payment still
         * counts as in progress.
         */
        void onProcessing(SSOrderInfo orderInfo) {
            mListenerImpl.onProcessing(orderInfo);
        }
        void onSuccess(SSOrderInfo orderInfo, String msg) {
        	// The flag is cleared before the listener runs, so the listener can start a new
        	// payment from inside this callback.
        	mIsPaying = false;
            mListenerImpl.onSuccess(orderInfo, msg);
        }
        void onFailed(SSOrderInfo orderInfo, int error, String msg) {
        	mIsPaying = false;
            mListenerImpl.onFailed(orderInfo, error, msg);
        }
        void onCancel(SSOrderInfo orderInfo) {
        	mIsPaying = false;
            mListenerImpl.onCancel(orderInfo);
        }
        void onResult(SSOrderInfo orderInfo, String msg) {
            mListenerImpl.onResult(orderInfo, msg);
        }
    }

    /**
     * Called only from startPay, after a non-null key is found and mIsPaying is set. Until it
     * leads to onSuccess, onFailed or onCancel, every later startPay is rejected as busy.
     */
    public abstract void startPayImpl(Context context, SSOrderInfo orderInfo);
 
    public static boolean initApplication(Context context){
    	return true;
    }
    
    public abstract void onResume(Context context);
    
    public abstract void onPause(Context context);
    
	/**
	 * Activity结果回调，默认不处理
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
    public void onActivityResult(final int requestCode, final int resultCode, Intent data){
    }
    
    /**
	 * 配置变化回调，默认不处理
	 * @param config
	 */
    public void onConfigurationChanged(Configuration config){
    }
}
