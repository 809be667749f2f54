/*
 * Holds the app's custom push permission name as a string constant.
 */
package com.evroren.waterman;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.evroren.waterman.permission.JPUSH_MESSAGE";
  }
}
