/*
 * Receives the WeChat SDK pay callback, reports it as a local broadcast of success, cancel or
 * failure, and then closes itself. Every response is followed by finish, including ones that are
 * not pay results, which send no broadcast.
 */
package com.zenvirix.jiaotadian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is passed directly; setIntent keeps getIntent in step for any later
        // reads.
        api.handleIntent(intent,this);
    }

    @Override
	public void onReq(BaseReq req) {
		Log.i("kim", "req==");
	}

	@Override
	public void onResp(BaseResp resp) {
		
		Log.i("kim", "resp=="+resp.getType());
		if (resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {

			Intent intent = new Intent();


			// Codes other than OK and user cancel are treated as failure; the broadcast carries
			// only the action, no extras.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				intent.setAction("meet_pay_state_success");
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				intent.setAction("meet_pay_state_cancel");
			} else {
				intent.setAction("meet_pay_state_failed");
			}

			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		}

		finish();
	}

}
