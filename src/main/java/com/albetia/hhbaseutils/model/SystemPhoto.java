/*
 * Describes one device photo: directory, display name, file and thumbnail paths, date added, MIME
 * type, orientation and size. It also carries a checked flag that starts false. Values arrive
 * through setters, and toString prints most of them for logging.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.ImageInfo;

import java.io.Serializable;

/**
 * A device photo. Only the thumbnail and file paths feed the ImageInfo getters meaningfully.
 */
public class SystemPhoto implements ImageInfo, Serializable {

    /**
     * Public and also set by setThumbPath; both write this same field.
     */
    public String thumbPath; //缩略图地址
    private String dirName;    //文件夹名称
    private String displayName;
    private String filePath;    //文件地址
    private long addDate; //添加时间
    private String mimeType;//文件类型
    private int orientation;//图片方向,即角度
    private int size;//图片大小

    private boolean checked = false;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public SystemPhoto() {
    }

    @Override
    public String getSourceImage() {
        return null;
    }

    @Override
    public String getBigImage() {
        // Returns the full-size image file path.
        return filePath;
    }

    @Override
    public String getThumbImage() {
        return thumbPath;
    }

    /**
     * Returns null, whereas ImageDetail and ImageItem both return a URL here.
     */
    @Override
    public String getDefaultImage() {
        return null;
    }

    @Override
    public String toString() {
        // The text is labelled SystemPhotoModel. It leaves out thumbPath, mimeType and checked.
        return "SystemPhotoModel [dirName=" + dirName + ", size=" + size
                + ", displayName=" + displayName + ", orientation="
                + orientation + ", addDate="
                + addDate + ", filePath=" + filePath + "]";
    }

    public String getDirName() {
        return dirName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
