/*
 * Builds a phone-number dialog for the player SdkCore holds. 绑定 posts user id, token and number to
 * bindphone and stores the number on that UserInfo only on a code-0 answer; 不再提示 writes false
 * under the user id in the notNotice preferences.
 */
package com.veldezo.shoumeng.sdk.game.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.veldezo.shoumeng.sdk.game.SdkCore;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/** Asks the signed-in player to bind a phone at the account service, or not to be asked again. */
public class BindPhoneDialog extends AlertDialog {

    public BindPhoneDialog(final Context context) {
        super(context);
        // Requires an SdkCore with a signed-in user; otherwise the constructor throws
        // NullPointerException.
        final UserInfo user = SdkCore.get().getUser();
        final String userId = String.valueOf(user.getUserId());
        final EditText phone = new EditText(context);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        setTitle("绑定手机");
        setView(phone);
        setButton(BUTTON_POSITIVE, "绑定", (dialog, which) -> {
            // Read when the button is pressed, not when the dialog is built.
            final String number = phone.getText().toString();
            SdkCore.request("bindphone", answer -> {
                if (answer != null) {
                    user.setPhone(number);
                }
            }, "userId", userId, "token", user.getToken(), "phone", number);
        });
        setButton(BUTTON_NEGATIVE, "不再提示", (dialog, which) -> context.getSharedPreferences("notNotice", Context.MODE_PRIVATE)
                .edit().putBoolean(userId, false).apply());
    }
}
