/*
 * Standard HTTP header names kept as string constants: Accept, Content-MD5, Content-Type, Date and
 * User-Agent.
 */
package com.evroren.waterman.util;

public class HttpHeader {

    public final static String HTTP_HEADER_ACCEPT = "Accept";
    public final static String HTTP_HEADER_CONTENT_MD5 = "Content-MD5";
    public final static String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    public final static String HTTP_HEADER_DATE = "Date";
    public final static String HTTP_HEADER_USER_AGENT = "User-Agent";

}
