/*
 * Shows the company directory in a RecyclerView and opens a colleague's detail screen from it.
 * initData requests all companies and swaps them into companyAdapter, which was built over
 * mAllCompanyEntities when the fields were initialised. Tapping a company toggles its show flag
 * and changes that row's views directly: collapsing hides the nested list, while expanding
 * requests the company's people and attaches a new UsersAdapter to the row's nested RecyclerView.
 * Tapping a person passes that entity to ColleagueActivity. People are not cached, so every
 * expansion makes a new request.
 */
package com.taltetec.safetycontrol.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.adapter.ExpandableListViewAdapter;
import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.NovateInit;
import com.taltetec.safetycontrol.base.MyBaseSubscriber;
import com.taltetec.safetycontrol.entity.AllCompanyEntity;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.utils.AppUtils;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.widget.MyDecoration;
import com.tamic.novate.Novate;
import com.youth.xframe.base.XFragment;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends XFragment {
    /**
     * A plain factory with no arguments.
     */
    public static ThirdFragment getInstance() {
        ThirdFragment thirdFragment = new ThirdFragment();
        return thirdFragment;
    }
    private ExpandableListViewAdapter mAdapter;
    private List<String> group;
    private List<List<String>> statusList;
    private List<String> mIdList;
    private List<String> mPidList;
    private List<List<String>> child;
    private List<List<String>> sipList;
    private List<List<String>> mcList;
    RecyclerView rv_list_contact_company;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third;
    }
    /**
     * Built from NovateInit in initData; this one instance serves the company request and every
     * people request.
     */
    Novate novate;
    HttpApi mHttpApi;
    private Dialog  dialog;
    @Override
    public void initData(Bundle savedInstanceState) {

        novate = new NovateInit(getContext()).getNovate();
        // The API interface is created from this Novate instance instead of being taken from
        // NovateInit.
        mHttpApi = novate.create(HttpApi.class);

        novate.call(mHttpApi.getAllCompany(), new MyBaseSubscriber<AllCompanyEntity>(getContext()) {

            // A failed company request shows a message, and the list stays as it was.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                XToast.error("通讯录网络异常,请重试");
            }

            @Override
            public void onNext(AllCompanyEntity allCompanyEntity) {

                String msg = allCompanyEntity.getResult();
                if (msg.equals("200")){

                    // Reassigning the field does not change the list companyAdapter holds, so
                    // setNewData is what passes the new list to it.
                    mAllCompanyEntities = allCompanyEntity.getData();
                    Log.e("mAllCompanyEntities容量",""+mAllCompanyEntities.size());
                    if (companyAdapter != null){
                        companyAdapter.setNewData(mAllCompanyEntities);
                        companyAdapter.notifyDataSetChanged();
                    }else {
                        rv_list_contact_company.setAdapter(companyAdapter);
                    }
                } else if (msg.equals("500")){

                }

            }
        });


    }

    List<AllCompanyEntity.DataBean> mAllCompanyEntities = new ArrayList<>();

    /**
     * This field must stay below mAllCompanyEntities, because field initializers run top to bottom
     * and the constructor reads that field.
     */
    CompanyAdapter companyAdapter = new CompanyAdapter(R.layout.item_text_company, mAllCompanyEntities);

    UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people, new ArrayList<CompanyUserEntity.DataBean>());

    @Override
    public void initView() {

        // The adapter is attached while still empty; the company request later fills this same
        // instance.
        rv_list_contact_company = (RecyclerView) getView().findViewById(R.id.rv_list_contact_company);
        rv_list_contact_company.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list_contact_company.addItemDecoration(new MyDecoration(getContext(), 1));
        rv_list_contact_company.setAdapter(companyAdapter);

        mSearch = (RelativeLayout) getView().findViewById(R.id.rl_search_person);
        // The search click puts the key "contact" and the four string lists into a Bundle for
        // SearchPersonActivity.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "contact");
                bundle.putStringArrayList("personList", mPersonList);
                bundle.putStringArrayList("sipList", mSipList);
                bundle.putStringArrayList("statusList", mStatusList);
                bundle.putStringArrayList("mcList", mMCList);
                AppUtils.jump(getContext(), SearchPersonActivity.class,bundle);
            }
        });
        (companyAdapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // All expand and collapse state is applied here to the tapped row's own views.
            // CompanyAdapter.convert writes the title and shows a bound row collapsed.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A new loading dialog is created on each tap and stored in the field that the
                // callbacks below dismiss.
                dialog = DialogUtils.LoadingDialog(getContext());
                dialog.show();
                AllCompanyEntity.DataBean mAllCompanyEntity = new AllCompanyEntity.DataBean();
                mAllCompanyEntity = (AllCompanyEntity.DataBean) adapter.getItem(position);
                final RecyclerView rv_list_people = view.findViewById(R.id.rv_list_people);
                if (rv_list_people.getItemDecorationCount() == 0) {
                    rv_list_people.addItemDecoration(new MyDecoration(getContext(), 1));
                }
                final ImageView iv_arrow = view.findViewById(R.id.iv_company_showpeople);
                // Collapse path: the arrow turns down, the flag is cleared and the list is hidden.
                // The dialog closes at once because no request is made.
                boolean isShow = mAllCompanyEntity.isShow();
                if (isShow){
                    iv_arrow.setBackgroundResource(R.drawable.arrow_down);
                    mAllCompanyEntity.setShow(false);
                    rv_list_people.setVisibility(View.GONE);
                    dialog.dismiss();

                }else {
                    // The flag and the arrow are set before the request and reset if the
                    // request fails.
                    mAllCompanyEntity.setShow(true);
                    iv_arrow.setBackgroundResource(R.drawable.arrow_up);


                    // People are fetched on every expansion; nothing is kept between expansions.
                    novate.call(mHttpApi.getCompanyUser(mAllCompanyEntity.getId()), new MyBaseSubscriber<CompanyUserEntity>(getContext()) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            XToast.error("通讯录员工网络异常,请重试");
                            companyAdapter.getItem(position).setShow(false);
                            iv_arrow.setBackgroundResource(R.drawable.arrow_down);
                            dialog.dismiss();//取消
                        }

                        @Override
                        public void onNext(final CompanyUserEntity companyUserEntity) {

                            String msg = companyUserEntity.getResult();
                            List<CompanyUserEntity.DataBean> mCompanyUserList = new ArrayList<>();
                            if (msg.equals("200")){


                                mCompanyUserList = companyUserEntity.getData();
                                Log.e("mCompanyUserList容量",""+mCompanyUserList.size());

                                // A new UsersAdapter is created for each successful response; the
                                // usersAdapter field is not used here.
                                final UsersAdapter usersAdapter = new UsersAdapter(R.layout.item_text_people, mCompanyUserList);
                                rv_list_people.setLayoutManager(new LinearLayoutManager(getContext()));
                                rv_list_people.setAdapter(usersAdapter);
                                rv_list_people.setVisibility(View.VISIBLE);
                                dialog.dismiss();

                                // Here position indexes this people list. The tapped entity goes
                                // to ColleagueActivity under "user" through putSerializable, so
                                // CompanyUserEntity.DataBean must stay Serializable.
                                usersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        final CompanyUserEntity.DataBean userEntity = (CompanyUserEntity.DataBean) adapter.getData().get(position);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("user",userEntity);
                                        AppUtils.jump(getActivity(), ColleagueActivity.class,bundle);
                                    }
                                });



                            } else {
                                companyAdapter.getItem(position).setShow(false);
                                iv_arrow.setBackgroundResource(R.drawable.arrow_down);
                                dialog.dismiss();
                            }

                        }
                    });

                }

            }
        });

    }





    RelativeLayout mSearch;
    private ArrayList<String> mPersonList;
    private ArrayList<String> mSipList;
    private ArrayList<String> mStatusList;

    private ArrayList<String> mMCList;
    private ArrayList<String> mCompanyList;

    public class UsersAdapter extends BaseQuickAdapter<CompanyUserEntity.DataBean, BaseViewHolder> {

        /**
         * The layout argument is ignored in favour of item_text_people; the data list is used as
         * given.
         */
        public UsersAdapter(int layoutResId, List data) {
            super(R.layout.item_text_people, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyUserEntity.DataBean item) {


            String ontime = item.getOntime();
            String realName = item.getRealname();
            // The name text is set only when a real name exists. A missing online time prints as
            // "", so a row reads e.g. "Wang 08:30" or "Wang ".
            if (!XEmptyUtils.isEmpty(realName)){
                if (XEmptyUtils.isEmpty(ontime)){
                    ontime = "";
                }
                helper.setText(R.id.tv_company_peoplename,realName + " "+ontime);
            }

            String status = item.getApp_login_status();
            // Only "Y" gives the online icon. Unlike the people rows in SingleVideoFragment, these
            // rows have no mode icon to toggle.
            if ("Y".equals(status)){
                helper.setBackgroundRes(R.id.iv_showpeople_online,R.drawable.person_online);
            }else {
                helper.setBackgroundRes(R.id.iv_showpeople_online,R.drawable.person_outline);
            }



        }

    }


    public class CompanyAdapter extends BaseQuickAdapter<AllCompanyEntity.DataBean, BaseViewHolder> {

        /**
         * Both arguments are ignored: it always uses item_text_company and the outer
         * mAllCompanyEntities list.
         */
        public CompanyAdapter(int layoutResId, List data) {
            super(R.layout.item_text_company, mAllCompanyEntities);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllCompanyEntity.DataBean item) {

            // Binds the title, the name plus the online count, and shows the row collapsed. The
            // click handler expands it.
            helper.setText(R.id.tv_companyname,item.getName() + " "+item.getOnlinePeople());
            item.setShow(false);
            helper.setBackgroundRes(R.id.iv_company_showpeople, R.drawable.arrow_down);
            helper.getView(R.id.rv_list_people).setVisibility(View.GONE);


            TextView view = helper.getView(R.id.tv_companyname);

        }
    }
}
