/*
 * Renders an invitee's consumption records, one row per record with price, time, payment type and
 * a multi-line goods list. A view holder stored as the row's tag caches the four text views across
 * recycled rows.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.V2InviteeDetailModel;

/**
 * 受邀人的消费记录：金额、时间、支付方式和商品。
 */
public class V2InviteeDetailAdapter extends BaseListAdapter<V2InviteeDetailModel.V2InviteeDetailConsume> {

    public V2InviteeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_invitee_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        V2InviteeDetailModel.V2InviteeDetailConsume consume = getItem(position);
        holder.price.setText("¥" + consume.getBuyPrice());
        holder.time.setText(consume.getCreateTime());
        holder.label.setText(consume.getPaymentType());
        // Builds one line per good, with a line break only between lines. Goods A×2 and B×1 give
        // two lines, "A × 2" and "B × 1". A null or empty goods list leaves the text empty.
        StringBuilder goods = new StringBuilder();
        if (consume.getGoods() != null) {
            for (V2InviteeDetailModel.V2InviteeDetailConsume.V2InviteeDetailGoods g : consume.getGoods()) {
                if (goods.length() > 0) {
                    goods.append("\n");
                }
                goods.append(g.getGoodsName()).append(" × ").append(g.getGoodsNum());
            }
        }
        holder.info.setText(goods.toString());
        return convertView;
    }

    /**
     * Text views are fetched once per inflated row: label holds the payment type and info holds
     * the goods lines.
     */
    static class ViewHolder {
        TextView price;
        TextView time;
        TextView label;
        TextView info;

        ViewHolder(View view) {
            price = (TextView) view.findViewById(R.id.tv_price);
            time = (TextView) view.findViewById(R.id.tv_time);
            label = (TextView) view.findViewById(R.id.tv_label);
            info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
