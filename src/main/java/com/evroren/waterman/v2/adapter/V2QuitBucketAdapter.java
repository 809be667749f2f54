/*
 * Lists BucketsBean entries, each row showing the name, the count with its unit price, and a
 * quantity editor capped at that count. Rows are reused through a holder kept in the view's tag.
 * The quantity chosen in the editor is written back into the bucket for that position.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evroren.waterman.R;
import com.evroren.waterman.model.BucketsBean;
import com.evroren.waterman.v2.view.ASEditText;

import java.util.List;

public class V2QuitBucketAdapter extends BaseListAdapter<BucketsBean>{

    public V2QuitBucketAdapter(Context context,List<BucketsBean> list) {
        super(context,list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.e("V2AddAddressAdapter","V2AddAddressAdapter");

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_quit_bucket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BucketsBean bucket = getItem(position);
        holder.name.setText(bucket.getGbName());
        // A count of "3" and a price of "15" give "3桶  15元/桶".
        holder.count.setText(String.format("%s桶  %s元/桶",bucket.getONum(),bucket.getOPrice()));
        holder.aset.resetColors();
        // The count must be a whole-number string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        holder.aset.setMax(Integer.valueOf(bucket.getONum()));
        // A new listener on each bind points a reused editor at this position's bucket, so add and
        // remove both store the new total there.
        holder.aset.setListener(new ASEditText.QuantityListener() {
            @Override
            public void add(int sum) {
                bucket.setCount(sum);
            }

            @Override
            public void remove(int sum) {
                bucket.setCount(sum);
            }
        });
        // Restores the bucket's saved count, so a reused row drops the previous bucket's value.
        holder.aset.setText(String.valueOf(bucket.getCount()));

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.aset)
        ASEditText aset;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
