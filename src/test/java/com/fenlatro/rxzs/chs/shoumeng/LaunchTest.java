/*
 * Checks start-up and input paths: launching registers the application as the engine's delegate,
 * loads the SDK with the float window on and deletes a recorded update APK. Resuming with a listed
 * tool installed raises a dialog naming it; back opens the SDK exit dialog while other keys pass
 * through; the factory maps types to user systems.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.veldezo.shoumeng.sdk.game.SdkCore;
import com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType;
import com.veltevio.jni.usersystem.UserSystemFactory;
import com.veltevio.jni.usersystem.wanjingyou.UserSystem;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTestBase {

	@Test
	public void launchInitsTheSdkRegistersTheDelegateAndDeletesTheUpdateApk() throws Exception {
		File apk = new File(app.getCacheDir(), "update.apk");
		assertTrue(apk.createNewFile());
		SharedPreferences prefs = app.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE);
		// commit rather than apply, so the value is written before launch reads it.
		prefs.edit().putString("UPDATED_APK_NAME", apk.getPath()).commit();
		launch();

		assertTrue(app instanceof FRApplication);
		assertSame(game, FRApplication.sharedApplication().mActivity);
		assertSame(FRApplication.sharedApplication(), Cocos2dxHelper.getFDelegate());
		assertTrue(UserSystem.sdkManager != null && SdkCore.get().isFloatWindowEnabled());
		assertFalse(apk.exists());
		// The record is reset to an empty string rather than removed.
		assertEquals("", prefs.getString("UPDATED_APK_NAME", null));

		// A path to a file that does not exist must still clear the record.
		prefs.edit().putString("UPDATED_APK_NAME", apk.getPath() + ".gone").commit();
		game.checkInstalledAPK();
		assertEquals("", prefs.getString("UPDATED_APK_NAME", null));
	}

	@Test
	public void resumeShowsTheCheatDialogOnlyForAnInstalledTool() throws Exception {
		launch();
		// No dialog without the tool, so the later dialog can only come from the resume check.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		PackageInfo tool = new PackageInfo();
		tool.packageName = "org.sbtools.gamehack";
		shadowOf(app.getPackageManager()).installPackage(tool);
		// Pausing and resuming reruns the check after the package is installed.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("org.sbtools.gamehack"));
	}

	@Test
	public void backKeyOpensTheSdkExitDialogAndOtherKeysPass() throws Exception {
		launch();
		// A is not consumed, so dispatchKeyEvent returns false and no dialog appears.
		assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Cancelling closes the dialog and leaves the activity running.
		press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void factoryCreatesTheUserSystemOfAMappedType() {
		UserSystemFactory factory = new UserSystemFactory();
		assertTrue(factory.createByType(UserSystemType.kUserSystemWanjingyou) instanceof UserSystem);
		// An unmapped type gives null rather than throwing; once setPackageSuffix maps UC to the
		// wanjingyou package, the same class is created.
		assertNull(factory.createByType(UserSystemType.kUserSystemUC));
		factory.setPackageSuffix(UserSystemType.kUserSystemUC, "wanjingyou");
		assertTrue(factory.createByType(UserSystemType.kUserSystemUC) instanceof UserSystem);
	}
}
