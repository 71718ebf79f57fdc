package com.lhyd.killprocess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * Stand-in for the anti-cheat library: looks for installed cheat and speed-hack tools and shows a
 * dialog that closes the game.
 */
public class CheckPackageUtil {
	/** Memory editors and speed hacks. */
	static final String[] TOOLS = { "com.cih.game_cih", "cn.mc.sq", "org.sbtools.gamehack",
			"cn.maocai.gamekiller", "com.huluxia.gametools", "com.xxAssistant" };

	/** For the first tool installed, sends message 110: obj its package, arg1 its place in TOOLS. */
	public static void checkPakcage(Activity activity, Handler handler) {
		PackageManager manager = activity.getPackageManager();
		for (int i = 0; i < TOOLS.length; i++) {
			try {
				manager.getPackageInfo(TOOLS[i], 0);
				handler.obtainMessage(110, i, 0, TOOLS[i]).sendToTarget();
				return;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	public static void dialog(Activity activity, String packageName, int tool) {
		new AlertDialog.Builder(activity).setTitle("检测到作弊工具 #" + tool)
				.setMessage("请卸载 " + packageName + " 后再进入游戏").setCancelable(false)
				.setPositiveButton("退出游戏", (dialog, which) -> System.exit(0)).show();
	}
}
