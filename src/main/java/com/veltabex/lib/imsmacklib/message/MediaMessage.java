package com.veltabex.lib.imsmacklib.message;

/**
 * 多媒体消息。
 */
public abstract class MediaMessage extends Message2 {

    /**
     * 本地文件路径，开始为空字符串
     * Local file path; starts empty rather than null.
     */
    protected String localPath = "";

    /**
     * 保存到数据库的完整内容
     * The full content as saved in the database
     */
    public String getContent() {
        return toFullJson();
    }
}
