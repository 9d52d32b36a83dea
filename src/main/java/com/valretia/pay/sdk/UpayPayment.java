/*
 * A provider that accepts initialization but supports no payments. Its lifecycle methods are empty
 * and every order is reported as failed.
 */
package com.valretia.pay.sdk;

import android.content.Context;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class UpayPayment extends Payment{

	public UpayPayment(Context context, SSPayInterface.SSPayListener listenerImpl) {
		super(context, listenerImpl);
	}

	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void startPayImpl(Context context, SSOrderInfo orderInfo) {
        // Fails with 99993 through mListener right away, so mIsPaying is false again before
        // startPay returns.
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
