/*
 * Payment provider that hands work to the a_2 library. initPayment passes the context and the
 * logging handler to it and returns its result. startPayImpl builds a k object from the order's
 * pay-point key and the app's channel meta-data, then passes it on. onDestroy calls a_2 again with
 * the context.
 */
package com.valretia.pay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valretia.lib.LogUtil;
import com.valretia.lib.StringUtil;
import com.valretia.lib.content.pm.PackageUtil;
import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;
import com.weipay.sdk.a_2;
import com.weipay.sdk.k;

public class WeipayPayment extends Payment{

	// 接收SDK的短信支付结果消息
	private Handler handler = new Handler() {  
		  
	    @Override
	    public void handleMessage(Message msg) {  
	           // Logs only when msg.obj is non-null and debug logging is on for mContext.
	           if (msg.obj != null && LogUtil.getDebug(mContext)) {  
	                LogUtil.debug("Weipay [SMS msgStr] " + msg.obj);  
	           }  
	    }  
	};      

	public WeipayPayment(Context context, SSPayInterface.SSPayListener listenerImpl) {
		super(context, listenerImpl);
	}

	@Override
	public boolean initPayment(Context context) {
		return a_2.a().a(context, handler);
	}

	@Override
	public void onDestroy(Context context) {
        
        a_2.a().a(context);
	}
	
	@Override
	public void onResume(Context context) {
		
	}

	@Override
	public void onPause(Context context) {
		
	}

	@Override
	public void startPayImpl(Context context, SSOrderInfo orderInfo) {
        // Same lookup as in startPay, which has already checked that this key is not null.
        String payPoint = orderInfo.itemOrder.payPoints[0].pointInfo.pointKeys[orderInfo.currPaySdkLink.getPaySdk().ordinal()];

		// onProcessing is reported only for orders whose isSingle is false.
		if (!orderInfo.isSingle){
            mListener.onProcessing(orderInfo);
		}
		
		String channel = PackageUtil.getMetaData(context, "UMENG_CHANNEL");
		// A missing or empty channel meta-data value falls back to the fixed default channel.
		if (StringUtil.isEmpty(channel)){
			channel = "sspay000000";
		}
		
		k config = new k();
		// The channel goes in field b and the pay-point key in field a.
		config.b = channel;
		config.a = payPoint;
		
		if(LogUtil.getDebug(context)){
			LogUtil.debug("Weipay - 开始支付...计费点:" + payPoint);
		}
		a_2.a().a(context, config);
	}
}
