// Working replacement of SmartRefreshLayout's RefreshLayout interface: the type handed to onRefresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
