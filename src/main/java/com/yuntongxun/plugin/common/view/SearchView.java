/*
 * Search bar that inflates its own layout, shows a clear button while the text field holds text,
 * and passes each text change on to one optional listener. Every constructor stores the context
 * and then runs init, which wires the clear button, the text watcher and an empty focus listener.
 * The clear button goes through setText(""), and setText skips the update when the field and the
 * new text are both already empty, so no change event fires then.
 */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

/**
 * 搜索栏
 * 使用此控件通过设置监听事件, 动态监听搜索内容的变化
 */
public class SearchView extends RelativeLayout {

    private TextView searchContent; // 搜索的内容
    private ImageView clear; //清除搜索内容

    private int mPadding;

    /**
     * Returns the inner text view itself, so callers can read its text or style it directly.
     */
    public TextView getSearchContent() {
        return searchContent;
    }

    private Context mContext;
    private SearchContentChangeListener listener;

    private View mRootView ;

    public SearchView(Context context) {
        super(context);

        mContext = context;
        init();

    }

    public SearchView(Context context, AttributeSet attributeset) {
        super(context,attributeset);

        mContext = context;
        init();

    }

    public SearchView(Context context, AttributeSet attributeset, int defstyle) {
        super(context,attributeset,defstyle);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view first, because findViewById can only find the children
     * after inflation.
     */
    private void init() {
        View.inflate(getContext(), R.layout.search_layout,this);
        mPadding = R.dimen.BasicPaddingSize;
        searchContent = (TextView) findViewById(R.id.tv_contact_search);
        clear = (ImageView) findViewById(R.id.search_clear);
        mRootView = findViewById(R.id.search_root) ;

        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setText("");
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {

            // Shows the clear button once there is any text, and hides it only when the text
            // became empty by removing characters; for example, deleting the last character of
            // "ab" gives an empty s with before 1, so the button goes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clear.setVisibility(View.VISIBLE);
                }else if (before > 0) {
                    clear.setVisibility(View.GONE);
                }
                // Runs after the visibility update on every change, including the one that empties
                // the field.
                if (null != listener)
                    listener.OnSearchContentChange(s ,start,before,count);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchContent.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * 设置搜索变化监听
     */
    public void setTextChangeListener(SearchContentChangeListener listener){
        // Only one listener is kept: a later call replaces the earlier one, and null turns
        // notifications off.
        this.listener = listener;
    }

    /**
     * 搜索内容变化监听
     */
    public interface SearchContentChangeListener {

        public void OnSearchContentChange(CharSequence s, int start, int before, int count) ;
    }

    /**
     * 设置hint text
     */
    public void setHintText(String hint) {

        searchContent.setHint(hint);
    }

    public void setHintText(int id) {

        searchContent.setHint(id);
    }

    /**
     *   设置搜索栏内容
     */
    public void setText(String text) {

        // Null counts as empty here, so clearing an already empty field does no setText and sends
        // no change callback.
        if(TextUtils.isEmpty(searchContent.getText()) && TextUtils.isEmpty(text))
            return;

        searchContent.setText(text);
    }

    public void setText(int textResId) {
        // The resource-id form has no empty check and always sets the text.
        searchContent.setText(textResId);
    }
}
