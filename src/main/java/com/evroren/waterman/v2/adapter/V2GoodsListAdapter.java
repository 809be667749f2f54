/*
 * Binds each owned water GoodModel to a row with its name, owned count, bound bucket name and a
 * quantity editor. Each editor change is written straight into the model's count and then reported
 * to the screen by row position through OnCountChangeListener. The listener and the bucket list
 * are both set after construction and read at bind time.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.model.Bucket;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.v2.view.ASEditText;

import java.util.List;

/**
 * 可配送的水: 每行选择配送数量 (写入 GoodModel.count, 最多为用户拥有的数量)
 */
public class V2GoodsListAdapter extends BaseListAdapter<GoodModel> {
    /**
     * Must be set through setLisenter before any row's quantity changes, because the editor
     * callbacks call it without a null check.
     */
    private OnCountChangeListener listener;
    private List<Bucket> mBucketList;

    public interface OnCountChangeListener {
        void add(int position);

        void sub(int position);
    }

    public V2GoodsListAdapter(Context context, List<GoodModel> list) {
        super(context, list);
    }

    public void setLisenter(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public void setmBucketList(List<Bucket> mBucketList) {
        this.mBucketList = mBucketList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_goods, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        TextView tv_bucket = (TextView) convertView.findViewById(R.id.tv_bucket);
        ASEditText aset = (ASEditText) convertView.findViewById(R.id.aset);

        final GoodModel good = items.get(position);
        tv_name.setText(good.getgName());
        tv_count.setText("拥有" + good.getOwngNum() + "桶");
        String bucketName = "";
        // Maps the good's bound bucket id to a bucket name. With no list or no match the label is
        // blank, and if several buckets share the id the last one wins.
        if (mBucketList != null) {
            for (Bucket b : mBucketList) {
                if (b.getbID().equals(good.getBindbID())) {
                    bucketName = b.getbName();
                }
            }
        }
        tv_bucket.setText(bucketName);

        // 行会被复用, 所以每次都重新设置上限、监听和数量
        aset.setMax(good.getOwngNum());
        aset.setListener(new ASEditText.QuantityListener() {
            @Override
            public void add(int num) {
                // The count is stored before the screen is told, so a total computed inside the
                // callback already sees the new value.
                good.setCount(num);
                listener.add(position);
            }

            @Override
            public void remove(int num) {
                good.setCount(num);
                listener.sub(position);
            }
        });
        aset.setText(String.valueOf(good.getCount()));
        return convertView;
    }
}
