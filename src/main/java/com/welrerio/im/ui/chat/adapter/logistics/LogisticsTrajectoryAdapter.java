/*
 * Lists logistics trace entries, each showing a time and a content text, using three row layouts:
 * top for the first entry, bottom for the last and middle for the rest. getItemViewType sorts
 * positions into the same three cases as getLayoutId, so a recycled row always comes from the
 * layout its position needs.
 */
package com.welrerio.im.ui.chat.adapter.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.ui.R;

import java.util.List;

public class LogisticsTrajectoryAdapter extends BaseAdapter {
    private List<BizLogisticsBody.Trace> items;

    public LogisticsTrajectoryAdapter(List<BizLogisticsBody.Trace> items) {
        this.items = items;
    }

    private int getLayoutId(final int position) {
        // Position 0 is checked first, so a single-entry list uses only the top layout.
        if (position == 0) {
            return R.layout.item_msg_smart_received_logistics_trajectory_top;
        } else if (position == getCount() - 1){
            return R.layout.item_msg_smart_received_logistics_trajectory_bottom;
        } else {
            return R.layout.item_msg_smart_received_logistics_trajectory_middle;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Values must stay below getViewTypeCount (3) and match getLayoutId case for case: with 5
     * entries, position 0 is type 0, position 4 is type 1 and positions 1 to 3 are type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getCount() - 1){
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ILogisticsTrajectoryHolder vh;
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(getLayoutId(position), parent, false);
            vh = new LogisticsTrajectoryHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ILogisticsTrajectoryHolder) convertView.getTag();
        }
        // A recycled view that carries no holder tag is returned without being bound.
        if(vh == null){
            return convertView;
        }
        vh.setContent(items.get(position).content);
        vh.setTime(items.get(position).time);
        return convertView;
    }
}
