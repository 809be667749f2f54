/*
 * Each row shows one address and a text summary of its buckets, built by joining one line per
 * bucket. Rows are recycled, and their text views are cached in a holder stored in the row's tag.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.model.BucketsBean;
import com.evroren.waterman.model.OwnBucketModel;

import java.util.List;

/**
 * 申请退桶时的地址列表：每行一个地址和它持有的桶。
 */
public class V2AddressAdapter extends BaseListAdapter<OwnBucketModel> {

    public V2AddressAdapter(Context context, List<OwnBucketModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_own_bucket_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OwnBucketModel model = getItem(position);
        holder.address.setText(model.getAddressInfo());
        // Bucket entries are joined with newlines, with none after the last one, and a null bucket
        // list leaves the summary empty. Example: buckets A with 2 and B with 1 give "A  2桶" and
        // "B  1桶" on two lines.
        StringBuilder buckets = new StringBuilder();
        if (model.getBuckets() != null) {
            for (BucketsBean bucket : model.getBuckets()) {
                if (buckets.length() > 0) {
                    buckets.append("\n");
                }
                buckets.append(bucket.getGbName()).append("  ").append(bucket.getONum()).append("桶");
            }
        }
        // The summary is always set, even to empty text, so a recycled row never keeps an earlier
        // address's buckets.
        holder.info.setText(buckets.toString());
        return convertView;
    }

    static class ViewHolder {
        TextView address;
        TextView info;

        ViewHolder(View view) {
            address = (TextView) view.findViewById(R.id.tv_address);
            info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
