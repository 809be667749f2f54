package com.evroren.waterman.callback;

/**
 * Activity 响应的一些回调
 */

public interface FragmentCallback {
}
