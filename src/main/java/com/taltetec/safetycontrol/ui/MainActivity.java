/*
 * Hosts the main screen, where a bottom radio group switches one fragment container between a
 * web-based first page, video, contacts and profile pages. On start it reads an optional indexUrl
 * extra into a static, asks for coarse location, starts and binds SendOnLineService, runs the
 * binder's periodTask once connected, and shows a one-time battery whitelist prompt. Static fields
 * hold the fragment manager and the bottom bar so that addFristFragment, showBottom and hideBottom
 * can be called statically. Back presses go first into the first page's web history, then to a
 * press-twice check.
 */
package com.taltetec.safetycontrol.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.BackHandledFragment;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.persenter.main.MainContract;
import com.taltetec.safetycontrol.persenter.main.MainPersenter;
import com.taltetec.safetycontrol.service.SendOnLineService;
import com.taltetec.safetycontrol.utils.ToastUtil;
import com.mabeijianxi.smallvideorecord2.Log;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.xdandroid.hellodaemon.IntentWrapper;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.widget.XToast;
import com.yuntongxun.plugin.videomeeting.conf.Video;
import com.yuntongxun.plugin.voicemeeting.Voice;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainContract.Persenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.rbtn_mainpage)
    RadioButton mMainPage;
    @BindView(R.id.rbtn_video)
    RadioButton mVideo;
    @BindView(R.id.rbtn_contacts)
    RadioButton mContacts;
    @BindView(R.id.rbtn_me)
    RadioButton mMe;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * Time of the last exitData toast; it starts at zero, so the first call always only shows the
     * toast.
     */
    private long exitTime;
    Socket mSocket;
    BufferedReader mIn;
    PrintWriter mOut;
    private BackHandledFragment mBackHandedFragment;
    private boolean hadIntercept;
    String textLine;

    static FragmentManager fm;
    static FrameLayout mFl_mainactivity_bottom;

    public static List<Voice> oldUsersVoice = new ArrayList<>();
    public static List<Video> oldUsersVideo = new ArrayList<>();
    public static List<CompanyUserEntity.DataBean> mUserEntityList = new ArrayList<>();//通信录数据
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    private String role;
    /**
     * Stays null until onServiceConnected runs.
     */
    private SendOnLineService.SendOlineBinder sendOlineBinder;

    public static String indexUrl = "";//首页跳转url；

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast holds only if the service returns a SendOlineBinder from onBind; periodTask
            // starts only once the binding is live.
            sendOlineBinder = (SendOnLineService.SendOlineBinder) service;
            sendOlineBinder.periodTask();

        }
    };

    /**
     * Reused by the home tab in onCheckedChanged, whereas addFristFragment builds a fresh
     * FirstFragment on each call.
     */
    FirstFragment mFirstFragment = new FirstFragment();

    public static MainActivity getInstance() {
        MainActivity instance = new MainActivity();
        return instance;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected MainContract.Persenter getPersenter() {
        return new MainPersenter(mContext, this);
    }

    @Override
    protected void initVariables() {
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());//获取极光注册id
        //输出registrationId
        Log.e("Jpush极光RegID", registrationId + "");
        // addFristFragment, a static method, reads this field and throws a NullPointerException if
        // it is still unset.
        fm = getSupportFragmentManager();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the intent has extras but no indexUrl key, getString returns null, so indexUrl
            // becomes null rather than "".
            indexUrl = extras.getString("indexUrl");
        }
        // Any exception from the permission check, service start, binding or whitelist prompt is
        // only logged, so the activity still opens, possibly without the background service.
        try {
            checkPermission();//权限申请

            Intent intent = new Intent(mContext, SendOnLineService.class);
            DaemonEnv.startServiceMayBind(SendOnLineService.class);
            // Flags of 0 mean this bind does not create the service; it relies on
            // startServiceMayBind having started it.
            bindService(intent, connection, 0);

            isFirst();
            Log.e("DaemonEnv_启动正常");
        } catch (Exception e) {
            Log.e("DaemonEnv_启动异常");
        }

    }

    /**
     * Runtime permission checks exist only from API 23; on older versions nothing is done. The
     * request's result arrives asynchronously and is not awaited here.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int accessCoarseLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
            if (accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast appears only after an earlier denial, and the request is
                // made either way.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    Toast.makeText(getApplicationContext(), "自Android 6.0开始需要打开位置权限", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
                return;
            }
        }
    }


    /**
     * The isfer flag defaults to true, so the whitelist prompt shows on the first run only; commit
     * writes the false value synchronously.
     */
    private void isFirst() {
        SharedPreferences shared = getSharedPreferences("is", MODE_PRIVATE);
        boolean isfer = shared.getBoolean("isfer", true);
        SharedPreferences.Editor editor = shared.edit();
        if (isfer) {
            IntentWrapper.whiteListMatters(this, "轨迹跟踪服务的持续运行");
            editor.putBoolean("isfer", false);
            editor.commit();
        }

    }

    @Override
    protected void initViews() {
        mFl_mainactivity_bottom = (FrameLayout) findViewById(R.id.fl_mainactivity_bottom);
        initRadioGroup();
        addFristFragment();
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initDataAndLoadData() {

    }

    /**
     * commitAllowingStateLoss lets this run even after state is saved, and in that case the swap
     * is not kept on restore.
     */
    public static void addFristFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        FirstFragment firstFragment = new FirstFragment();
        transaction.replace(R.id.ll_fragment, firstFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initRadioGroup() {
        mMainPage.setSelected(true);
        mMainPage.setPadding(0, 25, 0, 10);
        // An empty USERSIP preference hides the video tab completely; each visible tab gets 25 px
        // top and 10 px bottom padding.
        String userSip = (String) XPreferencesUtils.get("USERSIP", "");
        if (XEmptyUtils.isEmpty(userSip)) {
            mVideo.setVisibility(View.GONE);
        } else {
            mVideo.setPadding(0, 25, 0, 10);
        }
        mContacts.setPadding(0, 25, 0, 10);
        mMe.setPadding(0, 25, 0, 10);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // This local manager shadows the static fm.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each case marks exactly one tab as selected and swaps its fragment into ll_fragment; an
        // unmatched id leaves the transaction empty, so committing it changes nothing.
        switch (checkedId) {

            case R.id.rbtn_mainpage://首页
                mMainPage.setSelected(true);
                mVideo.setSelected(false);
                mContacts.setSelected(false);
                mMe.setSelected(false);

                transaction.replace(R.id.ll_fragment, mFirstFragment);
                break;
            case R.id.rbtn_video://视频
                mMainPage.setSelected(false);
                mVideo.setSelected(true);
                mContacts.setSelected(false);
                mMe.setSelected(false);


                Fragment videoFragment = SecondFragment.getInstance();
                transaction.replace(R.id.ll_fragment, videoFragment);
                break;
            case R.id.rbtn_contacts://通讯录
                mMainPage.setSelected(false);
                mVideo.setSelected(false);
                mContacts.setSelected(true);
                mMe.setSelected(false);

                Fragment communication = ThirdFragment.getInstance();
                transaction.replace(R.id.ll_fragment, communication);
                break;
            case R.id.rbtn_me://我的
                mMainPage.setSelected(false);
                mVideo.setSelected(false);
                mContacts.setSelected(false);
                mMe.setSelected(true);
                Fragment forthFragment = ForthFragment.getInstance();
                transaction.replace(R.id.ll_fragment, forthFragment);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initVariables.
        unbindService(connection);
    }

    //退出程序
    public void exitData() {

        // Example: with exitTime 0 the first press shows the toast; a press 1500 ms later falls
        // inside 2000 ms, so it finishes the activity and ends the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort(mContext, "再次点击退出程序~");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Time of the last back press that only showed the toast; 0 means there has been none yet.
     */
    long currentMiles = 0l;

    @Override
    public void onBackPressed() {
        // Any page other than FirstFragment skips the web history and goes straight to the
        // press-twice check.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        if (!(shown instanceof FirstFragment)) {
            pressTwicesFinish();
            return;
        }
        FirstFragment mFirstFragment = (FirstFragment) shown;
        mFirstFragment.getUrl();
        // The URL is read before back() runs, so the checks below test the page being left, not
        // the one being returned to.
        String currentUrl = mFirstFragment.getCurrentUrl();
        String knowledge = "app/getKnowList.do";
        String home = "/app/loginUrl.do?userName=";
        // back() both navigates and reports the result: true means the web view went back one
        // page. Leaving the knowledge list or the login URL then rebuilds the first page as a new
        // FirstFragment.
        boolean isback = mFirstFragment.mAgentWeb.back();
        if (isback) {
            boolean isKnowledge = currentUrl.contains(knowledge);
            boolean isHome = currentUrl.contains(home);

            if (isKnowledge) {
                //返回首页
                addFristFragment();
            } else if (isHome) {
                //返回登录
                addFristFragment();
            }
        } else {
            // With no web history left, the bottom bar is shown again, since hideBottom may have
            // hidden it, before the press-twice check.
            mFl_mainactivity_bottom.setVisibility(View.VISIBLE);
            pressTwicesFinish();
        }


    }

    private void pressTwicesFinish() {
        long pressLong = System.currentTimeMillis();
        // The currentMiles != 0 test keeps the very first press from counting. Example: presses at
        // t and t+800 ms move the task to the background, while a press at t+1200 ms only resets
        // the timer. Unlike exitData, the process keeps running.
        if (pressLong - currentMiles <= 1000 && currentMiles != 0) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            moveTaskToBack(true); // true对任何Activity都适用
        } else {
            XToast.info("再次点击退出程序~");
            currentMiles = pressLong;
        }
    }

    /**
     * Both methods assume initViews has already stored the bottom bar in the static field.
     */
    public static void showBottom() {
        mFl_mainactivity_bottom.setVisibility(View.VISIBLE);
    }

    public static void hideBottom() {
        mFl_mainactivity_bottom.setVisibility(View.GONE);
    }

}
