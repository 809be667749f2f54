/*
 * Shows each bought GoodModel as a row of its name and quantity, inflating a new row only when the
 * list has no view to recycle.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.model.GoodModel;

import java.util.List;

/**
 * 购买成功页：商品名与购买数量
 */
public class V2BuySucceedAdapter extends BaseListAdapter<GoodModel> {

    public V2BuySucceedAdapter(Context context, List<GoodModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching lets the row take its layout params from
            // the list, which attaches the row itself.
            convertView = inflater.inflate(R.layout.item_v2_buy_succeed, parent, false);
        }
        GoodModel good = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(good.getgName());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("x" + good.getBuyNum());
        return convertView;
    }
}
