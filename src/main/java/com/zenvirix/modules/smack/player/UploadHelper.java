package com.zenvirix.modules.smack.player;

import android.content.Context;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.Message2;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.data.UrlUtils;
import com.zenvirix.jiaotadian.api.ApiClient;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.util.ImageFileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads image and voice files as multipart posts and copies the URLs the server returns into
 * outgoing messages. uploadImage and uploadVoice both post a type field, a voicetime field and the
 * file under the part name data, and return the raw response string; applyResult then parses that
 * string into the matching message type.
 */
public class UploadHelper {
    private static String uploadUrl = ImageConfig.apiUrl + "user/uploadfile";

    /**
     * Images send an empty voicetime, since only voice uploads carry a duration.
     */
    public static String uploadImage(Context context, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "img");
        params.put("voicetime", "");

        Map<String, String> pathMap = new HashMap<>();
        // For a GIF the file at path is uploaded as is; otherwise createImageFilePath runs first,
        // and the part still carries path.
        if (ImageUtils.getImageType(path) == ImageUtils.ImageType.IMAGE_GIF) {
            pathMap.put("data", path);
        } else {
            ImageFileUtils.createImageFilePath();

            pathMap.put("data", path);
        }
        return post("user/uploadfile", params, pathMap);
    }

    /**
     * voiceTime is sent as given, with no check or conversion.
     */
    public static String uploadVoice(String absolutePath, String voiceTime) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "voice");
        params.put("voicetime", voiceTime);

        Map<String, String> pathMap = new HashMap<>();
        pathMap.put("data", absolutePath);
        return post("user/uploadfile", params, pathMap);
    }

    /**
     * All uploads go through ApiClient with the relative endpoint, which returns the response
     * body.
     */
    private static String post(String url, Map<String, String> params, Map<String, String> paths) {
        return ApiClient.postWithPartsToApi(url, params, paths);
    }

    /**
     * Does nothing for an empty or null result or for any message that is neither ImageMessage nor
     * AudioMessage. It expects a top-level result object, e.g. {"result":{"upload_url":...}} for
     * audio; each URL passes through UrlUtils.formatUrl, and a missing key becomes an empty string
     * before formatting.
     */
    public static void applyResult(Message2 msg, String result) {
        if (!TextUtils.isEmpty(result)) {
            if (msg instanceof ImageMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "result" object makes getJSONObject throw JSONException, which the
                    // catch below handles.
                    JSONObject resultJson = new JSONObject(jsonObject.getJSONObject("result").toString());
                    ((ImageMessage) msg).setBigImgUrl(UrlUtils.formatUrl(resultJson.optString("big_img_url")));
                    ((ImageMessage) msg).setSourceImgUrl(UrlUtils.formatUrl(resultJson.optString("source_img_url")));
                    ((ImageMessage) msg).setThumbImgUrl(UrlUtils.formatUrl(resultJson.optString("thumb_img_url")));
                } catch (JSONException e) {
                    // A parse failure is logged and leaves the image URLs unchanged.
                    e.printStackTrace();
                    LogUtils.log("xiao","jsonParse=="+e.getLocalizedMessage());
                }
            } else if (msg instanceof AudioMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // As in the image branch, a missing "result" throws JSONException.
                    JSONObject resultJson = new JSONObject(jsonObject.getJSONObject("result").toString());
                    ((AudioMessage) msg).setFilePath(UrlUtils.formatUrl(resultJson.optString("upload_url")));
                } catch (JSONException e) {
                    // A parse failure leaves the audio file path unchanged.
                    e.printStackTrace();
                }
            }
        }
    }
}
