/*
 * Fills one list row per owned bucket entry. A row is inflated only when none is recycled, and the
 * three text views are cached in a holder stored in the row's tag, so recycled rows skip
 * findViewById.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.GetBucketModel;

import java.util.List;

/**
 * 所持桶详情：规格、数量、单价。
 */
public class MyBucketAdapter extends BaseListAdapter<GetBucketModel> {

    public MyBucketAdapter(Context context, List<GetBucketModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the item layout's params without
            // adding the row to the list.
            convertView = inflater.inflate(R.layout.item_v2_my_bucket, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetBucketModel bucket = getItem(position);
        holder.name.setText(bucket.getGbName());
        // The count and price are built into display text; for example, a count of 3 reads "3桶".
        holder.count.setText(bucket.getONum() + "桶");
        holder.price.setText("¥" + bucket.getOPrice() + "元/桶");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView count;
        TextView price;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
            count = (TextView) view.findViewById(R.id.tv_count);
            price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
