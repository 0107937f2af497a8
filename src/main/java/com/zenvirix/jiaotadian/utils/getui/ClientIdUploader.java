/*
 * Runnable that carries a user id and a push client id and, when run, passes both to
 * UserDataManager.updateDeviceState; GetuiIntentService runs it on its own thread.
 */
package com.zenvirix.jiaotadian.utils.getui;

import app.core.user.api.UserDataManager;

//上传ClientId
class ClientIdUploader implements Runnable  {
	final GetuiIntentService service;
	final String userId;
	final String clientId;
	
	ClientIdUploader(GetuiIntentService service,String userId,String clientId){
		this.service=service;
		this.userId=userId;
		this.clientId=clientId;
		
	}
	@Override
	public void run() {
		UserDataManager.updateDeviceState(userId, clientId);
		
	}

}
