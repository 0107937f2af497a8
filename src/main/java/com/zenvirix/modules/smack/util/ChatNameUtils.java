/*
 * Derives chat account names from user ids. The login name is "jtd" followed by the id, the other
 * side's name is built the same way, and the key is the MD5 hex digest of the login name.
 */
package com.zenvirix.modules.smack.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 聊天账号工具：由用户id得到Xmpp登录名与密码
 * Chat account names: the xmpp login name and key of a user id
 */
public class ChatNameUtils {

    private static final String PREFIX = "jtd";

    /**
     * Xmpp登录名，jtd加用户id
     */
    public static String addJtdPrefix(String userId) {
        // Plain concatenation: id 123 gives jtd123, and a null id gives jtdnull.
        return PREFIX + userId;
    }

    /**
     * 对方的Xmpp登录名
     */
    public static String toImUserName(String userId) {
        return addJtdPrefix(userId);
    }

    /**
     * Xmpp登录密码：登录名的MD5（小写十六进制）
     * The xmpp key: MD5 of the login name, lower-case hex
     */
    public static String buildChatKey(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(addJtdPrefix(userId).getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the digest as a positive number, and %032x pads it to 32
            // hex digits. So a digest that starts with a zero byte keeps its leading zeros.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // On this path the key equals the login name.
            return addJtdPrefix(userId);
        }
    }
}
