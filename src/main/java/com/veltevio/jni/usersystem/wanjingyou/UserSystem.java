/*
 * Connects UserSystemBase to ShouMengSDKManager. initSDK hands the shared SDKListener and an
 * extStr that enables the float window to sdkInit, and login forwards to sdkLogin. purchase turns
 * ProductInfo into a fixed-amount SDKPaymentInfo whose extStr carries the server id. initSDK must
 * run before login, which uses the static sdkManager that initSDK assigns; logout and purchase
 * fetch the manager again through getInstance.
 */
package com.veltevio.jni.usersystem.wanjingyou;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.RoleInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;
import com.veldezo.listener.OnSDKListener;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase {
	/**
	 * Fixed at false, so SdkLogger and DebugConfig stay off after sdkInit.
	 */
	private static final boolean	debug	= false;
	public static ShouMengSDKManager sdkManager;
	private OnSDKListener onSDKListener;
	
	@Override
	public void initSDK(String jsonInfo) throws JSONException {
		// The listener receives the Activity before init, so its login Toasts have a context.
		SDKListener.getInstence().setActivity(mActivity);
		sdkManager = ShouMengSDKManager.getInstance(mActivity);
		onSDKListener = SDKListener.getInstence();
		SDKInitInfo initInfo = new SDKInitInfo();
		initInfo.setContext(mActivity);
		initInfo.setDebug(debug);
		
		initInfo.setSdkListener(onSDKListener);
		JSONObject json = new JSONObject();
		try {
			// true keeps the float window enabled; ShouMengSDKManager also treats a missing key as
			// true.
			json.put("sdkIslandspace", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initInfo.setExtStr(json.toString());
		sdkManager.sdkInit(initInfo);
	}
	@Override
	public void login() {
		super.login();
		//初始化登录信息
		SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
		sdkLoginInfo.setActivity(mActivity);
		sdkManager.sdkLogin(sdkLoginInfo);
	}
	@Override
	public void notifyLoginInfo(RoleInfo roleInfo) {
		super.notifyLoginInfo(roleInfo);
	}
	@Override
	public UserSystemPayType[] getSupportPayType() {
		// purchase ignores its type argument and always sends a fixed-amount order.
		return null;
	}
	@Override
	public void logout() {
		ShouMengSDKManager.getInstance(mActivity).sdkLogout();
	}
	@Override
	public boolean hasUserCenter() {
		return false;
	}
	@Override
	public void openUserCenter() {
	}
	@Override
	public void purchase(final ProductInfo productInfo, UserSystemPayType type) {
		SDKPaymentInfo paymentInfo = new SDKPaymentInfo();
		paymentInfo.setCpOrderId(productInfo.itemInfo.orderID);
		paymentInfo.setGameGold("元宝");
		paymentInfo.setMoney(productInfo.itemInfo.amount);
		// The rate and the gold name go to sdkPay as given, and the amount comes from
		// itemInfo.amount unchanged.
		paymentInfo.setRate(100);
		// Payment type 1 makes ShouMengSDKManager pass isAmountSelect as false.
		paymentInfo.setPayType(1);//1为定额, 0为不定额
		paymentInfo.setProductName(productInfo.itemInfo.productName);
		paymentInfo.setRoleId(productInfo.roleInfo.roleID);
		paymentInfo.setRoleName(productInfo.roleInfo.roleName);
		JSONObject json = new JSONObject();
		try {
			// serverId is the only extStr key that sdkPay reads; if put throws, extStr is {} and
			// the server id sent is empty.
			json.put("serverId", productInfo.roleInfo.serverID);
		} catch (JSONException e) {
		}
		paymentInfo.setExtStr(json.toString());
		ShouMengSDKManager.getInstance(mActivity).sdkPay(paymentInfo);
	}
}
