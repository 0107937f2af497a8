/*
 * Receives callbacks from the Getui push SDK. A non-empty client id is saved under "clientid", and
 * if the user is logged in it is uploaded on a new thread through ClientIdUploader. A pass-through
 * message is first acknowledged to the SDK. Its payload is then decoded to text and parsed into a
 * PushMessage, and type -1 opens BaseSingleLoginActivity. The notification, command and
 * online-state callbacks are empty.
 */
package com.zenvirix.jiaotadian.utils.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.base.BaseSingleLoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GetuiIntentService extends GTIntentService {
	private static final String TAG =GetuiIntentService .class .getSimpleName ();

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		LogUtils. log(TAG, "onReceiveServicePid==" );

	}
	/**
	 * The user id is read when the client id arrives, and each call starts a new thread, so
	 * repeated client id callbacks upload again each time.
	 */
	private void uploadClientId(Context context,String clientId) {
		String userId= UserUtils.getUserId(context);
		Thread pushThread=new Thread (new ClientIdUploader(this,userId,clientId));
		pushThread.start();
		
	}

	@Override
	public void onReceiveClientId(Context context, String clientId) {
		LogUtils. log(TAG, "onReceiveClientId==" + clientId);
		
		
		// TextUtils.isEmpty is true for both null and "", so neither is saved or uploaded.
		if (!TextUtils.isEmpty(clientId)) {
			
			//保存clientId
			UserUtils.saveValue(context, "clientid", clientId);
			//如果用户已登录
			if (UserUtils.isLoggedIn(context)) {
				uploadClientId(context,clientId);
			}
		}		
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage message) {
		
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage message) {
		
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		 String appid = msg.getAppid();
         String taskid = msg.getTaskId();
         String messageid = msg.getMessageId();
         byte[] payload = msg.getPayload();
         String pkg = msg.getPkgName();
         String cid = msg.getClientId();
         // 第三方回执调用接口
         boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
         Log.i(TAG, "第三方回执接口调用==" + (result ? "成功" : "失败"));

         if (payload != null) {
             // Decodes the bytes with the platform default charset.
             String message=new String(payload);
                LogUtils. log(TAG, "MessageData==" + message);
          
			 // Any exception from parsing or starting the activity is printed and dropped, so one
			 // bad message does not escape this callback.
			 try {
				PushMessage pushMessage = new PushMessage();
					pushMessage.parse(message);
					// A missing "type" key yields 0 from optInt, so only an explicit -1 opens the
					// page.
					if (-1 == pushMessage.getType()) {
						Intent intent = new Intent(context, BaseSingleLoginActivity. class);
						// This is needed because the activity is started from a service context
						// rather than from an activity.
						intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
			 } catch (Exception e) {
					e.printStackTrace();
			 }
         }
		
	}


}
