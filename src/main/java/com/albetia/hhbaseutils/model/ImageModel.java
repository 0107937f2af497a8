/*
 * A mutable holder for image and share data with no behaviour beyond getters and setters. The
 * first group covers a local image: folder, paths, name, bitmap, position and two selection flags.
 * The group from id onward covers share data: titles, description, links, mini program paths, menu
 * switches and user details. Several setters share a field, so whichever runs last wins.
 * setMiniProgram and setIsMiniProgram both write miniProgram, setLocalImage and setShareLocalImage
 * both write localImage, and setShowSaveImage and setEnableSave both write showSaveImage. Nothing
 * here checks that fields are consistent with each other.
 */
package com.albetia.hhbaseutils.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageModel implements Serializable {
    private String folder;
    private String path;
    private String name;
    private String extension;
    private String rootPath;
    private String thumbPath;

    /**
     * Numeric fields start at 0, so 0 cannot be told apart from never set.
     */
    private int width = 0;
    private int position = 0;
    private int index = 0;

    /**
     * selected and checked are independent flags; setting one never changes the other.
     */
    private boolean selected;
    private boolean checked;
    private String mimeType;
    private String alias;//别名
    private String tag;
    private String label;

    /**
     * The bitmap is held by a strong reference, so its pixels stay in memory as long as this
     * object is reachable.
     */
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

    /*
     * Share content: what a share screen sends (title, description, links, mini program page) and how
     * it shows the share menu.
     */
    private String id;
    /**
     * type and shareType are separate values; setType leaves shareType as it was.
     */
    private int type;
    private int shareType;
    private String title;
    private String description;
    private String content;
    /**
     * getUrl reads only url; setLinkUrl writes a different field and does not change what getUrl
     * returns.
     */
    private String url;
    private String linkUrl;
    /**
     * imageUrl, imagePath and imageResourceId are independent image sources; nothing here chooses
     * between them or requires that only one is set.
     */
    private String imageUrl;
    private String thumbUrl;
    private String imagePath;
    private String basePath;
    /**
     * miniProgramPath and pagePath are stored separately; setting one leaves the other null.
     */
    private String miniProgramPath;
    private String pagePath;
    private boolean miniProgram;
    private boolean localImage;
    private int menuMode;
    private boolean showQrCode;
    private boolean showBrowser;
    /**
     * Held by a strong reference like bitmap, so the thumbnail bitmap lives as long as this
     * object.
     */
    private Bitmap thumbBitmap;
    private String shareContent;
    private boolean showSaveImage;
    private boolean webPage;
    private boolean onlyShareImage;
    private String categoryName;
    private boolean showBackHome;
    private String commodityId;
    private String shareId;
    private String userId;
    private String nickname;
    private String username;
    private String portrait;
    private String phone;
    private int imageResourceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * setIsMiniProgram writes this same field, so the later of the two calls decides the value.
     */
    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    /**
     * setShareLocalImage writes this same field, so the later of the two calls decides the value.
     */
    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public int getMenuMode() {
        return menuMode;
    }

    public boolean isShowQrCode() {
        return showQrCode;
    }

    public boolean isShowBrowser() {
        return showBrowser;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setIsMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    /**
     * setEnableSave writes this same field, so the later of the two calls decides the value.
     */
    public void setShowSaveImage(boolean showSaveImage) {
        this.showSaveImage = showSaveImage;
    }

    public void setShareLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public void setEnableSave(boolean showSaveImage) {
        this.showSaveImage = showSaveImage;
    }

    public void setIsWebPage(boolean webPage) {
        this.webPage = webPage;
    }

    public void setOnlyShareImage(boolean onlyShareImage) {
        this.onlyShareImage = onlyShareImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setShowBackHome(boolean showBackHome) {
        this.showBackHome = showBackHome;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
