/*
 * Entry activity of the game. A static block loads native code before the class is used, and
 * onCreate loads the user-system SDK, registers this activity with the shared FRApplication, makes
 * that object the engine delegate and then removes a downloaded update package. Each resume checks
 * installed packages and posts any result to mHandler, which shows a dialog. Resume and pause are
 * forwarded to the SDK.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevio.BaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.wanjingyou.SDKListener;
import com.veltevio.jni.usersystem.wanjingyou.UserSystem;
import com.veltevio.utils.Constan;
import com.lhyd.killprocess.CheckPackageUtil;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class xgame extends BaseActivity implements Constan {

	static {
		NativeLoader.loadNative();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			UserSystemManager.sharedInstance().load(this,
					UserSystemConfig.UserSystemType.kUserSystemWanjingyou, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FRApplication.sharedApplication().setMainActivity(this);
		
		Cocos2dxHelper.setFDelegate(FRApplication.sharedApplication());
	    
		checkInstalledAPK();
		
	}

	/**
	 * Message 110 carries a package name in obj and a value in arg1, and both are passed to the
	 * dialog; other message codes only reach the base handler.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 110){
				String packageName = (String) msg.obj;
				CheckPackageUtil.dialog(xgame.this,packageName,msg.arg1);
			}
			super.handleMessage(msg);
		}
	};

   @Override
	protected void onResume() {
	    super.onResume();
		CheckPackageUtil.checkPakcage(this,mHandler);
		if(SDKListener.isLogin)
			UserSystem.sdkManager.onSdkResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UserSystem.sdkManager.onSdkPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Deletes the file whose path is stored under UPDATED_APK_NAME, then resets that key to empty
	 * whether or not a file was found, so a stored path is acted on only once.
	 */
	public void checkInstalledAPK() {
		SharedPreferences sp = getSharedPreferences("FLAMINGO_GAME",
				Context.MODE_PRIVATE);
		String path = sp.getString("UPDATED_APK_NAME", "");
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		sp.edit().putString("UPDATED_APK_NAME", "").commit();
	}
}
