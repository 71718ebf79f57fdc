/*
 * Adapts the ISDKManager interface onto SdkCore. Each sdk* call is forwarded to SdkCore or
 * FloatWindowManager, and SdkCore's init, login and pay callbacks become numeric codes on the
 * listener held in sdkInitInfo: 0 for success, 201 or 203 for login cancel or failure, and 401 for
 * pay cancel. sdkInit must run first, because the listener, the debug switches and the
 * float-window flag all come from it. The Activity last passed to sdkLogin or onSdkResume is kept
 * for pay and logout. A successful payment sets payPending, and the next onSdkResume uses that
 * flag to offer phone binding.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.veldezo.ISDKManager;
import com.veldezo.entity.CallbackInfo;
import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;
import com.veldezo.shoumeng.sdk.game.activity.dialog.BindPhoneDialog;
import com.veldezo.shoumeng.sdk.game.floating.FloatWindowManager;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.util.DebugConfig;
import com.veldezo.shoumeng.sdk.util.TextUtil;
import com.umeng.analytics.MobclickAgent;

import mobi.shoumeng.sdk.util.StringUtil;

import org.json.JSONObject;

public class ShouMengSDKManager implements ISDKManager {

    /**
     * Lazily created singleton; sdkDestroy clears it, so a later getInstance builds a fresh
     * manager and calls SdkCore.obtain again.
     */
    private static ShouMengSDKManager instance;
    private SdkCore sdkCore;
    private Activity activity;
    private SDKInitInfo sdkInitInfo;
    /**
     * Read from the extStr key sdkIslandspace in sdkInit, and passed to SdkCore only when init
     * succeeds; stays true when extStr or the key is absent.
     */
    private boolean floatWindowEnabled = true;
    // Set after a successful payment, cleared on the next resume
    private boolean payPending = false;

    /**
     * Only the context of the first getInstance call reaches SdkCore.obtain; later calls return
     * the existing instance whatever context they pass.
     */
    private ShouMengSDKManager(Context context) {
        sdkCore = SdkCore.obtain(context);
    }

    public static ShouMengSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShouMengSDKManager(context);
        }
        return instance;
    }

    @Override
    public void sdkInit(SDKInitInfo sdkInitInfo) {
        this.sdkInitInfo = sdkInitInfo;
        String packetId = "";
        // Both debug switches follow the caller's flag; promptPhoneBinding prints stack traces
        // only while DebugConfig.ENABLE is set.
        DebugConfig.ENABLE = sdkInitInfo.isDebug();
        SdkLogger.enabled = sdkInitInfo.isDebug();

        // A parse failure is swallowed, which leaves floatWindowEnabled at its previous value and
        // packetId empty. Example: {"sdkIslandspace":false} gives floatWindowEnabled false and
        // packetId "".
        try {
            String extStr = this.sdkInitInfo.getExtStr();
            if (!TextUtil.isEmpty(extStr)) {
                SdkLogger.log("扩展参数：" + this.sdkInitInfo.getExtStr());
                JSONObject jsonObject = new JSONObject(extStr);
                floatWindowEnabled = jsonObject.has("sdkIslandspace") ? jsonObject.getBoolean("sdkIslandspace") : true;
                packetId = jsonObject.has("packetId") ? jsonObject.getString("packetId") : "";
            }
        } catch (Exception e) {
        }
        // On success the listener gets 0, and on failure it gets SdkCore's currentState as its
        // code.
        sdkCore.init(sdkInitInfo.getContext(), packetId, new InitCallback() {
            @Override
            public void onSuccess() {
                SdkCore.get().setFloatWindowEnabled(floatWindowEnabled);
                ShouMengSDKManager.this.sdkInitInfo.getSdkListener().onInit(0);
            }

            @Override
            public void onFailure(int currentState, String msg) {
                ShouMengSDKManager.this.sdkInitInfo.getSdkListener().onInit(currentState);
            }
        });
        // Runs whether or not SdkCore init succeeds.
        FloatWindowManager.init(sdkInitInfo.getContext());
    }

    @Override
    public void onSdkResume(Activity activity) {
        // Keeps the resumed Activity so that sdkPay and sdkLogout act on the foreground one.
        this.activity = activity;
        MobclickAgent.onResume(activity);
        FloatWindowManager.onResume(activity);
        SdkLogger.log("弹框绑定。。。。。。。onSdkResume" + System.currentTimeMillis() + payPending);
        // The flag is cleared before prompting, so the dialog is offered at most once per
        // successful payment, on the first resume after it.
        if (payPending) {
            payPending = false;
            promptPhoneBinding(activity);
        }
    }

    @Override
    public void onSdkPause(Activity activity) {
        MobclickAgent.onPause(activity);
        FloatWindowManager.onPause(activity);
    }

    @Override
    public void sdkLogin(SDKLoginInfo sdkLoginInfo) {
        // Kept for the success callback, which starts SdkBackground with it, and for later pay and
        // logout calls.
        this.activity = sdkLoginInfo.getActivity();
        sdkCore.login(sdkLoginInfo.getActivity(), new LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Without sdkInitInfo there is no listener, so a successful login is neither
                // reported nor followed by SdkBackground.
                if (sdkInitInfo != null) {
                    CallbackInfo callbackInfo = new CallbackInfo();
                    // The numeric user id reaches the listener as a string.
                    callbackInfo.setUserId(String.valueOf(userInfo.getUserId()));
                    callbackInfo.setUserAccount(userInfo.getAccount());
                    callbackInfo.setTokenInfo(userInfo.getToken());
                    ShouMengSDKManager.this.notifyLogin(callbackInfo, 0);
                    new SdkBackground().start(activity);
                }
            }

            @Override
            public void onLoginCancelled() {
                ShouMengSDKManager.this.notifyLogin(null, 201);
            }

            @Override
            public void onLoginFailed() {
                ShouMengSDKManager.this.notifyLogin(null, 203);
            }
        });
    }

    private void notifyLogin(CallbackInfo callbackInfo, int code) {
        if (sdkInitInfo != null)
            sdkInitInfo.getSdkListener().onLogin(callbackInfo, code);
    }

    @Override
    public void sdkLogout() {
        // Hides the float window through its pause path, then clears the SdkCore user so
        // promptPhoneBinding finds nobody; when a listener is set it gets 0.
        FloatWindowManager.onPause(activity);
        if (sdkCore != null) {
            sdkCore.setUser(null);
        }
        if (sdkInitInfo != null)
            sdkInitInfo.getSdkListener().onLogout(0);
    }

    @Override
    public void sdkPay(SDKPaymentInfo sdkPaymentInfo) {
        String serverId = "";

        // serverId stays empty when extStr is empty, has no serverId key, or is not valid JSON.
        try {
            String extStr = sdkPaymentInfo.getExtStr();
            if (!TextUtil.isEmpty(extStr)) {
                SdkLogger.log(extStr);
                SdkLogger.log("扩展参数：" + sdkPaymentInfo.getExtStr());
                JSONObject jsonObject = new JSONObject(extStr);
                serverId = jsonObject.has("serverId") ? jsonObject.getString("serverId") : "";
            }
        } catch (Exception e) {
        }

        // payType 0 lets the user pick the amount, and any other value means a fixed amount.
        // Example: UserSystem passes 1, so isAmountSelect is false.
        boolean isAmountSelect = false;
        if (sdkPaymentInfo.getPayType() == 0) {
            SdkLogger.log("不定额支付");
            isAmountSelect = true;
        } else {
            SdkLogger.log("定额支付");
        }

        sdkCore.pay(activity, serverId, sdkPaymentInfo.getCpOrderId(), sdkPaymentInfo.getMoney(), sdkPaymentInfo.getRate(), sdkPaymentInfo.getGameGold(), isAmountSelect, new PayCallback() {
            @Override
            public void onPaySuccess() {
                // Only marks the prompt as due; the binding dialog opens on the next onSdkResume,
                // not here.
                payPending = true;
                if (sdkInitInfo != null) {
                    sdkInitInfo.getSdkListener().onPay(0);
                }
            }

            // This callback handles only success and cancellation; cancellation reports 401.
            @Override
            public void onPayCancelled() {
                if (sdkInitInfo != null) {
                    sdkInitInfo.getSdkListener().onPay(401);
                }
            }
        });
    }

    @Override
    public void sdkRoleInfo(GameRoleInfo gameRoleInfo) {
    }

    @Override
    public void sdkFloat(boolean showFloat) {
        FloatWindowManager.getInstance().setVisible(showFloat);
    }

    /**
     * The float window and SdkCore are torn down before their references are dropped.
     */
    @Override
    public void sdkDestroy() {
        FloatWindowManager.destroy();
        sdkCore.destroy();
        sdkCore = null;
        activity = null;
        instance = null;
    }

    /**
     * Shows BindPhoneDialog only when a user is logged in, that user's phone is empty and the
     * per-user flag in the notNotice preferences is true. The flag key is the user id as a string
     * and defaults to true, so a user with no stored flag is prompted. Exceptions are swallowed.
     */
    private void promptPhoneBinding(Context context) {
        try {
            SdkLogger.log("绑定手机");
            if (sdkCore != null && sdkCore.getUser() != null && StringUtil.isEmpty(sdkCore.getUser().getPhone()) && context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("notNotice", Context.MODE_PRIVATE);
                boolean b = sharedPreferences.getBoolean(sdkCore.getUser().getUserId() + "", true);
                if (b) {
                    SdkLogger.log("启动绑定手机");
                    new BindPhoneDialog(context).show();
                }
            }
        } catch (Exception e) {
            if (DebugConfig.ENABLE) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes exit handling to SdkCore together with the caller's callback.
     */
    public void exit(Activity activity, final ExitCallback exitCallback) {
        sdkCore.exit(activity, exitCallback);
    }
}
