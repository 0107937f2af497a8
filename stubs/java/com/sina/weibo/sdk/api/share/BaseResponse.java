// Stand-in for com.sina.weibo.sdk.api.share.BaseResponse (old Weibo share API, not served here):
// the result of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
