/*
 * Header names built on the "X-Ca-" prefix held in Constants: timestamp, nonce, key, signature,
 * stage and the list of signed headers.
 */
package com.evroren.waterman.util;

public class SystemHeader {

    public static final String X_CA_TIMESTAMP = "X-Ca-Timestamp";
    public static final String X_CA_NONCE = "X-Ca-Nonce";
    public static final String X_CA_KEY = "X-Ca-Key";
    public static final String X_CA_SIGNATURE = "X-Ca-Signature";
    public static final String X_CA_STAGE = "X-Ca-Stage";
    public static final String X_CA_SIGNATURE_HEADERS = "X-Ca-Signature-Headers";

}
