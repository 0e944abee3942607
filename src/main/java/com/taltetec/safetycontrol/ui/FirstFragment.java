package com.taltetec.safetycontrol.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltetec.safetycontrol.R;
import com.youth.xframe.base.XFragment;

/**
 * The home page: the web page that the log-in named (MainActivity.indexUrl), in a web view whose
 * links open in it too.
 */
public class FirstFragment extends XFragment {

    WebView mWebView;
    public WebHolder mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mWebView = (WebView) getView().findViewById(R.id.web_first);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mAgentWeb = new WebHolder(mWebView);
        mWebView.loadUrl(getUrl());
    }

    /** The address of the home page. */
    public String getUrl() {
        return MainActivity.indexUrl;
    }

    /** The address of the page shown now. */
    public String getCurrentUrl() {
        return mWebView.getUrl();
    }

    /** Holds the web view and goes back in its history. */
    public static class WebHolder {

        private final WebView mWebView;

        WebHolder(WebView webView) {
            mWebView = webView;
        }

        /** Goes back one page; false when there is none to go back to. */
        public boolean back() {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return false;
        }
    }
}
