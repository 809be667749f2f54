// Stand-in for SmartRefreshLayout's obfuscated com.scwang.smartrefresh.layout.a.j (api.RefreshLayout),
// the type handed to the listener.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
