/*
 * Shows a list of people for a one-to-one call, with each row showing an online icon, name and
 * mobile number, and passes a tapped row's name and number to a listener. Four parallel lists are
 * indexed by row position. getItemCount uses nameList, so the status, number and mobile lists must
 * be at least as long.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;

import java.util.List;

public class SingleCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    //点击事件回调
    private OnItemClickListener mOnItemClickListener;
    private Activity mContext;
    private List<String> mcList;
    private List<String> statusList;
    private List<String> nameList;
    private List<String> numberList;
    /**
     * Set this before the list is bound, because rows bound while it is null get no click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * name and number are the values read for that row when it was bound.
         */
        void onItemClick(View view,int position,String name,String number);
    }


    public SingleCallAdapter(Activity mContext, List<String> nameList, List<String> numberList,List<String>statusList,List<String> mcList) {
        this.mContext = mContext;
        this.nameList=nameList;
        this.numberList=numberList;
        this.statusList=statusList;
        this.mcList=mcList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_expandable_leaf, parent, false);
        return new SingleCallListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A status other than "Y" or "N" keeps whatever icon the recycled row last had.
        SingleCallListViewHolder singleCallListViewHolder = (SingleCallListViewHolder) holder;
        //判断是否在线，并设置相应图标
        if ("Y".equals(statusList.get(position))) {
            singleCallListViewHolder.mContractImg.setImageResource(R.drawable.person_online);
        } else if ("N".equals(statusList.get(position))) {
            singleCallListViewHolder.mContractImg.setImageResource(R.drawable.person_outline);
        }
        singleCallListViewHolder.mContractName.setText(nameList.get(position));//设置姓名
        singleCallListViewHolder.mContractName.setTextSize(20);
        // Padding is 20 raw pixels on the left, against 80 in the group-call rows, and text size
        // is 20 scaled pixels.
        singleCallListViewHolder.mContractName.setPadding(20,10,0,10);
        singleCallListViewHolder.mMc.setText(mcList.get(position));  //设置移动电话
        singleCallListViewHolder.mMc.setTextSize(20);
        singleCallListViewHolder.mMc.setPadding(20,10,0,10);
        // Name and number are captured now, so a click reports the values shown when the row was
        // bound.
        final String name=nameList.get(position);
        final   String number =numberList.get(position);
        //为ItemView设置监听器
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    // The position passed on is the index captured at bind time.
                    mOnItemClickListener.onItemClick(holder.itemView,position,name, number);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    class SingleCallListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView)  //在线状态（是否图标根据状态变化）
        ImageView mContractImg;
        @BindView(R.id.textView)  //人员名字
        TextView mContractName;
        @BindView(R.id.tv_mc)  //人员移动电话
        TextView mMc;

        public SingleCallListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    }
