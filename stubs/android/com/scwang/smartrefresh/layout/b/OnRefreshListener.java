// Working replacement of SmartRefreshLayout's refresh listener.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
