/*
 * Lists three fixed work groups in a vertical RecyclerView with dividers and returns the tapped
 * group's name to the caller. mList is the list passed to GroupCallAdapter and also the list
 * indexed when an item is clicked, so both must stay the same object. BaseActivity supplies the
 * layout id, the presenter instance and the init hooks.
 */
package com.taltetec.safetycontrol.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.adapter.GroupCallAdapter;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.entity.GroupCallEntity;
import com.taltetec.safetycontrol.persenter.video.ChooseVideoGroupContract;
import com.taltetec.safetycontrol.persenter.video.ChooseVideoGroupPersenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseVideoGroupActivity extends BaseActivity<ChooseVideoGroupContract.Persenter> implements ChooseVideoGroupContract.View {
    @BindView(R.id.rv_pop_choosegroup)
    RecyclerView mChooseGroupRv;
    private GroupCallAdapter mGroupCallAdapter;
    /**
     * Shared with the adapter; replacing this reference instead of adding to it would leave the
     * adapter showing the old list.
     */
    List<GroupCallEntity> mList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choosevideogroup;
    }

    @Override
    protected ChooseVideoGroupContract.Persenter getPersenter() {
        return new ChooseVideoGroupPersenter(mContext, this);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected void initDataAndLoadData() {
        initDatas();
    }

    private void initRecyclerView() {
        mChooseGroupRv.setLayoutManager(new LinearLayoutManager(mContext));
        mChooseGroupRv.setAdapter(mGroupCallAdapter = new GroupCallAdapter(mContext, mList));
        mChooseGroupRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mGroupCallAdapter.setOnItemClickListener(new GroupCallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The "position" extra carries the group name, not the index: tapping the second
                // row returns its name with result code 1.
                intent.putExtra("position", mList.get(position).getGroupName());
                setResult(1, intent);
                finish();
            }
        });

    }



    /**
     * Appends the three entries without clearing, so each further call adds another copy of all
     * three.
     */
    private void initDatas() {
        GroupCallEntity entity1 = new GroupCallEntity();
        entity1.setGroupName("木工组");
        GroupCallEntity entity2 = new GroupCallEntity();
        entity2.setGroupName("瓦工组");
        GroupCallEntity entity3 = new GroupCallEntity();
        entity3.setGroupName("机器组");
        mList.add(entity1);
        mList.add(entity2);
        mList.add(entity3);
    }

}
