/*
 * getFileList parses the raw result text on each call into new UserFile items that hold only a URL
 * and a name. isDownloaded combines an in-memory flag set by setDownloaded with a file-system
 * check, so the flag is lost whenever the list is parsed again.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.constant.AppPaths;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's files list; each entry is itself a UserFile.
 */
public class UserFile extends BaseResponse2 {
    private String fileUrl;
    private String fileName;
    private boolean downloaded;

    UserFile() {
    }

    public UserFile(String result) {
        super(result);
    }

    /**
     * An empty list when result holds no list.
     */
    public List<UserFile> getFileList() {
        List<UserFile> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                UserFile item = new UserFile();
                item.fileUrl = object.optString("file_url");
                item.fileName = object.optString("file_name");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * True once downloaded here, or when the file named by the last part of its URL is already in
     * the download folder.
     */
    public boolean isDownloaded() {
        // && binds before ||, so a set flag skips the file check. The name is the text after the
        // last slash: "docs/a/report.pdf" gives "report.pdf". A URL with no slash is used whole,
        // since lastIndexOf gives -1 and +1 makes 0.
        return downloaded || fileUrl != null && new File(AppPaths.DOWNLOAD_PATH + fileUrl.substring(fileUrl.lastIndexOf("/") + 1)).exists();
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
