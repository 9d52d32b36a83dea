/*
 * Pays through the PaySdk library. After the SDK is initialised with the host activity,
 * startPayImpl builds a PayParam from the order's first pay point and a composite pay id.
 * PayCallback then translates the numeric result into the listener's success, cancel or failure
 * call. The lifecycle hooks are empty, and the Context must be an Activity.
 */
package com.valretia.pay.sdk;

import android.app.Activity;
import android.content.Context;

import com.nordetia.sdk.activity.HandlerCallback;
import com.nordetia.sdk.api.PaySdk;
import com.nordetia.sdk.bean.PayParam;
import com.valretia.lib.LogUtil;
import com.valretia.lib.StringUtil;
import com.valretia.lib.content.pm.PackageUtil;
import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

public class JubaoPayment extends Payment {
	public JubaoPayment(Context context, SSPayInterface.SSPayListener listener)
	{
		super(context,listener);
	}	

	@Override
	public boolean initPayment(Context context)
	{
		PaySdk.init((Activity)context, false);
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
    	String payAlias = orderInfo.itemOrder.payPoints[0].pointInfo.pointKeys[
    	       orderInfo.currPaySdkLink.getPaySdk().ordinal()];
		// The channel comes from the UMENG_CHANNEL manifest meta-data. An empty value falls back
		// to a fixed default, and longer values are cut to 12 characters.
		String appChannel = PackageUtil.getMetaData(context, "UMENG_CHANNEL");
		if(StringUtil.isEmpty(appChannel)){
			appChannel = "sspay000000";
		}else if(appChannel.length() > 12) {
			appChannel = appChannel.substring(0, 12);
		}
		String orderNumber = orderInfo.tradeId;
		if(orderNumber.length() > 18){
			orderNumber = orderNumber.substring(0, 18);
		}
		// The pay id is the channel, "#", then the order number. For example, a 15-character
		// channel and a 20-character trade id give 12 + 1 + 18 = 31 characters.
		String tradeId = appChannel + EXTDATA_SEPARATOR + orderNumber;
		
		PayParam payParam = new PayParam();
		payParam.setGoodsname(orderInfo.itemOrder.payPoints[0].pointInfo.pointName);
		payParam.setPayid(tradeId);
		// The amount field is given this channel's point key string, not a computed price.
		payParam.setAmount(payAlias);

		if(LogUtil.getDebug(context))
			LogUtil.debug("聚宝云支付 - 开始支付..."+"计费点:"+payAlias);

		PaySdk.startPay((Activity)context, payParam, new PayCallback());
	}
	
	private class PayCallback implements HandlerCallback {
		@Override
		public void processResult(int retCode, String errorMsg) {
			// Code 0 is success and 2 is a user cancel. Every other code is a failure carrying the
			// SDK's own message.
			switch (retCode) {
				case 0 :
					if(LogUtil.getDebug(mContext))
						LogUtil.debug("聚宝云支付 - 支付成功！");
			    	mListener.onSuccess(mOrderInfo, "聚宝云支付 - 支付成功！");
					break;
				case 2 :
					if(LogUtil.getDebug(mContext))
						LogUtil.debug("聚宝云支付 - 支付取消！");
					mListener.onCancel(mOrderInfo);
					break;
				default:
					if(LogUtil.getDebug(mContext))
						LogUtil.debug("聚宝云支付 - 支付失败：" + retCode);
					mListener.onFailed(mOrderInfo, retCode, errorMsg);
					break;
			}
		}
	}

	private static final String EXTDATA_SEPARATOR = "#";

}
