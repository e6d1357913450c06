/*
 * Shows message items as recycler rows, each with a result, time, content text and a type icon.
 * The adapter makes one LiveViewHolder per row from list_message_item; the holder looks up its
 * views once. Each bind sets the three texts, then picks a drawable from the message type and
 * hands it to NetImageUtils to show in the icon view.
 */
package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.bean.MyMessageInfo;
import com.zalsalix.flcs.customer.http.NetImageUtils;

import java.util.List;

public class MyMessageAdapter extends RecyclerArrayAdapter<MyMessageInfo> {

    private Context context;

    public MyMessageAdapter(Context context, List<MyMessageInfo> all) {
        super(context, all);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<MyMessageInfo> {
        TextView resultText = $(R.id.txt_result), timeText = $(R.id.txt_time), contentText = $(R.id.txt_content);
        ImageView iconView = $(R.id.img_icon);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_message_item);
        }

        @Override
        public void setData(MyMessageInfo data) {
            super.setData(data);

            // Set on every bind because holders are recycled.
            resultText.setText(data.getMess_result());
            timeText.setText(data.getMess_time());
            contentText.setText(data.getMess_content());

            // The warning icon is the starting value, which types 1 and 2 keep because their case
            // only breaks.
            int icon = R.drawable.ic_message_warn;

            // For example type 4 picks the carpre icon, while 0, 6 or any other unlisted type
            // falls to default and gets the tip icon.
            switch (data.getMessageType()) {
                case 1:
                case 2:
                    break;
                case 3:
                    icon = R.drawable.ic_message_carti;
                    break;
                case 4:
                    icon = R.drawable.ic_message_carpre;
                    break;
                case 5:
                    icon = R.drawable.ic_message_cridet;
                    break;
                default:
                    icon = R.drawable.ic_message_tip;
                    break;
            }

            // A local drawable resource id is passed here, not a URL.
            NetImageUtils.showImageView(icon, iconView);
        }
    }
}
