/*
 * Lets the user pick more people to invite into a running voice or video meeting and returns them
 * to the calling screen. Companies are fetched first and shown as expandable rows. Expanding a row
 * fetches that company's users once, keeps only online ones and caches them by row position.
 * Tapping an online user toggles that user's SIP account in personList. The invite button turns
 * personList into Voice or Video objects, depending on meetingType, and returns them under the
 * extra "list". People already in the meeting, passed in as oldVoiceUsers or oldVideoUsers, are
 * shown as checked and their rows are not clickable.
 */
package com.taltetec.safetycontrol.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.adapter.GroupCallPersonAdapter;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.AllCompanyEntity;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.widget.MyDecoration;
import com.youth.xframe.XFrame;
import com.youth.xframe.base.XActivity;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.widget.XToast;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.videomeeting.conf.Video;
import com.yuntongxun.plugin.voicemeeting.Voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MeetingInviteActivity extends XActivity {


    private RecyclerView listView;
    /**
     * Accounts already in a voice meeting. They are replaced in initData by the "oldVoiceUsers"
     * intent extra and matched against each user's SIP account in isContainVoiceUser.
     */
    private List<Voice> oldVoiceUsers = new ArrayList<>();
    private List<Video> oldVideoUsers = new ArrayList<>();
    /**
     * Cache of online users per company, keyed by the company row's adapter position rather than
     * company id. Reordering or replacing the company list therefore leaves entries pointing at
     * whatever row now sits at that position.
     */
    HashMap<Integer, List<CompanyUserEntity.DataBean>> companyWithPeopleMap  = new HashMap<>();
    private List<String> mNameList = new ArrayList<>();
    private List<String> mNumberList = new ArrayList<>();

    private Button btn_invite;
    Dialog dialog;
    /**
     * Mirrors personList with the user objects themselves; entries are added and removed in the
     * same click handler that edits personList.
     */
    List<CompanyUserEntity.DataBean> tmpSelectedUser = new ArrayList<>();
    /**
     * SIP accounts of the users selected in this screen, in click order. This is the only input
     * the invite button reads.
     */
    private List<String> personList = new ArrayList<>();
    /**
     * 1 selects voice (Voice objects, oldVoiceUsers) and 2 selects video. The result builder
     * handles only these two values, while the row renderer treats anything other than 1 as video.
     */
    private int meetingType = 1;
    List<AllCompanyEntity.DataBean> mAllCompanyEntities = new ArrayList<>();
    NovateInit novateInit = new NovateInit(XFrame.getContext());
    private TextView mTitle;
    private RelativeLayout mBack;
    protected CompositeSubscription mCompositeSubscription;
    protected Activity mContext;
    private GroupCallPersonAdapter mGroupCallPersonAdapter;

    /**
     * Created during field initialisation around the same list instance as mAllCompanyEntities.
     * getAllCompany later swaps that field for the server's list and hands the new list to the
     * adapter.
     */
    CompanyAdapter companyAdapter = new CompanyAdapter(R.layout.item_text_company,mAllCompanyEntities);

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_invite;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending per-company user requests from calling back into a destroyed
        // activity.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mCompositeSubscription = new CompositeSubscription();
        // One loading dialog is shared by every per-company user request. It is shown before each
        // request and dismissed in both the error and success callbacks.
        dialog = DialogUtils.LoadingDialog(mContext);

        // Defaults to voice (1) when the caller passes no "meetingType".
        meetingType = getIntent().getIntExtra("meetingType",1);
        oldVoiceUsers = getIntent().getParcelableArrayListExtra("oldVoiceUsers");
        oldVideoUsers = getIntent().getParcelableArrayListExtra("oldVideoUsers");
    }

    @Override
    public void initView() {
        mTitle = (TextView) findViewById(R.id.tv_main_title);
        listView = (RecyclerView) findViewById(R.id.rv_pop_add_choosegroup);
        btn_invite = (Button) findViewById(R.id.btn_add_start);
        mBack = (RelativeLayout) findViewById(R.id.iv_back);
        mTitle.setText("邀请成员");

        listView.setLayoutManager(new LinearLayoutManager(XFrame.getContext()));
        listView.addItemDecoration(new MyDecoration(XFrame.getContext(), 1));
        listView.setAdapter(companyAdapter);

        // Runs after the adapter is attached, so the server's company list only has to replace the
        // adapter data.
        getAllCompany();

        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("meeting", ""+String.valueOf(personList));
                // With nothing selected the button does nothing: no result is set and the screen
                // stays open.
                if (personList.size() != 0) {
                    Intent intent = new Intent();
                    // Each non-empty SIP account becomes one entry with outCall false. For
                    // example, personList ["1001", ""] yields a single Voice for "1001".
                    if (meetingType == 1) {
                        ArrayList<Voice> voiceList = new ArrayList<>();
                        Voice voice;
                        for (int i = 0; i < personList.size(); i++) {
                            String item = personList.get(i);
                            if (!TextUtil.isEmpty(item)) {
                                voice = new Voice();
                                voice.setAccount(item);
                                voice.setOutCall(false);
                                voiceList.add(voice);
                            }
                        }
                        intent.putParcelableArrayListExtra("list", voiceList);
                        setResult(Activity.RESULT_OK, intent);
                    }else if(meetingType == 2){
                        ArrayList<Video> videoList = new ArrayList<>();
                        Video video;
                        for (int i = 0; i < personList.size(); i++) {
                            String item = personList.get(i);
                            if (!TextUtil.isEmpty(item)) {
                                video = new Video();
                                video.setAccount(item);
                                video.setOutCall(false);
                                videoList.add(video);
                            }
                        }
                        intent.putParcelableArrayListExtra("list", videoList);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    // For a meetingType other than 1 or 2 the screen still closes, but with no
                    // result set, so the caller sees the default cancelled result.
                    finish();
                }
            }
        });



        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                AllCompanyEntity.DataBean mAllCompanyEntity = new AllCompanyEntity.DataBean();
                mAllCompanyEntity = (AllCompanyEntity.DataBean) adapter.getItem(position);
                RecyclerView rv_list_people = (RecyclerView) view.findViewById(R.id.rv_list_people);
                rv_list_people.addItemDecoration(new MyDecoration(XFrame.getContext(), 1));
                ImageView ivShowPeople = (ImageView) view.findViewById(R.id.iv_company_showpeople);
                // Flipping isShow and redrawing the whole list makes CompanyAdapter.convert either
                // load or reuse this company's users.
                mAllCompanyEntity.setShow(!mAllCompanyEntity.isShow());
                companyAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the items of str2 that also occur in str1, in str2's order and keeping str2's
     * duplicates: str1 [a, b] and str2 [b, c, b] give [b, b].
     */
    public List getTheSameSection(List<String> str1,List<String> str2){
        List<String> list = new ArrayList<>();
        for(String str:str2){
            if(str1.contains(str)){
                list.add(str);
            }
        }
        return  list;
    }
    /**
     * Linear scan comparing each existing participant's account with the user's SIP account;
     * returns true on the first match.
     */
    public boolean isContainVoiceUser(CompanyUserEntity.DataBean userEntity){
        for (Voice user:oldVoiceUsers) {
            if(user.getAccount().equals(userEntity.getUser_sip())) {
                return true;
            }
        }
        return  false;
    }

    /**
     * Same lookup as isContainVoiceUser, but against the existing video participants.
     */
    public boolean isContainVideoUser(CompanyUserEntity.DataBean userEntity){
        for (Video user:oldVideoUsers) {
            if(user.getAccount().equals(userEntity.getUser_sip())) {

                return true;
            }
        }
        return  false;
    }

    /**
     * Renders one user row inside an expanded company. The check icon shows either pre-existing
     * participation or a selection made in this screen.
     */
    public class UsersAdapter extends BaseQuickAdapter<CompanyUserEntity.DataBean, BaseViewHolder> {

        public UsersAdapter(int layoutResId, List data) {
            // The layout argument is ignored; every row uses item_text_people.
            super(R.layout.item_text_people, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyUserEntity.DataBean item) {
            // Disabling recycling keeps each holder tied to its one row, so the check state set
            // here is not carried over to another user.
            helper.setIsRecyclable(false);
            helper.setText(R.id.tv_company_peoplename, item.getRealname());
            String localName = (String) XPreferencesUtils.get("USERNAME", "null");
            String userName = item.getUsername();
            final String status = item.getApp_login_status();
            boolean isContain = false;
            // Any type other than 1 is checked against the video participants.
            if (meetingType == 1){
                isContain = isContainVoiceUser(item);
            } else {
                isContain = isContainVideoUser(item);
            }

            // Existing participants are marked checked on the entity itself, so the click handler
            // treats them as already selected.
            if (isContain) {
                item.setCheck(true);
                LinearLayout itemView = (LinearLayout) helper.getConvertView();
                itemView.setClickable(false);
            }

            ImageView ivCheck = (ImageView) helper.getView(R.id.iv_people_check);
            // The local user, identified by the stored "USERNAME" preference, is always drawn as
            // checked and online, whatever their status or check flag.
            if (localName.equals(userName)) {
                Glide.with(XFrame.getContext()).load(R.drawable.check).into(ivCheck);
                helper.setBackgroundRes(R.id.iv_showpeople_online, R.drawable.person_online);
                helper.setVisible(R.id.iv_online_mode, true);
            } else {
                // Only the exact status "Y" counts as online; any other value, including null,
                // hides the online marker.
                if ("Y".equals(status)) {
                    helper.setBackgroundRes(R.id.iv_showpeople_online, R.drawable.person_online);
                    helper.setVisible(R.id.iv_online_mode, true);
                } else {
                    helper.setVisible(R.id.iv_online_mode, false);
                }
                if (item.isCheck()) {
                    Glide.with(XFrame.getContext()).load(R.drawable.check).into(ivCheck);
                } else {
                    Glide.with(XFrame.getContext()).load(R.drawable.uncheck).into(ivCheck);
                }
            }
            ivCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders company rows. Each bound row gets a fresh UsersAdapter for its nested list, filled
     * from the cache or from a network request.
     */
    public class CompanyAdapter extends BaseQuickAdapter<AllCompanyEntity.DataBean,BaseViewHolder>{

        public CompanyAdapter(int layoutResId,List data) {
            // Both constructor arguments are ignored; the adapter always wraps the activity's
            // mAllCompanyEntities with item_text_company.
            super(R.layout.item_text_company,mAllCompanyEntities);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllCompanyEntity.DataBean item) {
            helper.setIsRecyclable(false);
            // Shows the company name followed by its online count, separated by a space.
            helper.setText(R.id.tv_companyname,item.getName()+" "+item.getOnlinePeople());
            TextView tvCompanyName = (TextView) helper.getView(R.id.tv_companyname);
            helper.setVisible(R.id.rv_list_people,!item.isShow());
            // This position is the cache key for the request below and is captured by its
            // callback.
            final int companyPosition = helper.getAdapterPosition();
            final List<CompanyUserEntity.DataBean> selectCompanyUserList = companyWithPeopleMap.get(companyPosition);
            final UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people,new ArrayList<CompanyUserEntity.DataBean>());
            RecyclerView rv_list_people = (RecyclerView) helper.getView(R.id.rv_list_people);
            rv_list_people.setLayoutManager(new LinearLayoutManager(XFrame.getContext()));
            rv_list_people.setAdapter(usersAdapter);
            rv_list_people.setVisibility(View.VISIBLE);
            if (item.isShow()){
                helper.setBackgroundRes(R.id.iv_company_showpeople,R.drawable.arrow_up);
                // A cached list for this position is shown directly; when the cache holds no
                // users, the request below runs again.
                if(!XEmptyUtils.isEmpty(selectCompanyUserList)){
                    usersAdapter.setNewData(selectCompanyUserList);
                } else{
                    dialog.show();
                    MyBaseSubscriber<CompanyUserEntity> userSubscriber = new MyBaseSubscriber<CompanyUserEntity>(XFrame.getContext()) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            XToast.error("网络异常,请重试");
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(CompanyUserEntity companyUserEntity) {
                            String msg = companyUserEntity.getResult();
                            if (msg.equals("200")) {
                                List<CompanyUserEntity.DataBean> mCompanyUserList = new ArrayList<>();
                                mCompanyUserList = companyUserEntity.getData();
                                Log.e("mCompanyUserList容量",""+mCompanyUserList.size());
                                List<CompanyUserEntity.DataBean> onlineUserList = new ArrayList<>();
                                for (CompanyUserEntity.DataBean user:mCompanyUserList) {
                                    // Keeps only users whose status is exactly "Y", so offline
                                    // users never appear in the expanded list.
                                    if(user.getApp_login_status().equals("Y")){
                                        onlineUserList.add(user);
                                    }
                                }
                                // Replaces any earlier entry for this position with the fresh
                                // online list.
                                companyWithPeopleMap.remove(companyPosition);
                                companyWithPeopleMap.put(companyPosition,onlineUserList);
                                usersAdapter.setNewData(onlineUserList);
                                dialog.dismiss();
                            } else if (msg.equals("500")) {

                            }
                            // Dismisses the dialog for any response code, including codes other
                            // than "200" that leave the list empty.
                            dialog.dismiss();
                        }
                    };
                    // Registered so onDestroy can cancel the request.
                    mCompositeSubscription.add(userSubscriber);
                    novateInit.getNovate().call(novateInit.getmHttpApi().getCompanyUser(item.getId()), userSubscriber);
                }
                // Installed on every bind of an expanded row, because convert creates a new
                // UsersAdapter each time.
                usersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CompanyUserEntity.DataBean userEntity = (CompanyUserEntity.DataBean) adapter.getData().get(position);
                        final String userName = userEntity.getUsername();
                        String mobilePhone = userEntity.getMobilePhone();
                        String name = userEntity.getRealname();
                        final String sip = userEntity.getUser_sip();
                        String status = userEntity.getApp_login_status();

                        final ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_people_check);
                        String localName = (String) XPreferencesUtils.get("USERNAME", "null");
                            // Taps on users whose status is not "Y" are ignored.
                            if ("Y".equals(status)) {
                                // The local user cannot be toggled; the row is made non-clickable
                                // and a notice is shown.
                                if (localName.equals(userName)) {
                                    view.setClickable(false);
                                    XToast.info("已自动添加会议发起人");
                                } else {
                                    // Toggling edits the entity's check flag, personList and
                                    // tmpSelectedUser together, then redraws only the tapped icon.
                                    if (!userEntity.isCheck()) {
                                        userEntity.setCheck(true);
                                        personList.add(sip);
                                        tmpSelectedUser.add(userEntity);
                                        Glide.with(XFrame.getContext()).load(R.drawable.check).into(ivCheck);
                                    } else {
                                        userEntity.setCheck(false);
                                        // Removes one matching SIP entry, which is the one added
                                        // by the earlier check.
                                        personList.remove(sip);
                                        if(!XEmptyUtils.isEmpty(tmpSelectedUser)){
                                            tmpSelectedUser.remove(userEntity);
                                        }
                                        Glide.with(XFrame.getContext()).load(R.drawable.uncheck).into(ivCheck);
                                    }
                                }
                            }


                    }
                });
            }

        }
    }

    /**
     * Loads all companies. On "200" it replaces the adapter data; on a network error it shows a
     * toast; other codes do nothing.
     */
    private void getAllCompany(){
        novateInit.getNovate().call(novateInit.getmHttpApi().getAllCompany(), new MyBaseSubscriber<AllCompanyEntity>(XFrame.getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                XToast.error("网络异常,请重试");
            }

            @Override
            public void onNext(AllCompanyEntity allCompanyEntity) {
                String msg = allCompanyEntity.getResult();
                if (msg.equals("200")) {
                    // The field now refers to the server's list, which is the list the adapter and
                    // the position-keyed cache work from.
                    mAllCompanyEntities = allCompanyEntity.getData();
                    Log.e("mAllCompanyEntities容量", "" + mAllCompanyEntities.size());
                    if (companyAdapter != null){
                        companyAdapter.setNewData(mAllCompanyEntities);
                        companyAdapter.notifyDataSetChanged();
                    } else {
                        listView.setAdapter(companyAdapter);
                    }
                } else if (msg.equals("500")) {

                }
            }
        });
    }
}
