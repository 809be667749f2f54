// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout: holds its content view and calls
// the refresh / load-more listener when autoRefresh / autoLoadmore start one (no pull gesture,
// no header or footer views). a(e) = setOnRefreshLoadmoreListener, b() = finishRefresh,
// c() = finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;

public class SmartRefreshLayout extends FrameLayout implements j {

    private e listener;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout a(e listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout b() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout c() {
        loading = false;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (listener != null) {
            listener.b(this);
        }
        return true;
    }

    public boolean autoLoadmore() {
        if (refreshing || loading) {
            return false;
        }
        loading = true;
        if (listener != null) {
            listener.a(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }
}
