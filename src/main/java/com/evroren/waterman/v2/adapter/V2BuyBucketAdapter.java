/*
 * Renders each PayBucketModel as one row showing its name, count and unit price. The row view is
 * reused when the list passes one in. Rows are display only, with no listeners and no state beyond
 * the inherited item list.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.PayBucketModel;

import java.util.List;

/**
 * 配送前需付押金的空桶: 名称、数量、单价
 */
public class V2BuyBucketAdapter extends BaseListAdapter<PayBucketModel> {

    public V2BuyBucketAdapter(Context context, List<PayBucketModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_sup, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        // Views and the model are looked up on every call, because no holder is kept. The position
        // must lie within the inherited items list.
        PayBucketModel model = items.get(position);
        tv_name.setText(model.getName());
        tv_count.setText(model.getCount() + "桶");
        // Price is a float, so 30 prints as " ¥30.0元/桶", and a count of 2 prints as "2桶".
        tv_price.setText(" ¥" + model.getPrice() + "元/桶");
        return convertView;
    }
}
