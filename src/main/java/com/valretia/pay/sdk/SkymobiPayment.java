/*
 * A provider with no payment support: setup reports success, the lifecycle hooks do nothing, and
 * any payment that reaches it is refused.
 */
package com.valretia.pay.sdk;

import android.content.Context;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class SkymobiPayment extends Payment{

	public SkymobiPayment(Context context, SSPayInterface.SSPayListener listenerImpl) {
		super(context, listenerImpl);
	}

	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void startPayImpl(Context context, SSOrderInfo orderInfo) {
        // Reporting through mListener clears mIsPaying, so startPay can be called again at once.
        mListener.onFailed(orderInfo, 99993, "不支持此计费");
	}

	@Override
	public void onResume(Context context) {
		
	}

	@Override
	public void onPause(Context context) {
		
	}

	@Override
	public void onDestroy(Context context) {
	}

}
