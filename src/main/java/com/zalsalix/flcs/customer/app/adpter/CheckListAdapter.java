/*
 * Feeds a ListView-style widget with check items, each row showing the item's key name and a
 * status label whose text and color follow its status code. getView reuses recycled rows,
 * inflating list_item_checklist only when none is passed in, and finds child views through the
 * ViewHolder helper.
 */
package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.bean.CheckListInfo;
import com.zalsalix.flcs.customer.utils.ViewHolder;

import java.util.List;

public class CheckListAdapter extends BaseAdapter {
    private Context context;
    private List<CheckListInfo> items;

    public CheckListAdapter(Context context, List<CheckListInfo> infos) {
        this.context = context;
        this.items = infos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_checklist, parent, false);
        }

        TextView txt_showname = ViewHolder.get(convertView, R.id.txt_showname);
        TextView txt_status = ViewHolder.get(convertView, R.id.txt_status);

        // A null entry skips all setText calls, so a recycled row keeps the previous item's text.
        final CheckListInfo info = items.get(position);
        if (info != null) {
            txt_showname.setText(info.getKeyName());
            // The not-submitted label in red is set first, so a status outside 0 to 2 still clears
            // whatever a recycled row showed before.
            txt_status.setText("未提交");
            txt_status.setTextColor(context.getResources().getColor(R.color.red));

            // Status 0 and 2 show in red and status 1 in black; for example status 1 gives the
            // completed label in black.
            if (info.getStatus() == 0) {
                txt_status.setText("未提交");
                txt_status.setTextColor(context.getResources().getColor(R.color.red));
            } else if (info.getStatus() == 1) {
                txt_status.setText("已完成");
                txt_status.setTextColor(context.getResources().getColor(R.color.black));
            } else if (info.getStatus() == 2) {
                txt_status.setText("待修改");
                txt_status.setTextColor(context.getResources().getColor(R.color.red));
            }
        }

        return convertView;
    }
}
