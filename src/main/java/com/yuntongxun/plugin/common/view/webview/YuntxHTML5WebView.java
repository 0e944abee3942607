/*
 * The plug-ins' web view, in a frame of its own (getLayout): a page's full-screen view (a video)
 * shows over it until hidden, the screen's progress bar follows a page's loading and is hidden
 * once it is loaded, and a page's file choosers go to the screen (IOpenFileChooser).
 */
package com.yuntongxun.plugin.common.view.webview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yuntongxun.plugin.common.R;

/**
 * The constructor builds the frame and puts the web view inside it, so a screen adds getLayout()
 * to its views, not this view. The one ChromeClient does all the work: full screen, progress and
 * file choosers. mCustomView is the shared state. It is non-null exactly while a page's
 * full-screen view is shown, and inCustomView and hideCustomView read it.
 */
public class YuntxHTML5WebView extends WebView {

    /** Opens a chooser for a page's file input and hands the chosen files back to the callback. */
    public interface IOpenFileChooser {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
    }

    private final FrameLayout mLayout;
    private final FrameLayout mContentView;
    private final FrameLayout mCustomViewContainer;
    private final ChromeClient mChromeClient = new ChromeClient();
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private ProgressBar mProgressBar;
    private IOpenFileChooser mOpenFileChooser;

    public YuntxHTML5WebView(Context context) {
        super(context);
        // The frame is inflated with no parent, so it only appears once a screen adds getLayout()
        // somewhere.
        mLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
        mContentView = (FrameLayout) mLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mLayout.findViewById(R.id.fullscreen_custom_content);
        // The web view fills main_content. The sibling fullscreen_custom_content is where a page's
        // full-screen view is placed.
        mContentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Full screen, progress and file choosers all rely on this client. A later
        // setWebChromeClient call on this view would replace it.
        setWebChromeClient(mChromeClient);
    }

    /** The frame that holds the web view and a page's full-screen view. */
    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setIOpenFileChooser(IOpenFileChooser chooser) {
        mOpenFileChooser = chooser;
    }

    public void setWebViewProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        // This takes the same path as a page leaving full screen, so the page is also told through
        // its saved callback. When no full-screen view shows, it does nothing.
        mChromeClient.onHideCustomView();
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one full-screen view is allowed at a time. A second request is turned down at
            // once by telling the page that its view was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            // The content is hidden while the container is shown, so the full-screen view gets the
            // frame's whole area.
            mContentView.setVisibility(View.GONE);
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }
            mCustomViewContainer.removeView(mCustomView);
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomView = null;
            mContentView.setVisibility(View.VISIBLE);
            // The page is told it left full screen last, after the web view is visible again.
            mCustomViewCallback.onCustomViewHidden();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. For example, 40 shows the bar at 40 and keeps it
                // visible, 100 hides it, and a new load's lower value shows it again.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // This returns false when no chooser is set or the chooser declines, so the web view
            // treats the request as not handled. A chooser that returns true must later answer
            // filePathCallback.
            return mOpenFileChooser != null
                    && mOpenFileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        // Web views before Android 5 call these, by name, for a file input.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mOpenFileChooser != null) {
                mOpenFileChooser.openFileChooser(uploadMsg);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mOpenFileChooser != null) {
                mOpenFileChooser.openFileChooser(uploadMsg, acceptType);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (mOpenFileChooser != null) {
                mOpenFileChooser.openFileChooser(uploadMsg, acceptType, capture);
            }
        }
    }
}
