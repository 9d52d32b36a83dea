/*
 * Runs one JSON POST request and hands its parsed result to a callback. The constructor fixes the
 * options and builds a progress dialog only for an Activity context. excute shows that dialog,
 * then runs process either on a new thread or directly on the caller's thread. process fills the
 * supplied response entity through HttpHandler, dismisses the dialog, calls onCompleted on the
 * running thread and then posts the entity in a Bundle to a DataTaskUIHandler. Failures that are
 * thrown go to onError instead.
 */
package com.nordetia.sdk.jsonrequest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetia.sdk.activity.NetProgressDialog;
import com.nordetia.sdk.exception.CommonException;
import com.nordetia.sdk.handler.DataTaskUIHandler;

import org.json.JSONException;

/**
 * 请求服务器接口，得到返回的数据
 *
 */
public class DataTask<E extends ResponseCommonBean> implements Runnable {
	private Handler mHandler;
	private boolean isShowPb;
	private NetProgressDialog pd;
	private ResponseCommonBean response;
	private boolean isThread;
	private DataHandlerCallback<E> callback;
	private Context mContext;
	private String url;
	private String json;

	/**
	 *
	 * @param context
	 *            上下文
	 * @param response
	 *            接口返回的实体定义
	 * @param callback
	 *            接口的回调
	 * @param isShowPb
	 *            是否显示加载框
	 * @param isThread
	 *            是否开启线程
	 * @param url
	 *            接口url
	 * @param json
	 *            json串
	 */
	public DataTask(Context context, E response,
                    DataHandlerCallback<E> callback, boolean isShowPb,
                    boolean isThread, String url, String json) {
		// A non-Activity context, such as an application context, turns the dialog off whatever
		// the flag says, so a dialog is built only for an Activity.
		if (context instanceof Activity)
			this.isShowPb = isShowPb;
		else
			this.isShowPb = false;
		this.isThread = isThread;
		if (this.isShowPb) {
			pd = new NetProgressDialog(context,null);
		}
		this.response = response;
		this.setmContext(context);
		this.callback = callback;
		this.url = url;
		this.json = json;
		// This handler wraps the same callback and receives the message posted at the end of
		// process.
		mHandler = new DataTaskUIHandler(callback);
	}

	/**
	 * 入口方法
	 */
	public void excute() {
		if (isShowPb) {
			if (pd != null) {
				if (!pd.isShowing()) {
					pd.setCanceledOnTouchOutside(false);
					// If the dialog cannot be shown, the request still runs without it.
					try {
						pd.show();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
		// With isThread false, the whole request, network call included, blocks the calling
		// thread.
		if (isThread) {
			Thread thread = new Thread(this);
			thread.start();
		} else {
			processRun();
		}
	}

	/**
	 * 执行
	 */
	private void processRun() {
		// Both failure paths close the dialog before onError runs, and onCompleted is skipped in
		// both cases.
		try {
			process();
		} catch (JSONException e) {
			cancelPb();
			if (callback != null)
				callback.onError("数据异常，请重试");
		} catch (CommonException e) {
			cancelPb();
			if (callback != null)
				callback.onError(e.getMessage());
		}
	}

	/**
	 * 线程运行方法
	 */
	@Override
	public void run() {
		processRun();
	}

	/**
	 * 业务处理类
	 */
	public void process() throws JSONException, CommonException {
		HttpHandler handler = new HttpHandler();
		// A null body is sent as an empty JSON object. The field itself is replaced, so a rerun
		// sends the same text.
		if (json == null) {
			json = "{ }";
		}
		handler.setResponse(response);
		handler.execute(url, json);
		// Network and parse failures do not throw out of execute. They are stored in the entity,
		// so this point and onCompleted are reached for them too, and only the entity's code tells
		// them apart.
		cancelPb();
		if (callback != null) {
			/* 执行业务处理逻辑(接口的返回结果保存到实体) */
			callback.onCompleted(response);
			Message message = mHandler.obtainMessage();
			Bundle b = new Bundle();
			// The entity is stored under the key "response". putSerializable accepts only
			// Serializable values, so the entity type has to implement that interface.
			b.putSerializable("response", response);
			message.setData(b);
			/* 抛到主线程中进行相关的业务处理类 */
			mHandler.sendMessage(message);
		}
	}

	/**
	 * 取消加载框
	 */
	public void cancelPb() {
		if (isShowPb) {
			if (pd != null) {
				if (pd.isShowing()) {
					pd.dismiss();
					// Clearing the reference makes later calls no-ops, and a second excute on this
					// task shows no dialog.
					pd = null;
				}
			}
		}
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 接口回调
	 * 
	 */
	public interface DataHandlerCallback<E extends ResponseCommonBean> {
		void onCompleted(ResponseCommonBean result);

		void onCompletedUIBiz(ResponseCommonBean result);

		void onError(String msg);
	}
}
