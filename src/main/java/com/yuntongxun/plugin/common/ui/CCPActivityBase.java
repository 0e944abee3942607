/*
 * The frame of a plug-in screen or fragment: its title bar (the layout the view names) over its
 * content (the layout getLayoutId names, else getContentLayoutView), with a layer over the content
 * that back hides first; the title shown in the bar, and the soft keyboard of the frame.
 */
package com.yuntongxun.plugin.common.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

/**
 * The subclass supplies getLayoutId and may override the hooks. init must run first: until then
 * the frame, title bar and context are null, so the title methods return or change nothing and the
 * keyboard methods do nothing. onDestroy clears the context again, which turns the keyboard
 * methods off.
 */
public abstract class CCPActivityBase implements ViewInterface {

    private static final String TAG = "RongXin.CCPActivityBase";

    /** The whole frame: the title bar, the content and the layer over it. */
    public View mBaseLayoutView;
    /** The layer over the content. */
    public View mTransLayerView;
    private View mTopBarView;
    private View mContentView;
    private Context mContext;

    public void init(Context context, int titleLayoutId) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The frame is inflated with no parent, so the caller must attach mBaseLayoutView itself,
        // as BaseECSuperActivity does with setContentView.
        mBaseLayoutView = inflater.inflate(R.layout.ytx_ccp_activity, null);
        mTransLayerView = mBaseLayoutView.findViewById(R.id.ccp_trans_layer);
        ViewGroup root = (ViewGroup) mBaseLayoutView.findViewById(R.id.ccp_root_view);
        // The title bar is inflated against root so it gets that parent's layout params, but it is
        // not attached there. It is then added at index 0 so it comes before the content inside
        // the root.
        mTopBarView = inflater.inflate(titleLayoutId, root, false);
        root.addView(mTopBarView, 0);
        ViewGroup content = (ViewGroup) mBaseLayoutView.findViewById(R.id.ccp_content_fl);
        // A positive getLayoutId wins, and getLayoutId is called again to inflate it. Zero or a
        // negative value falls back to getContentLayoutView, which returns null here, and then the
        // content frame stays empty.
        mContentView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), content, false) : getContentLayoutView();
        if (mContentView != null) {
            content.addView(mContentView);
        }
        LogUtil.d(TAG, "init " + getClassName());
        // Both hooks run only after the title bar and content are in place, so
        // onBaseContentViewAttach can already find their views in the frame it is given.
        onBaseContentViewAttach(mBaseLayoutView);
        onInit();
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onBaseContentViewAttach(View view) {
    }

    @Override
    public View getContentLayoutView() {
        return null;
    }

    public View getTopBarView() {
        return mTopBarView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setActionBarTitle(CharSequence text) {
        TextView title = titleView();
        if (title != null) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }

    public CharSequence getActionBarTitle() {
        TextView title = titleView();
        return title == null ? null : title.getText();
    }

    private TextView titleView() {
        // The title is the btn_middle view of the title bar. This returns null before init, or
        // when the bar has no view with that id.
        return mTopBarView == null ? null : (TextView) mTopBarView.findViewById(R.id.btn_middle);
    }

    /** Back hides the layer over the content when it shows; whether the key was used. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back counts, and only while the layer shows. Every other key, and
        // back without the layer, returns false so the caller handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && mTransLayerView != null && mTransLayerView.getVisibility() == View.VISIBLE) {
            mTransLayerView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void onResume() {
        LogUtil.d(TAG, "onResume " + getClassName());
    }

    public void onPause() {
        // The keyboard is closed each time the owner pauses, so it does not stay up over the next
        // screen.
        hideSoftKeyboard();
    }

    public void onDestroy() {
        // Once the context is cleared, inputMethodManager returns null and the three keyboard
        // methods below do nothing.
        mContext = null;
    }

    public void toggleSoftInput() {
        InputMethodManager imm = inputMethodManager();
        if (imm != null) {
            // No show flags are passed, and with HIDE_NOT_ALWAYS the toggle does not hide a
            // keyboard that was shown forced.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void displaySoftKeyboard() {
        InputMethodManager imm = inputMethodManager();
        // The keyboard is requested for whichever view inside the frame has focus. With no focused
        // view, nothing happens.
        View focus = mBaseLayoutView == null ? null : mBaseLayoutView.findFocus();
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = inputMethodManager();
        if (imm != null && mBaseLayoutView != null) {
            // Hiding goes by the frame's window token, so it works whichever view inside the frame
            // has focus.
            imm.hideSoftInputFromWindow(mBaseLayoutView.getWindowToken(), 0);
        }
    }

    private InputMethodManager inputMethodManager() {
        return mContext == null ? null : (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
