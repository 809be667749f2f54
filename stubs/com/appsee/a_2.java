// Stand-in for Appsee's obfuscated com.appsee.a_2 (Appsee.start(apiKey)): no session recording here.
package com.appsee;

public class a_2 {

    public static void a(String apiKey) {
    }
}
