package com.zenvirix.jiaotadian.utils.getui;

import com.igexin.sdk.PushService;

//个推


public class GetuiPushService extends PushService {
}
