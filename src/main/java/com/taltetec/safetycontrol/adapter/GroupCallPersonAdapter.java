/*
 * Shows the people of a group as rows with an online icon, name, mobile number and a check box,
 * and collects the numbers of the people checked for a group call. Four parallel lists, indexed by
 * row position, feed each row. getItemCount takes its size from numberList, so the other lists
 * must be at least that long. Checked state lives in mapboolean, keyed by position, while
 * personList gathers the matching numbers and is public so it can be read from outside.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于群打电话
 * 设置小组下人员列表
 */
public class GroupCallPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<String> statusList;
    public List<String> nameList = new ArrayList<>();
    private List<String> numberList = new ArrayList<>();
    private List<String>mcList;
    public List<String> personList=new ArrayList<>();
    /**
     * Keys are positions written as strings, so row 3 is "3". Only checked rows have an entry, and
     * the value stored is always true.
     */
    private Map<String, Boolean> mapboolean = new HashMap<>();;
    public GroupCallPersonAdapter(Activity context,List<String> nameList,List<String> numberList,List<String>statusList,List<String >mcList) {
        mContext=context;
        this.nameList=nameList;
        this.numberList=numberList;
        this.statusList=statusList;
        this.mcList=mcList;
    }

    @Override  //加载item的布局
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personcall,parent,false);
        return new GroupCallPersonViewHolder(view);
    }

    @Override  //用于绑定数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A status other than "Y" or "N" leaves the image untouched, so a recycled row keeps the
        // icon it last showed.
        final GroupCallPersonViewHolder  mGroupCallPersonViewHolder = (GroupCallPersonViewHolder) holder;
        //判断是否在线，并设置相应图标
        if ("Y".equals(statusList.get(position))) {
            ((GroupCallPersonViewHolder) holder).mPic.setImageResource(R.drawable.person_online);
        } else if ("N".equals(statusList.get(position))) {
            ((GroupCallPersonViewHolder) holder).mPic.setImageResource(R.drawable.person_outline);
        }
        mGroupCallPersonViewHolder.mName.setText(nameList.get(position));//设置姓名
        // setTextSize(float) is in scaled pixels, while the padding values are raw pixels.
        mGroupCallPersonViewHolder.mName.setTextSize(20);
        mGroupCallPersonViewHolder.mName.setPadding(80,10,0,10);
        mGroupCallPersonViewHolder.mMc.setText(mcList.get(position));  //设置移动电话
        mGroupCallPersonViewHolder.mMc.setTextSize(20);
        mGroupCallPersonViewHolder.mMc.setPadding(80,10,0,10);

        // The listener is installed before the setChecked call below, so restoring the box for
        // this position already reports to this row's listener. CompoundButton calls it only when
        // the checked state actually changes.
        mGroupCallPersonViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    /*记录所勾选的人员*/
                    // 复用的条目恢复勾选状态时不重复记录
                    if (!mapboolean.containsKey(position+"")) {
                        // The containsKey guard stops a number from being added twice when a
                        // recycled row is re-checked to restore its state, for example when row 2
                        // scrolls off and back on.
                        personList.add(numberList.get(position));
                    }
                    mapboolean.put(position+"",true);
                } else {
                    // remove(Object) drops only the first matching number, so a number that
                    // appears twice in numberList can leave one copy behind.
                    personList.remove(numberList.get(position));//从集合中移除没有勾选的选项
                    // The two-argument remove deletes the entry only if it maps to true, which
                    // every stored entry does.
                    mapboolean.remove(position+"",true);
                }

            }
        });
        // Restores the check mark from mapboolean so that a recycled box does not show the state
        // of the row it displayed before.
        if (mapboolean != null && mapboolean.containsKey(position+"")) {
            ((GroupCallPersonViewHolder) holder).mCheckBox.setChecked(true);
        } else {
            ((GroupCallPersonViewHolder) holder).mCheckBox.setChecked(false);
        }


    }

    @Override
    public int getItemCount() {
        return numberList.size();
    }

    class GroupCallPersonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView mPic;
        @BindView(R.id.textView)
        TextView mName;
        @BindView(R.id.tv_mc)
        TextView mMc;
        @BindView(R.id.checkbox_personcall)
        AppCompatCheckBox mCheckBox;
        public GroupCallPersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
