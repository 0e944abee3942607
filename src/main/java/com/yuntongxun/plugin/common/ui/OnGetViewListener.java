/*
 * Host-side hooks CCPFragment consults to pick its title layout and set up its top bar.
 */
package com.yuntongxun.plugin.common.ui;

public interface OnGetViewListener {

    int getTitleLayoutId(CCPFragment fragment);

    void initCustomTopBar(CCPFragment fragment);

}
