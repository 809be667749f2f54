package com.evroren.waterman.v2.Uitls;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class V2Constants {

    /**
     * String values for the three booking time slots.
     */
    public static final String BOOKTIME_MORNING = "morning";
    public static final String BOOKTIME_AFTERNOON = "afternoon";
    public static final String BOOKTIME_EVENING = "evening";

    /**
     * md5加密
     */
    public static String getMD5(String input) {

        MessageDigest messageDigest = null;


        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        // getBytes uses the platform default charset, so the digest of non-ASCII input depends on
        // it. A null input throws here.
        messageDigest.update(input.getBytes());

        return bytesToDecimal(messageDigest.digest());

    }

    /**
     * Appends each byte as a signed decimal with no separator, e.g. bytes 15 and -16 give "15-16".
     * The output length varies.
     */
    private static String bytesToDecimal(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(bytes[i]);
        }
        return stringBuffer.toString();
    }
}
