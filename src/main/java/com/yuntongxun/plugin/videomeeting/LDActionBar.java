/*
 * A title bar view that inflates its own layout, shows an optional navigation button and title,
 * and keeps a row of action buttons. Each button carries its Action as the view tag and uses this
 * bar as its click listener, so onClick reads the tag back and calls performAction. Every
 * constructor runs initView first, which is what lets setTitle, setNavAction and addAction use the
 * child views.
 */
package com.yuntongxun.plugin.videomeeting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 多人视频会议通话--- ActionBar
 */
public class LDActionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Describes one bar button: getDrawable supplies the image or background, getText an optional
     * label (null means icon only), and performAction runs on click.
     */
    public static interface Action {
        String getText();
        Drawable getDrawable();
        void performAction(View view);
    }

    /**
     * Text-only counterpart of Action; onClick also dispatches it when it is found as a view tag.
     */
    public static interface TextAction {
        String getText();
        void performAction(View view);
    }


    /**
     * Navigation action that finishes the given activity; getDrawable yields null when no activity
     * was given.
     */
    public static class BackAction implements Action {

        Activity mActivity = null;

        public BackAction(Activity activity) {
            mActivity = activity;
        }

        public Drawable getDrawable() {
            return mActivity == null ? null : mActivity.getResources().getDrawable(R.drawable.ld_action_back);
        }

        public void performAction(View view) {
            mActivity.finish();
        }

        @Override
        public String getText() {
            return null;
        }
    }

    private TextView mTitleView;
    private ImageButton mActionNav;
    /**
     * Label of the most recently inflated action item; each inflateAction call overwrites it.
     */
    private TextView mLabelView;
    private LinearLayout mActionsView;

    public LDActionBar(Context context) {
        super(context);
        initView();
    }

    public LDActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LDActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Inflates the bar layout into this view; the three lookups must be done before any setter or
     * addAction call, since those use the fields without null checks.
     */
    private void initView() {
    	
        inflate(getContext(), R.layout.ld_action_bar, this);

        mActionNav = (ImageButton) findViewById(R.id.action_navi);
        mTitleView = (TextView) findViewById(R.id.action_title);
        mActionsView = (LinearLayout) findViewById(R.id.actionbar_actions);
    }

    public void addAction(Action action) {
        // Using the child count as index appends after existing actions, e.g. with two actions
        // present the new one goes to index 2.
        final int index = mActionsView.getChildCount();
        addAction(action, index);
    }

    public void addAction(Action action, int index) {
        mActionsView.addView(inflateAction(action), index);
    }

    public void addActionView(View actionView) {
        final int index = mActionsView.getChildCount();
        mActionsView.addView(actionView, index);
    }

    public void removeAllActions() {
        mActionsView.removeAllViews();
    }


    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the navigation button with the action's drawable and routes its clicks through onClick
     * via the tag; action must not be null.
     */
    public void setNavAction(Action action) {
        mActionNav.setOnClickListener(this);
        mActionNav.setTag(action);
        mActionNav.setImageDrawable(action.getDrawable());
        mActionNav.setVisibility(View.VISIBLE);
    }
    

    private View inflateAction(Action action) {
    	View view = View.inflate(getContext(),R.layout.ld_actionbar_item, null);
    	mLabelView = (TextView) view.findViewById(R.id.actionbar_item);

        // The drawable is always applied as background; text size and colour are set only when a
        // label exists, so icon-only items keep the layout defaults.
        mLabelView.setBackgroundDrawable(action.getDrawable());
        if(action.getText() != null ) {
        	mLabelView.setText(action.getText());
        	mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.HintTextSize));
        	mLabelView.setTextColor(getResources().getColorStateList(R.color.ld_title_bar_btn_color));
        }
        
        view.setTag(action);
        view.setOnClickListener(this);
        return view;
    }


    /**
     * Action is checked before TextAction, so an object implementing both runs once through the
     * Action branch; views with any other tag are ignored.
     */
    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();
        if (tag instanceof Action) {
            Action action = (Action) tag;
            action.performAction(view);
            return;
        }else if(tag instanceof TextAction) {
        	TextAction action = (TextAction) tag;
        	action.performAction(view);
        	return;
        }
    }

}
