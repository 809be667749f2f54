/*
 * Draws each CouponModel from the inherited items list as a row, reusing the ViewHolder kept in
 * the row's tag. Coupons with nothing left to use are shown disabled. Every setting changed for
 * one case is reset in the other, so recycled rows carry no leftover state.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.CouponModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class V2MyCouponAdapter extends BaseListAdapter<CouponModel> {


    /**
     * The raw List goes to BaseListAdapter unchanged; getView later reads its entries as
     * CouponModel.
     */
    public V2MyCouponAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_my_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponModel coupon = items.get(position);
        holder.name.setText(coupon.getCouponDescription());
        // A coupon counts as used up when the user holds none or holds exactly as many as were
        // used. For example, 3 held and 3 used disables the row, while 3 held and 1 used keeps it
        // active. A used count above the held count, such as 3 and 4, gives -1, and the row stays
        // active.
        if (coupon.getUserCouponNum() == 0 || (coupon.getUserCouponNum() - coupon.getUsedNum() == 0)){
            // INVISIBLE keeps the count's space in the layout while the disable overlay is shown,
            // and the layout stops responding because setEnabled is false.
            holder.count.setVisibility(View.INVISIBLE);
            holder.diableView.setVisibility(View.VISIBLE);
            holder.count.setText("点击领取");
            holder.coupon_layout.setEnabled(false);
        }else {
            holder.count.setVisibility(View.VISIBLE);
            holder.diableView.setVisibility(View.GONE);
            holder.coupon_layout.setEnabled(true);
            holder.count.setText("点击领取");

        }

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.coupon_layout)
        AutoRelativeLayout coupon_layout;
        @BindView(R.id.v_disable)
        View diableView;

        ViewHolder (View view) {
            ButterKnife.bind(this ,view);
        }

    }


}
