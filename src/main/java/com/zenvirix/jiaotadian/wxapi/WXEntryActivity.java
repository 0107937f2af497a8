/*
 * Receives WeChat SDK callbacks for login and share. A successful auth response starts a chain:
 * AccessTokenTask on a worker thread, message 1 to LoginResultHandler, UserInfoTask on another
 * thread, then message 2, which broadcasts loginData and finishes. Share responses become one of
 * three local broadcast actions and also finish the activity. The tasks and the handler reach
 * loginData and handler through package fields.
 */
package com.zenvirix.jiaotadian.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.ui.BaseActivity;
import com.zenvirix.jiaotadian.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.model.ThirdLoginModel;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	private static final String LOG_TAG = BaseActivity.class.getName();
	/**
	 * Filled by both worker threads in turn, then sent as the broadcast extra.
	 */
	ThirdLoginModel loginData = new ThirdLoginModel();

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginResultHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(TextUtils.isEmpty("YOUR_WECHAT_APP_ID"))
		{
			throw new RuntimeException("please set weixin appid.edit file assets/share.json");
		}
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Dispatches the launching intent to onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

    @Override
    protected void onDestroy() {

    	Log.i("kim", "destory");
        super.onDestroy();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so getIntent returns the new callback intent before it is
		// dispatched.
		setIntent(intent);
        api.handleIntent(getIntent(), this);
	}


	@Override
	public void onReq(BaseReq req) {
	}


	@Override
	public void onResp(BaseResp resp) {

		LogUtils.log(LOG_TAG,"app receive weixin responce:"+resp);
		// A failed or cancelled auth dismisses the progress dialog, shows a toast and closes the
		// activity.
		if(resp instanceof SendAuth.Resp)//微信登录回调
		{
			SendAuth.Resp response = (SendAuth.Resp)resp;
			String code = response.code; //即为所需的code
			if (response.errCode == BaseResp.ErrCode.ERR_OK) {
				requestAccessToken(code);
			} else {
				DialogManager.getInstance().dismissDialog();
				DialogManager.getInstance().showToast(this, R.string.third_party_error);
				finish();
			}

		}
		else if(resp instanceof SendMessageToWX.Resp)//微信分享回调
		{
            // Share responses of other types send nothing and leave the activity open, as do
            // responses that are neither auth nor share.
            if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				DialogManager.getInstance().dismissDialog();
				LogUtils.log("qrs","微信分享");
                Intent intent = null;
                switch (resp.errCode)
                {
                    case BaseResp.ErrCode.ERR_OK:
						LogUtils.log(LOG_TAG,"weixin share success");
                        intent = new Intent("action_share_success");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
						LogUtils.log(LOG_TAG,"weixin share cenceled");
                        intent = new Intent("action_share_cancel");
                        break;
					// Any error other than OK and user cancel counts as failure.
					default:
						LogUtils.log(LOG_TAG,"weixin share failed");
						intent = new Intent("action_share_failed");
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                finish();
            }
		}
    }

	/**
	 * Called by LoginResultHandler on the main thread, only with a non-empty token.
	 */
	final void fetchUserInfo(String accessToken)
	{
		Thread t = new Thread(new UserInfoTask(this, accessToken));
		t.start();
	}

	private void requestAccessToken(final String code) {
		LogUtils.log("Jdm","getToken==");
		Thread t = new Thread(new AccessTokenTask(this,code));
		t.start();
	}
}
