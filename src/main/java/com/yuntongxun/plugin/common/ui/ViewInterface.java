/*
 * Contract a view layer fulfils so shared code can get its layout and content view, name it in
 * logs, and call it back at init and after building.
 */
package com.yuntongxun.plugin.common.ui;

import android.view.View;

public interface ViewInterface {

    /**
     * 获取view 的资源id
     */
    int getLayoutId();

    /**
     * 返回view 层的实例标示，在打印日志等地方用户区分是哪个view
     */
    String getClassName();

    /**
     * 初始化回调
     */
    void onInit();

    /**
     * 布局构建完成后的回调
     */
    void onBaseContentViewAttach(View view);

    /**
     * 获取View类似的代理类
     */
    View getContentLayoutView();
}
