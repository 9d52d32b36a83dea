/*
 * Non-functional payment channel. Initialisation returns true and the lifecycle callbacks are
 * empty, but every startPayImpl call reports failure to the listener with code 99993 and an
 * "unsupported billing" message.
 */
package com.valretia.pay.sdk;

import android.content.Context;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class LetuPayment extends Payment {
	public LetuPayment(Context context, SSPayInterface.SSPayListener listener)
	{
		super(context,listener);
	}
	
	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void startPayImpl(Context context, final SSOrderInfo orderInfo)
	{
		mListener.onFailed(orderInfo, 99993,
		"不支持此计费");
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
