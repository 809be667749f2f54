// Stand-in for SmartRefreshLayout's obfuscated com.scwang.smartrefresh.layout.b.e
// (OnRefreshLoadmoreListener): a(j) = onLoadmore, b(j) = onRefresh.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface e {

    void a(j refreshLayout);

    void b(j refreshLayout);
}
