/*
 * Returns the MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.evroren.waterman.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 请求 nonce 用的摘要。
 */
public class EncodeUtil {

    public static String encode(String text) {
        return DigestUtils.md5Hex(text);
    }
}
