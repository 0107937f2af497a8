// Stand-in for com.sina.weibo.sdk.api.share.IWeiboHandler (old Weibo share API, not served here):
// nothing shares to Weibo here, so no response arrives.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
