/*
 * A placeholder provider: initialization always returns true, lifecycle hooks do nothing, and any
 * payment request is refused as unsupported.
 */
package com.valretia.pay.sdk;

import android.content.Context;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class ZhangzhifuPayment extends Payment{

	public ZhangzhifuPayment(Context context, SSPayInterface.SSPayListener listenerImpl) {
		super(context, listenerImpl);
	}

	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void startPayImpl(Context context, SSOrderInfo orderInfo) {
        // Failing through mListener with 99993 clears mIsPaying, so the next startPay is not
        // rejected as busy.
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
