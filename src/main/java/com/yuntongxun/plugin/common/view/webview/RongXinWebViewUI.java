/*
 * Hosts a web page in a full-screen activity: the intent supplies the URL, title and flags, and an
 * empty URL ends the activity at once. initView builds the web view, its progress bar and the top
 * bar before the page loads. The back key and the top-left button walk the page history before
 * quitting. The top-right button opens a four-item overflow menu that either copies the page link
 * or records a choice in type and parses the page on a worker thread.
 */
package com.yuntongxun.plugin.common.view.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.overflow.OverflowAdapter.OverflowItem;
import com.yuntongxun.plugin.common.common.overflow.OverflowHelper;
import com.yuntongxun.plugin.common.common.utils.ClipboardUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.view.TopBarView;

import java.lang.reflect.Field;

/**
 * 基础处理WEB外调方法
 */
public class RongXinWebViewUI extends BaseWebViewUI implements View.OnClickListener {

    private ProgressBar progressbar;
    /**
     * Set by onControlRightText; while true, going back through history does not schedule the
     * delayed reload.
     */
    private boolean isLeavingView = false;

    protected OverflowHelper mOverflowHelper;
    /**
     * Only positions 0, 1 and 3 are ever stored here; the copy-link item at position 2 leaves it
     * unchanged.
     */
    private int type = 0; //0 发送给朋友， 1 分享到同事圈， 3 收藏

    @Override
    public int getLayoutId() {
        return R.layout.rx_webview;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware acceleration is requested only on API 11 and above, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        mOverflowHelper = new OverflowHelper(this);

        aprvId = getIntent().getStringExtra("extra_id");
        mRawUrl = getRawUrl();
        mTitle = getIntent().getStringExtra("com.yuntongxun.rongxin_title");
        isSupportFavorite = getIntent().getBooleanExtra("extra_support_favorite", false);
        fromAccount = getIntent().getStringExtra("extra_from_account");
        // 单聊分享的消息发送者账号为空去sdk账号
        fromAccount = TextUtils.isEmpty(fromAccount) ? AppMgr.getClientUser().getUserId() : fromAccount;
        // initView, which creates mWebView, runs only when a URL is present, so the web view is
        // never built for an empty URL.
        if (mRawUrl == null || mRawUrl.length() <= 0) {
            finish();
        } else {
            initView();
            // A restored bundle takes precedence over mRawUrl, so after recreation the saved
            // history and page come back instead of a fresh load.
            if (savedInstanceState != null) {
                mWebView.restoreState(savedInstanceState);
            } else {
                mWebView.loadUrl(mRawUrl);
            }
        }
    }

    public void initView() {
        // Each flag defaults to true when the intent does not carry it.
        boolean usePlugin = getIntent().getBooleanExtra("usePlugin", true);
        boolean zoom = getIntent().getBooleanExtra("zoom", true);
        boolean useJs = getIntent().getBooleanExtra("useJs", true);

        mWebViewLayout = (FrameLayout) findViewById(R.id.container);
        mWebView = new YuntxHTML5WebView(this);
        mWebView.setIOpenFileChooser(new OnFileOpen());
        mWebView.getSettings().setJavaScriptEnabled(useJs);
        mWebView.getSettings().setBuiltInZoomControls(zoom);


        initBase();
        // A horizontal bar 3 pixels high at position 0,0 across the full width; the web view
        // drives its progress.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        mWebView.setWebViewProgressBar(progressbar);

        mWebViewLayout.addView(mWebView.getLayout());

        // Added after the web view's layout so the FrameLayout draws it on top of the page.
        mWebViewLayout.addView(progressbar);


        // Falls back to the app name when no title extra was given.
        String title;
        if (TextUtils.isEmpty(mTitle)) {
            title = getString(R.string.app_name);
        }else {
            title = mTitle;
        }
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1,
                title, this);

        WindowManager wm = (WindowManager) this.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        // 反射设置 WebView 配置回调中的 WindowManager
        try {
            Class<?> klass = WebView.class;
            Field webViewCoreObj = klass.getDeclaredField("mWebViewCore");
            Class<?> webViewCoreKlass = webViewCoreObj.getType();
            Field browserFrameObj = webViewCoreKlass.getDeclaredField("mBrowserFrame");
            Class<?> browserFrameKlass = browserFrameObj.getType();
            Field sConfigCallbackObj = browserFrameKlass.getDeclaredField("sConfigCallback");
            sConfigCallbackObj.setAccessible(true);
            Object sConfigCallback = sConfigCallbackObj.get(null);
            if (null != sConfigCallback) {
                LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "tryBindService");
                Class<?> sConfigCallbackKlass = sConfigCallbackObj.getType();

                Field mWinMgr = sConfigCallbackKlass.getDeclaredField("mWindowManager");
                mWinMgr.setAccessible(true);
                mWinMgr.set(sConfigCallback, wm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBase() {
        mWebView.setWebViewClient(new RXWebViewClient());
        mWebView.setDownloadListener(new MyDownloadStart());
        // Pages reach the CodeBoyJsInterface object through the JavaScript name "codeboy".
        mWebView.addJavascriptInterface(new CodeBoyJsInterface(this), "codeboy");
        findViewById(R.id.web_navigator).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restoreState call in onCreate.
        mWebView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers the case where onCreate finished early and never built the web
        // view.
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event ) {
        // Only the first back event of a key press is handled; auto-repeated events fall through
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // A full-screen custom view is closed before any history navigation.
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
                return true;
            }

            if(mWebView.canGoBack()) {  // 是否有上一页
                mWebView.goBack();        //返回上一页面
                // After going back, the page is reloaded one second later on the UI thread unless
                // isLeavingView is set.
                if(!isLeavingView) {
                    try {
                        ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.reload();
                            }
                        }, 1000);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            else {
                // With no history left, the back key quits the activity and the event is consumed
                // either way.
                forceQuit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The top-left button goes back or quits like the back key, but it neither closes a custom
        // view nor schedules a reload.
        if (id == R.id.btn_left) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                forceQuit();
            }
        } else if (id == R.id.btn_right) {
            controlPlusSubMenu();
        }
    }


    private void controlPlusSubMenu() {
        // The item order here must match the position checks in mOverflowItemClickListener: 0
        // send, 1 share, 2 copy link, 3 favorite.
        OverflowItem[] mItems = new OverflowItem[4];

        mItems[0] = new OverflowItem("发送给朋友");
        // set an icon
        mItems[0].setIcon(R.drawable.reco_official_account_icon_selector);

        mItems[1] = new OverflowItem("分享到同事圈");
        // set an icon
        mItems[1].setIcon(R.drawable.share_to_circle_icon_selector);

        mItems[2] = new OverflowItem("复制链接");
        // set an icon
        mItems[2].setIcon(R.drawable.plus_copy_icon_selector);

        mItems[3] = new OverflowItem("收藏");
        // set an icon
        mItems[3].setIcon(R.drawable.plus_favorite_icon_selector);
        controlPlusSubMenu(mItems, mOverflowItemClickListener, R.id.btn_right);
    }

    // listeners
    private final OnItemClickListener mOverflowItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The menu is closed before acting on the chosen item.
            closelPlusSubMenu();
            if(position == 0) {
                // type is assigned before doParseHtml is posted to the worker thread, so the
                // choice is recorded before that call can run.
                type = position;
                ECHandlerHelper handler = new ECHandlerHelper();
                handler.postRunnOnThead(new Runnable() {
                    @Override
                    public void run() {
                        doParseHtml();
                    }
                });
            }else if(position == 1) {
                type = position;
                ECHandlerHelper handler = new ECHandlerHelper();
                handler.postRunnOnThead(new Runnable() {
                    @Override
                    public void run() {
                        doParseHtml();
                    }
                });
            }else if(position == 2) {

                // For message-content or comment-page URLs, everything after the last slash is
                // replaced by the user id and a query string. For example, ".../pn/vMsgContent/42"
                // becomes ".../pn/vMsgContent/" + userId + "?vType=android&time=<current
                // millis>&isvc=1".
                if (mRawUrl.indexOf("/pn/vMsgContent/") !=-1||
                        mRawUrl.indexOf("/pn/msgComment/vComPage/") != -1) {

                    int last = mRawUrl.lastIndexOf("/");
                    // mRawUrl itself is overwritten. A later copy still matches the same path, so
                    // the part after the last slash is rebuilt with a fresh timestamp, provided
                    // the user id holds no slash.
                    mRawUrl = mRawUrl.substring(0, last + 1);
                    mRawUrl += AppMgr.getClientUser().getUserId() + "?vType=android&time=" + System.currentTimeMillis() + "&isvc=1";

                }

                // Whether or not it was rewritten, the URL goes to the clipboard and a
                // confirmation toast is shown.
                ClipboardUtils.copyFromEdit(RongXinWebViewUI.this, getString(R.string.app_pic), mRawUrl);
                ToastUtil.showMessage(R.string.app_copy_ok);

            }else if(position == 3) {
                type = position;
                ECHandlerHelper handler = new ECHandlerHelper();
                handler.postRunnOnThead(new Runnable() {
                    @Override
                    public void run() {
                        doParseHtml();
                    }
                });
            }
        }
    };


    @Override
    protected void controlPlusSubMenu(OverflowItem[] mItems, OnItemClickListener onItemClickListener, int resId) {
        // Acts as a toggle: a second tap on the anchor dismisses the open menu instead of
        // reopening it.
        if (mOverflowHelper != null) {
            if (mOverflowHelper.isOverflowShowing()) {
                mOverflowHelper.dismiss();
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Window alpha is reset to fully opaque before the drop-down is shown.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                mOverflowHelper.setOverflowItems(mItems);
                mOverflowHelper.setOnOverflowItemClickListener(onItemClickListener);
                // The menu is anchored below the view with the given id, btn_right for this
                // activity.
                View view = findViewById(resId);
                mOverflowHelper.showAsDropDown(view);
            }
        }
    }

    @Override
    protected void closelPlusSubMenu() {
        if (mOverflowHelper != null && mOverflowHelper.isOverflowShowing()) {
            mOverflowHelper.dismiss();
        }
    }

    @Override
    public void OnShareResult(String title, String desc, String url, String cdnUrl, String imageUrl) {

    }


    @Override
    public void onChangeTitle(String title, boolean isUpdateUrl) {
        TopBarView bar = getTopBarView();

        if(bar != null) {
            // Redraws the top bar with the back icon, the more-options icon on the right and the
            // new title; this class handles clicks on both buttons.
            getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt,
                    R.drawable.ic_more_vert_green, null, null, title, null, this);
        }
    }

    @Override
    public void onControlRightText(boolean isShow) {
        // Showing the right button also turns off the delayed reload after back navigation, and
        // hiding it turns that reload back on.
        isLeavingView = isShow;
        findViewById(R.id.btn_right).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
