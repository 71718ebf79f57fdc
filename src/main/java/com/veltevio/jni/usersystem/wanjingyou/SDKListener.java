/*
 * Singleton OnSDKListener that passes login results to UserSystemCallback. Code 0 builds a JSON
 * payload with user type, user id and token and reports kUserSystemNativeLogin as a success. Codes
 * 201 and 203 only show a Toast on the Activity given through setActivity. Init, logout and pay
 * results are ignored.
 */
package com.veltevio.jni.usersystem.wanjingyou;

import android.app.Activity;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veldezo.entity.CallbackInfo;
import com.veldezo.listener.OnSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKListener implements UserSystemConfig, OnSDKListener {
	private Activity mActivity;
	/**
	 * Starts as failure and becomes success on the first successful login; no code path here sets
	 * it back.
	 */
	private UserSystemStatusCode statusCode = UserSystemStatusCode.kUserSystemStatusFail;
	private static SDKListener sInstance = null;
	/**
	 * Static flag set on a successful login; nothing in this class clears it.
	 */
	public static boolean isLogin = false;
	
	public static SDKListener getInstence(){
		if(sInstance ==null){
			sInstance = new SDKListener();
		}
		return sInstance;
	}
	/**
	 * Must be set before a login is cancelled or fails, because the Toast uses this Activity.
	 */
	public void setActivity(Activity activity) {
        this.mActivity = activity;
    }
	@Override
	public void onInit(int stateCode) {
		
	}
	@Override
	public void onLogin(CallbackInfo SDKinfo, int flag) {
		if(flag == 0){
			isLogin = true;
			JSONObject info = new JSONObject();
			// A JSONException is printed and the login is still reported, with whichever keys were
			// put before it.
			try {
				info.put(KEY_LOGIN_US_TYPE, "lyzhsm");
				info.put(KEY_LOGIN_USER_NAME, SDKinfo.userId);
				info.put(KEY_LOGIN_TOKEN_KEY, SDKinfo.tokenInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			statusCode = UserSystemStatusCode.kUserSystemStatusSuccess;
			UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin, statusCode, info.toString());
		} else if (201 == flag) {
			Toast.makeText(mActivity, "登录取消", Toast.LENGTH_SHORT).show();
        } else if (203 == flag) {
        	Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	public void onLogout(int stateCode) {
		
	}

	@Override
	public void onPay(int stateCode) {
	}
}
