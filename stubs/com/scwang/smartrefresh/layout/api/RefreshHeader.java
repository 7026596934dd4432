// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshHeader (not served at 1.x).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
