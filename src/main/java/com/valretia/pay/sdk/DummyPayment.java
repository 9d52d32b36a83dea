/*
 * Simulated payment that moves no money. It shows a dialog with the item description and the price
 * filled in. Pressing confirm reports success to the listener; pressing cancel reports a PEREQUEST
 * failure. Initialisation always succeeds and the lifecycle hooks are empty.
 */
package com.valretia.pay.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class DummyPayment extends Payment {
	public DummyPayment(Context context, SSPayInterface.SSPayListener listener)
	{
		super(context,listener);
	}
	
	@Override
	public boolean initPayment(Context context) {
		return true;
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void startPayImpl(Context context, final SSOrderInfo orderInfo)
    {
		String format = orderInfo.itemOrder.itemDesc;
		// totalAmount is in hundredths. Integer division gives the whole part, and the remainder
		// is zero-padded to two digits, e.g. 1234 gives "12.34", 105 gives "1.05" and 7 gives
		// "0.07".
		String feeAmount = (orderInfo.itemOrder.totalAmount/100) + "." + (orderInfo.itemOrder.totalAmount%100 < 10 ? "0" : "") + (orderInfo.itemOrder.totalAmount%100);
		// Both placeholder spellings in the description are replaced with the formatted price.
		String promptMessage = format.replace("X.XX", feeAmount);
		promptMessage = promptMessage.replace("N.NN", feeAmount);
		// Because the dialog is not cancelable, it can only be closed through one of the two
		// buttons, so one listener callback always follows.
		AlertDialog alert = new AlertDialog.Builder(context).
				setCancelable(false).setTitle("模拟支付").
				setMessage(promptMessage).
				setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onSuccess(orderInfo, "支付成功，谢谢您。");
					}
				}).
				setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onFailed(orderInfo, PayErrorType.PEREQUEST, "支付失败，请重试。");
					}
				}).create();

		alert.show();
	}
}
