/*
 * Lets the user search colleagues by keyword and act on a result. initViews finds the views,
 * attaches usersAdapter to the list and registers the handlers. The search button clears the list
 * and calls the search API through the NovateInit client, and a successful response replaces the
 * adapter data. Tapping a result opens a colleague page, starts a voice or video call, or opens
 * the dialer, depending on the intent's mode string key and the user's online flag. No presenter
 * is involved; the network work is done here directly.
 */
package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.adapter.GroupCallPersonAdapter;
import com.taltetec.safetycontrol.adapter.SingleCallAdapter;
import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.ToastUtil;
import com.youth.xframe.XFrame;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.widget.XToast;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.plugin.voip.Voip;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonActivity extends BaseActivity {

    EditText mSearchEt;
    RecyclerView mRecyclerView;
    LinearLayout mButtonLL;
    TextView tv_meeting_add, tv_meeting_begin;
    Button btn_searchperson;
    RelativeLayout rl_back;

    NovateInit novate;
    HttpApi mHttpApi;
    /**
     * key is the launch mode read once in initVariables, and the values tested here are
     * singlecall, singlevideo and contact; searchKey holds the text of the latest search.
     */
    private String searchKey, key;
    private SingleCallAdapter mSingleCallAdapter;
    private GroupCallPersonAdapter mGroupCallPersonAdapter;
    private ArrayList<String> newNameList = new ArrayList<>();
    private ArrayList<String> newNumberList = new ArrayList<>();
    private ArrayList<String> newStatusList = new ArrayList<>();
    private ArrayList<String> newMcList = new ArrayList<>();
    private ArrayList<String> newPhoneList = new ArrayList<>();
    private List<String> personList = new ArrayList<>();
    /**
     * Backing list shared with usersAdapter; a successful search swaps in the response list and
     * hands that same list to the adapter.
     */
    private List<CompanyUserEntity.DataBean> userList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_searchperson;
    }

    @Override
    protected IPersenter getPersenter() {
        // Returning null gives this screen no presenter; requests go through novate instead.
        return null;
    }

    @Override
    protected void initVariables() {
        novate = new NovateInit(XFrame.getContext());
        mHttpApi = novate.getmHttpApi();
        // initViews and the item click handler read key, so it has to be set before either of them
        // runs.
        key = this.getIntent().getExtras().getString("key");


    }

    @Override
    protected void initViews() {
        mSearchEt = (EditText) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_searchperson);
        mButtonLL = (LinearLayout) findViewById(R.id.ll_meeting_button);
        btn_searchperson = (Button) findViewById(R.id.btn_searchperson);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        tv_meeting_add = (TextView) findViewById(R.id.tv_meeting_add);
        tv_meeting_begin = (TextView) findViewById(R.id.tv_meeting_begin);

        //设置RecyclerView布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(XFrame.getContext()));
        // usersAdapter is a field created at construction, after userList because field
        // initialisers run in declaration order, so it already exists here even though it is
        // declared at the end of the class.
        mRecyclerView.setAdapter(usersAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(XFrame.getContext(), DividerItemDecoration.VERTICAL));


        // The three one-to-one modes hide the meeting button row; any other key leaves the row as
        // the layout defines it.
        if ("singlecall".equals(key)) {
            mButtonLL.setVisibility(View.GONE);
        } else if ("singlevideo".equals(key)) {
            mButtonLL.setVisibility(View.GONE);
        }else if("contact".equals(key)){
            mButtonLL.setVisibility(View.GONE);
        }

        btn_searchperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search starts from an empty list, so results from an earlier search
                // disappear from the screen even if this request then fails.
                newNameList.clear();
                newNumberList.clear();
                newStatusList.clear();
                newMcList.clear();
                newPhoneList.clear();
                userList.clear();
                usersAdapter.notifyDataSetChanged();
                searchKey = mSearchEt.getText().toString();
                // An empty keyword only shows a prompt, and no request is sent.
                if (XEmptyUtils.isEmpty(searchKey)) {
                    ToastUtil.showShort(XFrame.getContext(), "请输入搜索关键字");
                } else {
                    novate.getNovate().call(mHttpApi.getSearchUserList(searchKey), new
                            MyBaseSubscriber<CompanyUserEntity>(XFrame.getContext()) {
                                @Override
                                public void onError(com.tamic.novate.Throwable e) {
                                    ToastUtil.showShort(XFrame.getContext(), "搜索失败");

                                }

                                @Override
                                public void onNext(CompanyUserEntity companyUserEntity) {


                                    // The result code string picks the branch. 200 shows the data
                                    // and 500 changes nothing. 0 or any other code shows a
                                    // no-such-user notice when the list is empty.
                                    String msg = companyUserEntity.getResult();

                                    if("200".equals(msg)){
                                        userList.clear();
                                        // Assigning the response list to userList and passing it
                                        // to setNewData keeps the field and the adapter on one
                                        // list, so the next search's clear empties what is
                                        // displayed.
                                        userList=companyUserEntity.getData();
                                        usersAdapter.setNewData(userList);
                                        usersAdapter.notifyDataSetChanged();
                                    }else if(msg.equals("500")){

                                    }else if(msg.equals("0")){
                                        if(userList.size() == 0){
                                            usersAdapter.notifyDataSetChanged();
                                            XToast.info("没有该用户");
                                        }

                                    }else{
                                        // setNewData with the current empty list keeps the adapter
                                        // on that same list object before the notice is shown.
                                        if(userList.size() == 0){
                                            usersAdapter.setNewData(userList);
                                            usersAdapter.notifyDataSetChanged();
                                            XToast.info("没有该用户");
                                        }
                                    }


                                }

                            });
                }

            }

        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        usersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own data, which after setNewData is the same list object as
                // userList.
                CompanyUserEntity.DataBean userEntity=(CompanyUserEntity.DataBean)adapter.getData().get(position);
                String name =userEntity.getRealname();
                String username =userEntity.getUsername();
                String sip=userEntity.getUser_sip();
                String phone=userEntity.getMobilePhone();
                String status=userEntity.getApp_login_status();

                // The stored login name defaults to the string null, so with no saved name the
                // comparison fails for ordinary usernames and only contact mode opens the
                // colleague page.
                String localName = (String) XPreferencesUtils.get("USERNAME", "null");
                // Tapping one's own entry, or any result in contact mode, opens the colleague page
                // with the whole record serialised into the bundle.
                if(localName.equals(username)||"contact".equals(key)){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",userEntity);
                    AppUtils.jump(XFrame.getContext(), ColleagueActivity.class,bundle);
                }else{

                    //判断用户是否在线
                    if("Y".equals(status)){
                        if ("singlecall".equals(key)) {

                            Voip.startCallAction(mContext, ECVoIPCallManager.CallType.VOICE, name, sip, null, false);
                        } else if ("singlevideo".equals(key)) {
                            Voip.startCallAction(mContext, ECVoIPCallManager.CallType.VIDEO, name, sip, null, false);
                        }
                    }else{
                        //调用拨号跳转
                        junpToCall(phone);
                    }
                }

            }
        });
    }

    /**
     * The number is wrapped in a tel: URI for ACTION_DIAL, which opens the dialer with the number
     * filled in but does not place the call.
     */
    private void junpToCall(String tel){
        XToast.info("该用户不在线,跳转拨号");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initDataAndLoadData() {

    }

    /**
     * Draws one row per user, showing the real name and an online or offline icon chosen from the
     * same Y flag used for calls. The constructor ignores layoutResId and always inflates
     * item_text_people.
     */
    public class UsersAdapter extends BaseQuickAdapter<CompanyUserEntity.DataBean, BaseViewHolder> {
        public UsersAdapter(int layoutResId, List data) {
            super(R.layout.item_text_people, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyUserEntity.DataBean item) {
            helper.setText(R.id.tv_company_peoplename, item.getRealname());

            String status = item.getApp_login_status();

            if("Y".equals(status)){
                helper.setBackgroundRes(R.id.iv_showpeople_online, R.drawable.person_online);
            }else{
                helper.setBackgroundRes(R.id.iv_showpeople_online, R.drawable.person_outline);
            }

        }
    }

    /**
     * Built with userList as its data, so clearing that list in the search handler empties the
     * rows once notifyDataSetChanged runs.
     */
    UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people, userList);

}
