/*
 * Runs the SDK's player-facing flows from one shared instance: login, pay and exit dialogs built
 * in code, plus form POSTs through request. request encodes name-value pairs, posts them on a new
 * thread, turns any exception or a code other than 0 into null, and delivers the result on the
 * main looper. login stores the answered UserInfo, which pay, the float window and the bind-phone
 * dialog read back through get(). pay holds its callback in payCallback until WeChat's answer
 * arrives through onPaySucceeded or onPayFailed, each of which clears it.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;

import org.cocos2dx.util.HttpPoster;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The SDK's core: its login, pay and exit dialogs, and its requests to the account service
 * (login, bindphone) and the pay service (pay), which answer JSON with code 0 on success.
 */
public class SdkCore {
    /**
     * Each request path is appended directly, so this base must keep its trailing slash.
     */
    public static final String SERVER = "http://sdk.shoumeng.example/";

    /** Hears a service's answer on the main thread: null when the request failed or was refused. */
    public interface Answer {
        void on(JSONObject answer);
    }

    /**
     * Shared by obtain, get and destroy; get returns null before the first obtain and again after
     * destroy.
     */
    private static SdkCore instance;
    /**
     * Empty until init stores one; pay sends it as packetId.
     */
    private String packetId = "";
    private boolean floatWindowEnabled;
    private UserInfo user;
    private PayCallback payCallback;

    /**
     * Creates the instance on the first call and returns that same one afterwards, until destroy
     * clears it.
     */
    public static SdkCore obtain(Context context) {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public static SdkCore get() {
        return instance;
    }

    /** Posts the form pairs (name, value, ...) to the service off the main thread. */
    public static void request(final String path, final Answer answer, final String... pairs) {
        new Thread(() -> {
            JSONObject json = null;
            try {
                StringBuilder form = new StringBuilder();
                // Reads the pairs two at a time, so ("a", "1", "b", "x y") becomes a=1&b=x+y; an
                // odd count or a null value throws and is caught below as a failure.
                for (int i = 0; i < pairs.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
                }
                // A body that is not JSON, or one without a code key, throws JSONException and
                // ends as null too.
                json = new JSONObject(HttpPoster.post(SERVER + path, form.toString()));
                if (json.getInt("code") != 0) {
                    json = null;
                }
            } catch (Exception e) {
                SdkLogger.log(path + " failed: " + e);
            }
            // Copied into a final local because the lambda can capture only effectively final
            // variables, and json is reassigned above.
            final JSONObject result = json;
            // The answer runs on the main thread so it may touch views; it runs once per request,
            // with null on any failure.
            new Handler(Looper.getMainLooper()).post(() -> answer.on(result));
        }).start();
    }

    /**
     * Stores packetId for later pay requests and reports success at once; nothing is fetched or
     * checked.
     */
    public void init(Context context, String packetId, InitCallback callback) {
        this.packetId = packetId;
        callback.onSuccess();
    }

    /** The "sdkIslandspace" init extra: whether the float window shows. */
    public void setFloatWindowEnabled(boolean floatWindowEnabled) {
        this.floatWindowEnabled = floatWindowEnabled;
    }

    public boolean isFloatWindowEnabled() {
        return floatWindowEnabled;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Builds an account and password form; 登录 posts both to login and, on a code-0 answer,
     * replaces the stored user before calling onLoginSuccess.
     */
    public void login(Activity activity, final LoginCallback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(activity);
        account.setHint("账号");
        final EditText password = new EditText(activity);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(account);
        form.addView(password);
        // Not cancelable, so back or an outside tap can't close it without one of the callbacks
        // running.
        new AlertDialog.Builder(activity).setTitle("登录").setView(form).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> request("login", answer -> {
                    if (answer == null) {
                        callback.onLoginFailed();
                        return;
                    }
                    // Missing keys fall back to optLong's 0 and optString's empty string instead
                    // of failing.
                    user = new UserInfo(answer.optLong("userId"), answer.optString("account"),
                            answer.optString("token"), answer.optString("phone"));
                    callback.onLoginSuccess(user);
                }, "account", account.getText().toString(), "password", password.getText().toString()))
                .setNegativeButton("取消", (dialog, which) -> callback.onLoginCancelled())
                .show();
    }

    /**
     * Shows the amount and the gold it buys; 支付 makes the order at the pay service and hands the
     * WeChat Pay parameters it answers to WeChat, whose answer comes to WXPayEntryHandler.
     */
    public void pay(final Activity activity, final String serverId, final String cpOrderId, int money, final int rate,
                    final String gameGold, boolean isAmountSelect, final PayCallback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText amount = new EditText(activity);
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With a fixed amount the field is disabled, so the preset money is what gets sent.
        amount.setEnabled(isAmountSelect);
        final TextView gold = new TextView(activity);
        amount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // An empty field counts as 0; amount 6 at rate 10 shows "6 元 = 60" and the gold
                // name. Digits beyond int range make parseInt throw.
                int yuan = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                gold.setText(yuan + " 元 = " + yuan * rate + " " + gameGold);
            }
        });
        // Set after the watcher is attached, so the gold line shows the starting amount too.
        amount.setText(String.valueOf(money));
        form.addView(amount);
        form.addView(gold);
        new AlertDialog.Builder(activity).setTitle("支付").setView(form).setCancelable(false)
                .setPositiveButton("支付", (dialog, which) -> {
                    // Stored before the request so WeChat's later answer reaches this callback; a
                    // second pay replaces it.
                    payCallback = callback;
                    // userId goes out empty when nobody has logged in.
                    request("pay", answer -> {
                        // A refused request and a failed hand-off to WeChat both end the payment
                        // at once as cancelled.
                        if (answer == null || !sendToWeChat(activity, answer)) {
                            onPayFailed();
                        }
                    }, "packetId", packetId, "serverId", serverId, "orderId", cpOrderId, "amount", amount.getText().toString(),
                            "userId", user == null ? "" : String.valueOf(user.getUserId()));
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onPayCancelled())
                .show();
    }

    /** False when WeChat can't be reached. */
    private static boolean sendToWeChat(Activity activity, JSONObject answer) {
        // Any key missing from the answer throws JSONException, which is logged and reported as
        // false.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null, false);
            PayReq req = new PayReq();
            req.appId = answer.getString("appid");
            req.partnerId = answer.getString("partnerid");
            req.prepayId = answer.getString("prepayid");
            req.packageValue = answer.getString("package");
            req.nonceStr = answer.getString("noncestr");
            req.timeStamp = answer.getString("timestamp");
            req.sign = answer.getString("sign");
            // The app id comes from each pay answer, so registration happens per payment, before
            // sending.
            api.registerApp(req.appId);
            // Short-circuits: when WeChat is not installed, sendReq is not attempted.
            return api.isWXAppInstalled() && api.sendReq(req);
        } catch (Exception e) {
            SdkLogger.log("pay failed: " + e);
            return false;
        }
    }

    /** WeChat's answer: paid. */
    public void onPaySucceeded() {
        // Null when no payment is pending, so an answer with no payment waiting is dropped.
        if (payCallback != null) {
            payCallback.onPaySuccess();
        }
        // Cleared so each payment hears one result.
        payCallback = null;
    }

    /** WeChat's answer: failed or cancelled. */
    public void onPayFailed() {
        // Same null check as onPaySucceeded; cancellation and failure both arrive as
        // onPayCancelled.
        if (payCallback != null) {
            payCallback.onPayCancelled();
        }
        payCallback = null;
    }

    /**
     * Not cancelable; the game decides through the callback what exiting means.
     */
    public void exit(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExit())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
    }

    /**
     * After this, the next obtain builds a fresh instance with an empty packetId and the float
     * flag off.
     */
    public void destroy() {
        user = null;
        payCallback = null;
        instance = null;
    }
}
