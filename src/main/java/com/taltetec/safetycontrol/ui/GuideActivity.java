/*
 * Acts as a fullscreen start screen that always forwards to LoginChangeActivity. If the "ISCHECK"
 * preference is false or unset it waits two seconds on a background thread first, otherwise it
 * jumps at once. A launcher start that is not the task root finishes immediately, so an already
 * running task is shown instead.
 */
package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.MyBaseActivity;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.youth.xframe.utils.XPreferencesUtils;

public class GuideActivity extends MyBaseActivity {

    String passWord;
    String userId;
    private String userName;
    private String userSip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        super.onResume();
        // A launcher MAIN intent arriving while other activities already sit below this one in the
        // task means the app is running, so this screen closes.
        if (!isTaskRoot()) {

            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {

                    finish();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前activity是全屏显示。
        getWindow().setFlags(flag, flag);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initEndData() {
        super.initEndData();
        // A missing preference counts as false, so the first run takes the delayed path.
        boolean isCheck = (boolean) XPreferencesUtils.get("ISCHECK", false);
        if (!isCheck) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The delay runs on a separate thread, so the UI thread is not blocked
                        // while the screen is shown.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // The jump sits in finally, so it still happens if the sleep is
                        // interrupted.
                        AppUtils.jump(GuideActivity.this, LoginChangeActivity.class, 2);
                    }

                }
            };
            thread.start();
        } else {
            // With ISCHECK already true there is no delay and the jump happens on the calling
            // thread.
            AppUtils.jump(GuideActivity.this, LoginChangeActivity.class, 2);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
