// Stand-in for Appsee's com.appsee.Appsee.start(apiKey): no session recording here.
package com.appsee;

public class Appsee {

    public static void start(String apiKey) {
    }
}
