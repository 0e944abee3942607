/*
 * A callback that receives a page's share title, description, link and thumbnail URL.
 */
package com.yuntongxun.plugin.common.view.webview;

public interface OnShareListener {
    void onShare(String title, String desc, String url, String cdnUrl);
}
