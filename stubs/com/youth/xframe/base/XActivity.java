// Stand-in for xframe's XActivity: sets the layout, then initData and initView.
package com.youth.xframe.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class XActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();
}
