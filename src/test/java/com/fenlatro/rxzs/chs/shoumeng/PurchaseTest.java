/*
 * Drives the purchase path. The game's purchase JSON opens the SDK's pay dialog, its positive
 * button asks StandInServer's pay service for an order, and the outcome reaches an extra
 * OnSDKListener whose onPay codes are collected in order. weChatInstalled registers a
 * com.tencent.mm package, and payThroughWeChat sends a PayResp to the app's WXPayEntryActivity
 * through MMessageActV2. The bind-phone prompt is checked by pausing and resuming the game after a
 * payment.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldezo.entity.CallbackInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.listener.OnSDKListener;
import com.veldezo.shoumeng.sdk.game.SdkCore;
import com.veldezo.shoumeng.sdk.game.activity.dialog.BindPhoneDialog;
import com.veldezo.shoumeng.sdk.game.payment.WXPayEntryHandler;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.wanjingyou.SDKListener;
import com.veltevio.jni.usersystem.wanjingyou.UserSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class PurchaseTest extends AppTestBase {
	/**
	 * Holds the onPay state codes in arrival order. These tests see 0 for a WeChat success and 401
	 * for each failure or cancel.
	 */
	final List<Integer> paid = new ArrayList<>();

	/** Launches, records the SDK's pay results beside the game's own listener, and signs in. */
	void signIn(String account) throws Exception {
		launch();
		SDKInitInfo info = new SDKInitInfo();
		info.setContext(game);
		info.setSdkListener(new OnSDKListener() {
			public void onInit(int stateCode) {
			}

			public void onLogin(CallbackInfo callbackInfo, int flag) {
				// The login is passed on to the game's listener, so the game still signs in as it
				// would in a normal run.
				SDKListener.getInstence().onLogin(callbackInfo, flag);
			}

			public void onLogout(int stateCode) {
			}

			public void onPay(int stateCode) {
				paid.add(stateCode);
			}
		});
		UserSystem.sdkManager.sdkInit(info);
		// The password is "secret" plus the account's seventh character: player1 gives secret1, so
		// this only fits seven-character names.
		login(account, "secret" + account.charAt(6));
		// Waits until SdkCore's user is this very account, not merely any user left over from an
		// earlier login.
		waitFor(() -> SdkCore.get().getUser() != null && account.equals(SdkCore.get().getUser().getAccount()));
	}

	static AlertDialog buy(String orderId) throws Exception {
		// Serverid s1 and amount 6 are the values the stored order is later checked against.
		UserSystemManager.purchase("{iteminfo:{orderid:" + orderId + ",amount:6,productname:'600元宝'},roleinfo:{roleid:r1,rolename:hero,serverid:s1}}");
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A stand-in WeChat app, declaring its pay entry as WeChat does. */
	void weChatInstalled() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
		// Without this package, as in the first test, pressing 支付 ends with onPay 401.
		shadowOf(app.getPackageManager()).installPackage(weChat);
	}

	/** 支付, then WeChat's answer, sent the way WeChat sends it; returns the activity it opened. */
	Activity payThroughWeChat(String orderId, int errCode) throws Exception {
		press(buy(orderId), BUTTON_POSITIVE);
		// getNextStartedActivity removes the intent it returns. This wait therefore consumes the
		// intent started by pressing 支付, and the later call gets the one MMessageActV2.send
		// starts.
		waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		// The activity is built from that second intent, so it receives the bundle carrying the
		// PayResp fields.
		return Robolectric.buildActivity(WXPayEntryHandler.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	boolean promptsOnResume() {
		// Resuming is where the SDK may show BindPhoneDialog. The check reads whichever dialog was
		// shown last.
		controller.pause().resume();
		return ShadowDialog.getLatestDialog() instanceof BindPhoneDialog;
	}

	@Test
	public void purchaseMakesAnUnpaidOrderAndFailsWithoutWeChat() throws Exception {
		signIn("player1");
		AlertDialog pay = buy("A1");
		// The second child of the pay dialog's view holds the price line, built from amount 6 and
		// product 600元宝.
		assertEquals("6 元 = 600 元宝", ((TextView) ((ViewGroup) shadowOf(pay).getView()).getChildAt(1)).getText().toString());
		press(pay, BUTTON_POSITIVE);
		waitFor(() -> !paid.isEmpty());
		assertEquals(List.of(401), paid);
		Map<String, String> order = StandInServer.orders.get("A1");
		// The order is stored unpaid with the role's server, the amount and player1's userId
		// 10001.
		assertEquals(List.of("false", "s1", "6", "10001"), List.of(order.get("paid"), order.get("serverId"), order.get("amount"), order.get("userId")));
		assertFalse(promptsOnResume());

		// Cancelling the pay dialog also reports 401, but it sends no order to the server.
		press(buy("A2"), BUTTON_NEGATIVE);
		assertEquals(List.of(401, 401), paid);
		assertNull(StandInServer.orders.get("A2"));
	}

	@Test
	public void weChatsAnswerEndsThePendingPurchase() throws Exception {
		weChatInstalled();
		signIn("player2");
		Activity entry = payThroughWeChat("B1", 0);
		assertEquals(List.of(0), paid);
		TextView shown = (TextView) ((ViewGroup) ((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("支付结束，正在跳转...", shown.getText().toString());
		assertTrue(entry.isFinishing());
		// player2 has a phone bound
		assertFalse(promptsOnResume());

		// A non-zero errCode from WeChat ends as 401.
		payThroughWeChat("B2", -2);
		assertEquals(List.of(0, 401), paid);
	}

	@Test
	public void bindPhoneIsAskedAfterAPaymentUntilBoundOrDeclined() throws Exception {
		weChatInstalled();
		signIn("player3");
		payThroughWeChat("C1", 0);
		// For player3 a successful payment is followed by the prompt, unlike player2, whose phone
		// is bound.
		assertTrue(promptsOnResume());
		AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(bind).getView()).setText("13912345678");
		press(bind, BUTTON_POSITIVE);
		waitFor(() -> "13912345678".equals(SdkCore.get().getUser().getPhone()));
		assertEquals("13912345678", StandInServer.phoneOf("player3"));
		payThroughWeChat("C2", 0);
		assertFalse(promptsOnResume());

		UserSystemManager.logout();
		signIn("player4");
		payThroughWeChat("C3", 0);
		assertTrue(promptsOnResume());
		press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
		// Declining writes false under player4's userId in the notNotice preferences, and that is
		// what stops later prompts.
		assertFalse(app.getSharedPreferences("notNotice", Context.MODE_PRIVATE).getBoolean("10004", true));
		payThroughWeChat("C4", 0);
		assertFalse(promptsOnResume());
	}
}
