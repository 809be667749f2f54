/*
 * String and number constants used for HTTP requests: the HMAC-SHA256 algorithm name, the "X-Ca-"
 * header prefix, UTF-8, line feed, a default timeout and a user agent.
 */
package com.evroren.waterman.util;

public class Constants {

    public static final String HMAC_SHA256 = "HmacSHA256";
    public static final String CA_HEADER_TO_SIGN_PREFIX_SYSTEM = "X-Ca-";

    public static final String ENCODING = "UTF-8";
    public static final String LF = "\n";
    public static final int DEFAULT_TIMEOUT = 1000;
    public static final String USER_AGENT = "demo/aliyun/java";

}
