/*
 * A stub provider: initialization always succeeds, the lifecycle hooks are empty, and startPayImpl
 * reports every order as unsupported.
 */
package com.valretia.pay.sdk;

import android.content.Context;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class SnowfishPayment extends Payment{

	public SnowfishPayment(Context context, SSPayInterface.SSPayListener listenerImpl) {
		super(context, listenerImpl);
	}

	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void startPayImpl(Context context, SSOrderInfo orderInfo) {
        // Fails with 99993 through mListener, which also resets the busy flag that startPay set.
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
