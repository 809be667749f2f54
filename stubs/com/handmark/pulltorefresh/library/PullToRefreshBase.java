// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase: only its
// Mode and Orientation enums, which the loading/indicator layouts in library/internal use.
package com.handmark.pulltorefresh.library;

public abstract class PullToRefreshBase {

    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }
}
