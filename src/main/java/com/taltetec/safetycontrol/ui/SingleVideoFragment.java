/*
 * Lists every company in a RecyclerView and lets the user start a video call with one of its
 * people. initData requests the company list and swaps it into companyAdapter, which was built
 * over mAllCompanyEntities when the fields were initialised. Tapping a company row flips that
 * company's show flag and redraws the whole list. CompanyAdapter.convert then builds a nested
 * UsersAdapter for each shown company and fills it from companyWithPeopleMap, or, on a cache miss,
 * from a request for that company whose result is cached under the row's adapter position. Tapping
 * a person starts a VoIP video call when their login status is "Y", and otherwise offers to dial
 * their mobile number.
 */
package com.taltetec.safetycontrol.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.AllCompanyEntity;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.widget.MyDecoration;
import com.youth.xframe.base.XFragment;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;
import com.youth.xframe.widget.XToast;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.plugin.voip.Voip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleVideoFragment extends XFragment {
    /**
     * A plain factory: the fragment takes no arguments, so no Bundle is attached.
     */
    public static SingleVideoFragment getInstance() {
        SingleVideoFragment singleVideoFragment = new SingleVideoFragment();
        return singleVideoFragment;
    }
    protected Activity mContext;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singlevideo;
    }
    /**
     * Caches each company row's people, keyed by the row's adapter position rather than the
     * company id, so entries match their company only while the list keeps its order. Only a
     * successful people request in CompanyAdapter.convert writes to it.
     */
    HashMap<Integer, List<CompanyUserEntity.DataBean>> companyWithPeopleMap;
    Map<String, Object> parameters = new HashMap<String, Object>();
    List<AllCompanyEntity.DataBean> mAllCompanyEntities = new ArrayList<>();
    NovateInit novate;
    HttpApi mHttpApi;
    /**
     * One loading dialog is shared by every people request. It is created once in initData and
     * shown before each uncached fetch.
     */
    private Dialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        // The dialog, cache and HTTP client must all exist before any row is expanded, because
        // convert calls show() on the dialog and reads the cache and client.
        dialog = DialogUtils.LoadingDialog(mContext);
        companyWithPeopleMap = new HashMap<>();
        novate = new NovateInit(getContext());
        mHttpApi = novate.getmHttpApi();

        // The company list is requested once. Only a result of "200" changes the list; every other
        // result, "500" included, leaves it untouched.
        novate.getNovate().call(mHttpApi.getAllCompany(), new MyBaseSubscriber<AllCompanyEntity>(getContext()) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed request only shows a toast, and the list keeps what it held, which
                // starts out empty.
                XToast.error("网络异常,稍后请重试");
            }

            @Override
            public void onNext(AllCompanyEntity allCompanyEntity) {

                String msg = allCompanyEntity.getResult();
                if (msg.equals("200")){

                    // Reassigning the field does not change the list that companyAdapter was
                    // constructed with, so setNewData is what actually hands the new list to the
                    // adapter.
                    mAllCompanyEntities = allCompanyEntity.getData();
                    Log.e("mAllCompanyEntities容量",""+mAllCompanyEntities.size());
                    if (companyAdapter != null){
                        companyAdapter.setNewData(mAllCompanyEntities);
                        companyAdapter.notifyDataSetChanged();
                    }else {
                        rv_list_singlecall_company.setAdapter(companyAdapter);
                    }
                } else if (msg.equals("500")){

                }

            }
        });

    }
    RecyclerView rv_list_singlecall_company;
    @Override
    public void initView() {

        // The adapter is attached while it is still empty; the success path in initData later
        // replaces the data on this same adapter instance.
        rv_list_singlevideo_company = (RecyclerView) getView().findViewById(R.id.rv_list_singlevideo_company);
        rv_list_singlevideo_company.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list_singlevideo_company.addItemDecoration(new MyDecoration(getContext(), 1));
        rv_list_singlevideo_company.setAdapter(companyAdapter);
        ll_singlevideo_search = getView().findViewById(R.id.ll_singlevideo_search);
        // The search row opens SearchPersonActivity with only the key "singlevideo"; no list data
        // goes with it.
        ll_singlevideo_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key","singlevideo");
                AppUtils.jump(getContext(), SearchPersonActivity.class, bundle);

            }
        });
        (companyAdapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Tapping a company only flips its show flag and asks for a full redraw. The nested
            // people list is built by CompanyAdapter.convert, not here.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                AllCompanyEntity.DataBean mAllCompanyEntity = new AllCompanyEntity.DataBean();
                // getItem returns the object stored in the adapter's list, so the setShow change
                // below is what the next convert call reads.
                mAllCompanyEntity = (AllCompanyEntity.DataBean) adapter.getItem(position);
                final RecyclerView rv_list_people = view.findViewById(R.id.rv_list_people);
                rv_list_people.addItemDecoration(new MyDecoration(getContext(), 1));
                final ImageView view1 = view.findViewById(R.id.iv_company_showpeople);
                mAllCompanyEntity.setShow(!mAllCompanyEntity.isShow());
                companyAdapter.notifyDataSetChanged();
            }
        });

    }


    View ll_singlevideo_search;
    /**
     * Binds the company rows. For rows whose show flag is set, it also builds the nested people
     * list and handles calls to those people.
     */
    public class CompanyAdapter extends BaseQuickAdapter<AllCompanyEntity.DataBean, BaseViewHolder> {

        /**
         * Both arguments are ignored: the layout is always item_text_company, and the data is the
         * outer mAllCompanyEntities list as it stands at construction.
         */
        public CompanyAdapter(int layoutResId, List data) {
            super(R.layout.item_text_company, mAllCompanyEntities);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllCompanyEntity.DataBean item) {
            // A non-recyclable holder keeps a row's nested RecyclerView, adapter and listener from
            // being rebound to another company while scrolling.
            helper.setIsRecyclable(false);

            // The title is the company name, a space and the online-people value, e.g. name "Site
            // A" with value 3 gives "Site A 3".
            helper.setText(R.id.tv_companyname,item.getName() + " "+item.getOnlinePeople());

            helper.setVisible(R.id.rv_list_people, item.isShow());

            // The position is captured now because the asynchronous callback below uses it later
            // as the key in companyWithPeopleMap.
            final int position = helper.getAdapterPosition();
            if (item.isShow() ) {
                final RecyclerView rv_list_people = helper.getView(R.id.rv_list_people);

                final List<CompanyUserEntity.DataBean> mCompanyUserList = new ArrayList<>();

                // Every bind of a shown row creates a fresh UsersAdapter over an empty list, so
                // its data must come from the cache or from the request below.
                final UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people, mCompanyUserList);
                rv_list_people.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_list_people.setAdapter(usersAdapter);
                // Shown rows are already VISIBLE from the setVisible call above.
                rv_list_people.setVisibility(View.VISIBLE);

                helper.setBackgroundRes(R.id.iv_company_showpeople,R.drawable.arrow_up);
                // A cache hit fills the list at once. A cached list that XEmptyUtils treats as
                // empty counts as a miss, so a company that returned no people is requested again
                // on every redraw.
                List<CompanyUserEntity.DataBean> selectCompanyUserList = companyWithPeopleMap.get(position);
                if (!XEmptyUtils.isEmpty(selectCompanyUserList)){
                    usersAdapter.setNewData(selectCompanyUserList);
                }else {
                    // The shared dialog is shown only on this path; the error callback and every
                    // result in onNext dismiss it.
                    dialog.show();
                    novate.getNovate().call(mHttpApi.getCompanyUser(item.getId()), new MyBaseSubscriber<CompanyUserEntity>(getContext()) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            XToast.error("网络异常,请重试");
                            item.setShow(false);
                            helper.setBackgroundRes(R.id.iv_company_showpeople, R.drawable.arrow_down);
                            rv_list_people.setVisibility(View.GONE);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(CompanyUserEntity companyUserEntity) {

                            String msg = companyUserEntity.getResult();
                            // On "200" the people list is cached under the captured position
                            // before it is displayed, so later redraws of this row take the cache
                            // branch.
                            if (msg.equals("200")){
                                List<CompanyUserEntity.DataBean> mCompanyUserList = new ArrayList<CompanyUserEntity.DataBean>();
                                mCompanyUserList = companyUserEntity.getData();
                                Log.e("mCompanyUserList容量",""+mCompanyUserList.size());
                                companyWithPeopleMap.put(position,mCompanyUserList);
                                usersAdapter.setNewData(mCompanyUserList);
                                dialog.dismiss();

                            } else {
                                item.setShow(false);
                                helper.setBackgroundRes(R.id.iv_company_showpeople, R.drawable.arrow_down);
                                rv_list_people.setVisibility(View.GONE);
                                dialog.dismiss();
                            }

                        }
                    });
                }


                // This listener's position parameter shadows the row position and indexes the
                // people list instead.
                usersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        final CompanyUserEntity.DataBean userEntity = (CompanyUserEntity.DataBean) adapter.getData().get(position);
                        String name = userEntity.getUsername();
                        final String phone = userEntity.getMobilePhone();
                        String realName = userEntity.getRealname();
                        // The signed-in username is read from preferences under "USERNAME",
                        // defaulting to the string "null". It is compared with the tapped person's
                        // username so that users cannot call themselves.
                        String localName = (String) XPreferencesUtils.get("USERNAME","null");
                        //如果跟自己的号码相同不拨打
                        if (localName.equals(name)){
                            XToast.info("请勿拨通自己号码");
                        }else {
                            final String sip = userEntity.getUser_sip();
                            String status = userEntity.getApp_login_status();
                            // Only a login status of exactly "Y" counts as online; null or any
                            // other value falls through to the phone-call prompt.
                            if ("Y".equals(status)){
                                // Starts a video call to the person's SIP account, labelled with
                                // their real name.
                                Voip.startCallAction(getContext(), ECVoIPCallManager.CallType.VIDEO, realName,sip,"",false);
                            } else {
                                new AlertDialog.Builder(getContext()).setTitle(realName+"不在线").setMessage("是否直接拨打对方手机？")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // ACTION_CALL places the call at once instead of
                                                // opening the dialer, which on Android requires the
                                                // CALL_PHONE permission.
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                Uri data = Uri.parse("tel:" + phone);
                                                intent.setData(data);
                                                startActivity(intent);
                                            }
                                        }).setNegativeButton("否",null).show();

                            }
                        }

                    }
                });

            }

            TextView view1 = helper.getView(R.id.tv_companyname);

        }
    }

    public class UsersAdapter extends BaseQuickAdapter<CompanyUserEntity.DataBean, BaseViewHolder> {

        /**
         * As in CompanyAdapter, the layout argument is ignored, but here the given data list is
         * used.
         */
        public UsersAdapter(int layoutResId, List data) {
            super(R.layout.item_text_people,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyUserEntity.DataBean item) {

            String realName = item.getRealname();
            String ontime = item.getOntime();
                // The name text is set only when a real name exists. A missing online time becomes
                // "", so a row reads e.g. "Wang 08:30" or "Wang ".
                if (!XEmptyUtils.isEmpty(realName)){
                    if (XEmptyUtils.isEmpty(ontime)){
                        ontime = "";
                    }
                    helper.setText(R.id.tv_company_peoplename,realName + " "+ontime);
                }

            String status = item.getApp_login_status();
            // Status "Y" shows the online icon and the mode icon. Any other value, including null,
            // shows the offline icon and hides the mode icon.
            if ("Y".equals(status)){
                helper.setBackgroundRes(R.id.iv_showpeople_online,R.drawable.person_online);
                helper.setVisible(R.id.iv_online_mode,true);
            }else {
                helper.setBackgroundRes(R.id.iv_showpeople_online,R.drawable.person_outline);
                helper.setVisible(R.id.iv_online_mode,false);
            }



        }

    }

    RecyclerView rv_list_singlevideo_company;

    UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people,new ArrayList<CompanyUserEntity.DataBean> ());
    /**
     * This field must stay below mAllCompanyEntities: field initializers run top to bottom and the
     * constructor reads that field, so moving this line up would give the adapter a null list.
     */
    CompanyAdapter companyAdapter = new CompanyAdapter(R.layout.item_text_company, mAllCompanyEntities);



}
