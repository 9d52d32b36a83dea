/*
 * Routes payments through the EgamePay SDK. initPayment initialises the SDK with the host
 * activity. startPayImpl looks up this channel's alias for the item and starts an SMS-priority
 * payment. PayCallbackImpl turns the SDK's success, failure and cancel callbacks into calls on the
 * shared listener. Exit and more-games requests are forwarded to the SDK as well. Every SDK call
 * casts the given Context to Activity, so callers must pass an Activity.
 */
package com.valretia.pay.sdk;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.valretia.lib.LogUtil;
import com.valretia.pay.SSOrderInfo;
import com.valretia.pay.SSPayInterface;

import java.util.HashMap;
import java.util.Map;

public class EGamePayment extends Payment {
	public EGamePayment(Context context, SSPayInterface.SSPayListener listener)
	{
		super(context,listener);
	}

	@Override
	public boolean initPayment(Context context)
	{
		EgamePay.init((Activity)context);	
		return true;
	}
    @Override
	public void onDestroy(Context context){
	}

    @Override
	public void showMore(Context context) {
    	EgamePay.moreGame((Activity)context);
	}

    @Override
	public void onResume(Context context) {
    }
	
    @Override
	public void onPause(Context context) {
    }
    
	@Override
	public void onExit(Context context,final SSPayInterface.ExitListener listener) {
		// Maps the two outcomes of the SDK exit prompt onto the caller's listener: exit confirms
		// and cancel cancels.
		EgamePay.exit((Activity)context, new EgameExitListener() {
            @Override
            public void exit() {
                listener.onConfirm();
            }
            @Override
            public void cancel() {
            	listener.onCancel();
            }
        });
	}
	@Override
	public void startPayImpl(Context context, final SSOrderInfo orderInfo)
    {
    	HashMap<String, String> paramMap = new HashMap<String, String>();
    	// pointKeys holds one key per payment SDK, indexed by the enum ordinal of the SDK
    	// currently linked to the order. Only the order's first pay point is consulted.
    	String payAlias = orderInfo.itemOrder.payPoints[0].pointInfo.pointKeys[
    	       orderInfo.currPaySdkLink.getPaySdk().ordinal()];
    	if(LogUtil.getDebug(context))
    		LogUtil.debug("电信爱游戏 - 开始支付...");
    	
		paramMap.put("toolsAlias", payAlias);
		// Asks the SDK to prefer the SMS billing route.
		paramMap.put("priority", "sms");

		EgamePay.pay((Activity)context, paramMap, new PayCallbackImpl());
	}
	
	private class PayCallbackImpl implements EgamePayListener{
		@Override
		public void paySuccess(Map<String, String> orderInfo) {
			// The SDK's order map is ignored. Results are reported against the inherited
			// mOrderInfo, not against an argument.
			mListener.onSuccess(mOrderInfo, "EGame 支付成功！");
		}
		
		@Override
		public void payFailed(Map<String, String> orderInfo, int error) {
			String errorText = "未知错误";
			// Translates known SDK error codes into Chinese messages. Any other code keeps the
			// "unknown error" default. The raw code is passed on unchanged either way.
			switch(error){
				case -200 : 
					errorText = "初始化失败，无法进行计费";
				break;
				case -100 : 
					errorText = "Activity对象为空";
				break;
				case -101 : 
					errorText = "feeInfo.dat计费文件未找到或者数据读取异常";
				break;
				case -102 : 
					errorText = "无法读取当前应用信息";
				break;
				case -103 : 
					errorText = "应用信息校验失败，请检查包名及app_name是否和申报一致";
				break;
				case -104 : 
					errorText = "非电信用户";
				break;
				case -106 : 
					errorText = "计费金额错误";
				break;
				case -108 : 
					errorText = "无可用计费通道";
				break;
				case -201 : 
					errorText = "计费回调对象为空";
				break;
				case -202 : 
					errorText = "计费道具别名错误";
				break;
				case -203 : 
					errorText = "渠道ID数据异常";
				break;
				case -204 : 
					errorText = "SERVICE_CODE数据异常";
				break;
				case -205 : 
					errorText = "自定义参数格式异常";
				break;
				case -206 : 
					errorText = "计费方法调用过快";
				break;
				case -207 : 
					errorText = "计费短信发送失败,检查手机及卡";
				break;
				case -209 : 
					errorText = "第3方支付失败，检查第3方资源及manifest中相关注册是否遗漏，并检查是否混淆";
				break;
				case -300 : 
					errorText = "获取计费流水号网络异常";
				break;
				case -301 : 
					errorText = "获取计费流水号数据异常，检查open平台游戏状态是否正常";
				break;
				case -14 : 
					errorText = "无法初始化实例";
				break;
				case -2 : 
					errorText = "未获得到实例，init重复调用，或与pay方法调用间隔过短";
				break;
				case -10 : 
					errorText = "外部SDK无法读取，检查assets/egame文件夹内是否缺少文件";
				break;
				case -11 : 
					errorText = "打开输出文件错误,外部SDK无法解包";
				break;
				case -12 : 
					errorText = "MD5校验错误";
				break;
				case -13 : 
					errorText = "文件拷贝错误";
				break;
				}
			mListener.onFailed(mOrderInfo, error, errorText);
		}
		
		@Override
		public void payCancel(Map<String, String> orderInfo) {
			// Cancellation is reported apart from failure and carries no code or message.
			mListener.onCancel(mOrderInfo);	
		}
	}
}
