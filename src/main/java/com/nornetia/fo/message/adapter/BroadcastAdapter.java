/*
 * Adapter listing broadcast messages, each row showing the text and a relative time from its
 * creation date. Rows are recycled through a holder stored in the view tag, and null entries keep
 * their position but are hidden.
 */
package com.nornetia.fo.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.message.model.BaseBroadcast;
import com.quararex.dna.utils.DateUtils2;

import java.util.List;

public class BroadcastAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;

    private List<BaseBroadcast> broadcasts;

    public BroadcastAdapter(Context context,List<BaseBroadcast> broadcasts){
        this.context = context;
        // The list reference is stored as given, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.broadcasts = broadcasts;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return broadcasts.size();
    }

    @Override
    public Object getItem(int i) {
        return broadcasts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BroadcastHolder holder = null;
        if (view == null){
            // Inflating with a null parent means the inflater does not apply layout params from
            // the row root.
            view = inflater.inflate(R.layout.broadcast_list_item,null);
            holder = new BroadcastHolder(view);
            view.setTag(holder);
        } else {
            holder = (BroadcastHolder)view.getTag();
        }

        BaseBroadcast broadcast = broadcasts.get(i);
        if (broadcast != null){
            // Visibility is reset on every bind because a recycled view may have been hidden for a
            // null entry.
            view.setVisibility(View.VISIBLE);
            holder.contentView.setText(broadcast.Contents);
            holder.dateView.setText(DateUtils2.getRelativeDateTime(broadcast.CreateDate));
        } else {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the two text views so findViewById runs once per inflated row.
     */
    class BroadcastHolder{
        public TextView contentView;
        public TextView dateView;

        public BroadcastHolder(View v){
            contentView = (TextView)v.findViewById(R.id.content_tv);
            dateView = (TextView)v.findViewById(R.id.create_date_tv);
        }
    }
}
