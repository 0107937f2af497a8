/*
 * Builds WeChat OAuth URLs and fetches them at once through HttpUtils.get, returning what that
 * call returns rather than the URL itself.
 */
package app.login.wechat;

import com.albetia.hhbaseutils.HttpUtils;

public class WeChatUrls {

    /**
     * Exchanges an authorization code for an access token. The code is joined into the query as
     * is, with no URL encoding.
     */
    public static String getAccessTokenUrl(String code) {
        return HttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code
                + "&grant_type=authorization_code");
    }

    /**
     * Needs the access token and open id from the token exchange.
     */
    public static String getUserInfoUrl(String accessToken, String openId) {
        return HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId);
    }
}
