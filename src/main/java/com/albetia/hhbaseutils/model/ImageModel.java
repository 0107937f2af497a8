package com.albetia.hhbaseutils.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A Serializable image record. It holds a Bitmap, which is not Serializable, so serializing an
 * instance with a non-null bitmap fails.
 */
public class ImageModel implements Serializable {
    private String folder;
    private String path;
    private String name;
    /**
     * extension and mimeType have no setters here, so they stay null.
     */
    private String extension;
    private String rootPath;
    private String thumbPath;

    /**
     * width and index have no setters and stay 0; position is set through setPosition.
     */
    private int width = 0;
    private int position = 0;
    private int index = 0;

    private boolean selected;
    private boolean checked;
    private String mimeType;
    private String alias;//别名
    private String tag;
    private String label;

    private Bitmap bitmap;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public String getTag() {
        return tag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public int getPosition() {
        return position;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
