/*
 * Fills invitee rows from V2InviteeListItemModel. A view holder is created with each new row and
 * stored as its tag, caching the four text views so recycled rows skip the lookups. The
 * last-purchase line switches to a placeholder when the invitee has bought nothing.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.V2InviteeListModel;

/**
 * 受邀人列表：姓名、注册时间、累计购买和最近一次购买。
 */
public class V2InviteeAdapter extends BaseListAdapter<V2InviteeListModel.V2InviteeListItemModel> {

    public V2InviteeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_invitee, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        V2InviteeListModel.V2InviteeListItemModel item = getItem(position);
        holder.name.setText(item.getUserName());
        holder.time.setText("注册时间：" + item.getCreateTime());
        // Values are concatenated as their getters return them; a goods count of 3 and a price of
        // 45.5 give "累计购买3件，共45.5元".
        holder.count.setText("累计购买" + item.getGoodsCount() + "件，共" + item.getGoodsPrice() + "元");
        V2InviteeListModel.V2InviteeListItemModel.LastGoods last = item.getLastGoods();
        // A missing last purchase shows "暂无购买" instead of failing on the nested fields.
        if (last == null) {
            holder.info.setText("暂无购买");
        } else {
            holder.info.setText("最近购买：" + last.getGoodsTime() + "  " + last.getGoodsCount() + "件  "
                    + last.getGoodsPrice() + "元  " + last.getPaymentType());
        }
        return convertView;
    }

    /**
     * Bound to a row once, when that row is first inflated, and then kept as the row's tag.
     */
    static class ViewHolder {
        TextView name;
        TextView time;
        TextView count;
        TextView info;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            count = (TextView) view.findViewById(R.id.tv_count);
            info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
