// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout,
// the type handed to the listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
