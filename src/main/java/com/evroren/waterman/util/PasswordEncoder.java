/*
 * Delegates to V2Constants.getMD5, so passwords and that helper share one digest routine.
 */
package com.evroren.waterman.util;

import com.evroren.waterman.v2.Uitls.V2Constants;

/**
 * 密码在发给服务器前做 MD5。
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return V2Constants.getMD5(password);
    }
}
