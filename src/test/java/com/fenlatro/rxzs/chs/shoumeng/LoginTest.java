/*
 * Runs the ShouMeng login flow and checks what the game is told, what SdkCore holds and whether
 * the float window shows. The game's side is read from the debug log: gameHeard returns the JSON
 * after the success line's prefix, so the user id and token can be compared with those
 * StandInServer issued.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.veldezo.shoumeng.sdk.game.SdkCore;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.wanjingyou.SDKListener;
import com.veltevio.jni.usersystem.wanjingyou.UserSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LoginTest extends AppTestBase {
	/**
	 * The trailing space belongs to the prefix, so the text cut after it starts right at the JSON.
	 */
	static final String LOGIN_OK = "kUserSystemNativeLogin kUserSystemStatusSuccess ";

	String gameHeard() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UserSystemConfig.LOGD_TAG))
			if (item.msg.startsWith(LOGIN_OK))
				return item.msg.substring(LOGIN_OK.length());
		// Null when no success line was logged, which the refused-login test asserts.
		return null;
	}

	@Test
	public void loginReachesTheGameAndShowsTheFloatWindow() throws Exception {
		launch();
		login("player1", "secret1");
		// Login completes asynchronously, so the test polls the listener's static flag before
		// reading the log.
		waitFor(() -> SDKListener.isLogin);
		JSONObject info = new JSONObject(gameHeard());
		assertEquals("lyzhsm", info.getString("us_type"));
		assertEquals("10001", info.getString("name"));
		// The server replaces a user's token on every login, so this ties the game's token to this
		// particular login.
		assertEquals(StandInServer.tokens.get("10001"), info.getString("tokenKey"));
		assertEquals("player1", floatWindow());

		// Pause hides the window and resume shows it again for the same account.
		controller.pause();
		assertNull(floatWindow());
		controller.resume();
		assertEquals("player1", floatWindow());

		UserSystemManager.logout();
		assertNull(SdkCore.get().getUser());
		assertNull(floatWindow());
	}

	@Test
	public void refusedOrCancelledLoginOnlyToasts() throws Exception {
		launch();
		login("player1", "wrong");
		waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		UserSystemManager.login();
		// The second attempt is closed from the login dialog's negative button, which shows the
		// cancel toast at once.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		assertNull(gameHeard());
		assertNull(SdkCore.get().getUser());
	}

	@Test
	public void sdkFloatTogglesTheWindowAndDestroyDropsTheSdk() throws Exception {
		launch();
		login("player2", "secret2");
		waitFor(() -> SDKListener.isLogin);
		ShouMengSDKManager manager = UserSystem.sdkManager;
		manager.sdkFloat(false);
		assertNull(floatWindow());
		manager.sdkFloat(true);
		assertEquals("player2", floatWindow());

		// Destroy also drops the SdkCore singleton, so getInstance afterwards builds a new
		// manager.
		manager.sdkDestroy();
		assertNull(floatWindow());
		assertNull(SdkCore.get());
		assertNotSame(manager, ShouMengSDKManager.getInstance(game));
	}
}
