/*
 * Activity that receives results from the WeChat Open SDK. It shows a white screen with a short
 * text and passes the launching Intent, and any later one through onNewIntent, to
 * IWXAPI.handleIntent, which calls back onResp. For pay responses, ERR_OK maps to
 * SdkCore.onPaySucceeded, while ERR_COMM and ERR_USER_CANCEL both map to onPayFailed, and then the
 * activity finishes.
 */
package com.veldezo.shoumeng.sdk.game.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.game.SdkLogger;
import com.veldezo.shoumeng.sdk.game.SdkCore;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryHandler extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ly = new LinearLayout(this);
		LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ly.setLayoutParams(lyParams);
		ly.setBackgroundColor(Color.WHITE);
		setContentView(ly);

		TextView tv = new TextView(this);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvParams);
		tv.setTextSize(14);
		tv.setTextColor(Color.BLACK);
		tv.setText("支付结束，正在跳转...");
		ly.addView(tv);

		// The API object has to exist before handleIntent, and onNewIntent reuses it.
		wxApi = WXAPIFactory.createWXAPI(this, "");

		wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest delivery when this activity instance is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Responses of any other type leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			SdkLogger.log("onPayFinish,errCode=" + resp.errCode);
			// Any other pay error code notifies SdkCore of nothing, but the activity still
			// finishes below.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK: {
					SdkCore.get().onPaySucceeded();
					break;
				}
				case BaseResp.ErrCode.ERR_COMM: {
					SdkCore.get().onPayFailed();
					break;
				}
				case BaseResp.ErrCode.ERR_USER_CANCEL: {
					SdkCore.get().onPayFailed();
					break;
				}
			}
			finish();
		}

	}
}
