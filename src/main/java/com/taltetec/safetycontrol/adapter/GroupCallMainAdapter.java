/*
 * Shows each PersonCallEntity as a row with a name and a SIP phone number. The RecyclerView
 * inflates item_groupcall_main per holder, then binds rows by position from the list given to the
 * constructor, with getItemCount equal to that list's size. The rows set up no click handling.
 */
package com.taltetec.safetycontrol.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.entity.PersonCallEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupCallMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    /**
     * Row source for every bind and for the row count; held by reference from the constructor.
     */
    private List<PersonCallEntity> personCallEntities;
    public List<PersonCallEntity> mList = new ArrayList<>();

    public GroupCallMainAdapter(Activity context, List<PersonCallEntity> personCallEntities) {
        mContext = context;
        this.personCallEntities = personCallEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_groupcall_main, parent, false);
        return new GroupCallMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        GroupCallMainViewHolder mGroupCallPersonViewHolder = (GroupCallMainViewHolder) holder;
        // Both texts come from the same entity at this position, so a null entry throws
        // NullPointerException before either view is set.
        mGroupCallPersonViewHolder.mName.setText(personCallEntities.get(position).getName());
        mGroupCallPersonViewHolder.mSipPhone.setText(personCallEntities.get(position).getSipPhone());

    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing; a null list throws here.
        return personCallEntities.size();
    }


    /**
     * Keeps the name and SIP phone views for one row so that rebinding only changes their text.
     */
    class GroupCallMainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_groupcall_name)
        TextView mName;
        @BindView(R.id.tv_item_groupcall_sip)
        TextView mSipPhone;

        public GroupCallMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
