/* Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the calls the app makes on it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void finishRefresh();

    void finishLoadmore();

    void finishLoadmore(int delayed);

    void setEnableLoadmore(boolean enable);

    void setLoadmoreFinished(boolean finished);

    ClassicsFooter getRefreshFooter();
}
