/*
 * The title bar of the plug-ins' screens: a left and a right button (an icon, a word or both), the
 * title and a subtitle. A button given neither icon nor word is hidden; the buttons report their
 * taps to the screen's listener.
 */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

public class TopBarView extends RelativeLayout {

    private TextView mLeftButton;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mRightButton;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_view_top_bar, this);
        mLeftButton = (TextView) findViewById(R.id.btn_left);
        mTitle = (TextView) findViewById(R.id.btn_middle);
        mSubTitle = (TextView) findViewById(R.id.btn_middle_sub);
        mRightButton = (TextView) findViewById(R.id.btn_right);
    }

    /**
     * @param type the bar's style: the screens all give 1, the one style there is
     * @param leftResid the left button's icon, or -1 for none
     * @param rightResid the right button's icon, or -1 for none
     */
    public void setTopBarToStatus(int type, int leftResid, int rightResid, String title, View.OnClickListener listener) {
        setTopBarToStatus(type, leftResid, rightResid, null, null, title, null, listener);
    }

    public void setTopBarToStatus(int type, int leftResid, int rightResid, String leftText, String rightText,
                                  String title, String subTitle, View.OnClickListener listener) {
        setButton(mLeftButton, leftResid, leftText, listener);
        setButton(mRightButton, rightResid, rightText, listener);
        mTitle.setText(title);
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    private static void setButton(TextView button, int resid, String text, View.OnClickListener listener) {
        if (resid <= 0 && text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setCompoundDrawablesWithIntrinsicBounds(Math.max(resid, 0), 0, 0, 0);
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
