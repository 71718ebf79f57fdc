/*
 * Shared Robolectric setup for app tests. Before each test it starts the local test server on the
 * port in the http.proxyPort property and resets SDK singletons and the login flag; launch then
 * builds the manifest's launcher activity. login, press and waitFor drive the SDK's dialogs and
 * pump the main looper so handlers posted by request run.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.wanjingyou.SDKListener;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Starts the stand-in services and launches the app's launcher activity from its manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	Application app;
	ActivityController<? extends Activity> controller;
	/**
	 * The launched activity, cast to xgame; null until launch runs.
	 */
	xgame game;

	@Before
	public void standIn() throws Exception {
		StandInServer.start(Integer.getInteger("http.proxyPort"));
		app = RuntimeEnvironment.getApplication();
		// the SDK's singletons outlive a test
		ShouMengSDKManager.getInstance(app).sdkDestroy();
		// Reset because this static flag would otherwise carry over from one test to the next.
		SDKListener.isLogin = false;
	}

	void launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, postCreate, resume and visible, so resume-time checks fire
		// before the test continues.
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		game = (xgame) controller.get();
	}

	void login(String account, String password) {
		UserSystemManager.login();
		// runOnUiThread runs at once on the test's main thread, so the login dialog already
		// exists; its form holds account then password.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
		((EditText) form.getChildAt(0)).setText(account);
		((EditText) form.getChildAt(1)).setText(password);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs what the click posted, but not work on request's background thread; waitFor
		// covers that.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for the SDK's requests off the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Fails the assertion after 500 polls of 20 ms, so it waits at least 10 seconds.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The float window's text, null when it is not up. */
	String floatWindow() {
		ViewGroup content = game.findViewById(android.R.id.content);
		// Treats any first child of the content view as the float window, so nothing else may be
		// added there.
		return content.getChildCount() == 0 ? null : ((TextView) content.getChildAt(0)).getText().toString();
	}
}
