/*
 * Lists delivery orders under sticky section headers, choosing both the header and the row layout
 * from the numeric order status. getHeaderId puts statuses 0, 1 and 10 in section 0, status 2 in
 * section 1 and every other status in section 2. getHeaderView labels each header from that
 * mapping. getView sends statuses 0, 1 and 10 to the goods row layout, and statuses 2, 3 and 5
 * through 9 to the delivery row layout. Any other status gets an empty View. A recycled row is
 * reused only when its tag holds the holder type of the layout being drawn.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evroren.waterman.R;
import com.evroren.waterman.model.DeliverGoods;
import com.evroren.waterman.model.DeliverOrderItem;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class V2MyOrderAdapter extends BaseListAdapter<DeliverOrderItem> implements StickyListHeadersAdapter {

    public V2MyOrderAdapter(Context context) {
        super(context);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        V2MyOrderAdapter.HeadrViewHolder headrViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_my_order_header, null);
            headrViewHolder = new V2MyOrderAdapter.HeadrViewHolder(convertView);
            convertView.setTag(headrViewHolder);
        } else {
            headrViewHolder = (V2MyOrderAdapter.HeadrViewHolder) convertView.getTag();
        }
        DeliverOrderItem order = items.get(position);
        // Integer.valueOf throws NumberFormatException when the status is null or not numeric;
        // every status that getHeaderId puts in section 2, 4 for example, gets its header.
        int stat = Integer.valueOf(order.getOrderStatus());
        if (stat == 0 || stat == 1 || stat == 10) {
            headrViewHolder.label.setText("准备配送");
            headrViewHolder.icon.setImageResource(R.drawable.ic_myorder1);
        }
        if (stat == 2) {
            headrViewHolder.label.setText("正在配送");
            headrViewHolder.icon.setImageResource(R.drawable.ic_myorder2);
        }
        // Uses getHeaderId instead of listing statuses, so any status outside 0, 1, 2 and 10, such
        // as 3 or 99, is labelled as delivered. The status is parsed a second time here.
        if (getHeaderId(position) == 2) {
            headrViewHolder.label.setText("已送达");
            headrViewHolder.icon.setImageResource(R.drawable.ic_myorder3);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        DeliverOrderItem order = items.get(position);
        // orders are grouped into three header sections by status
        int stat = Integer.valueOf(order.getOrderStatus());
        // For example, status 10 gives section 0, status 2 gives section 1, and status 7 gives
        // section 2.
        if (stat == 0||stat == 1 || stat == 10) {
            return 0;
        }
        if (stat == 2) {
            return 1;
        }
        return 2;
    }

    /**
     * Stored in the header view's tag, so a recycled header skips inflation and lookup.
     */
    class HeadrViewHolder {

        @BindView(R.id.iv_icon)
        ImageView icon;

        @BindView(R.id.tv_label)
        TextView label;

        HeadrViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliverOrderItem orderItem = items.get(position);
        int stat = Integer.valueOf(orderItem.getOrderStatus());
        if (stat == 0||stat == 1 || stat == 10) {
            return bindGoodsOrderView(convertView, position);
        }
        if (stat == 2) {
            return bindDeliveryOrderView(convertView, position);
        }

        // These statuses share the delivery layout with status 2. Status 4 and any other value
        // fall through to a bare View, even though getHeaderId still files them under section 2.
        if (stat == 3|| stat == 5 || stat == 6 || stat == 7 || stat == 8 || stat == 9) {
            return bindDeliveryOrderView(convertView, position);
        }

        // This View has no tag. If it returns as a convertView, both bind methods see a
        // non-matching tag and inflate a new row.
        return new View(context);
    }

    private View bindGoodsOrderView(View convertView, int position) {
       ViewHolder1 holder1;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_my_order_1, null);
            holder1 = new ViewHolder1(convertView);
            convertView.setTag(holder1);
        } else {
            // A recycled view may have been built for the delivery layout or be an untagged bare
            // View. The instanceof test on its tag decides whether it can be reused; otherwise a
            // fresh goods row is inflated.
            if (convertView.getTag() instanceof ViewHolder1) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_v2_my_order_1, null);
                holder1 = new ViewHolder1(convertView);
                convertView.setTag(holder1);
            }
        }
        double price = 0;
        int count = 0;
        String goodsName = "";
        // One pass sums the price and the bucket count and builds the name list. For example,
        // goods A at 2 x 15.0 and B at 1 x 20.0 give a price of 50.0 and a count of 3. The names
        // read "A(2桶)", then a newline, then "B(1桶)". The first name has no leading newline
        // because goodsName is still empty at that point.
        for (DeliverGoods good : items.get(position).getDeliverGoods()) {
            price += (good.getBuyNum() * good.getBuyPrice());
            count += good.getBuyNum();
            if (TextUtils.isEmpty(goodsName)) {
                goodsName += good.getGName() + "(" + good.getBuyNum() + "桶)";
            } else {
                goodsName += "\n" +good.getGName() + "(" + good.getBuyNum() + "桶)";
            }
        }

        // String.format without a Locale uses the default locale, so 50.0 prints as 50.00, or as
        // 50,00 under a locale with a decimal comma.
        String format = String.format("%.2f", price);
        holder1.price.setText("总计" + count + "/桶 共¥" + format);
        holder1.brand.setText(goodsName);
        holder1.location.setText(items.get(position).getCustomAddress());
        holder1.number.setText(items.get(position).getOrderID());
        holder1.time.setText(items.get(position).getOrderCreateTime());
        String goodsInfo = "";
        // A second pass builds the info line with a trailing space after each entry, giving "A * 2
        // B * 1 " for the example above.
        for (DeliverGoods good : items.get(position).getDeliverGoods() ){
            goodsInfo += String.format("%s * %d ", good.getGName(), good.getBuyNum());
        }
        holder1.info.setText(goodsInfo);

        return convertView;
    }

    private View bindDeliveryOrderView(View convertView, int position) {
        ViewHolder2 holder2;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_my_order_2, null);
            holder2 = new ViewHolder2(convertView);
            convertView.setTag(holder2);
        } else {
            // The same tag test as in bindGoodsOrderView: a goods row or a bare View handed back
            // here is replaced by a newly inflated delivery row.
            if (convertView.getTag() instanceof ViewHolder2) {
                holder2 = (ViewHolder2) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_v2_my_order_2, null);
                holder2 = new ViewHolder2(convertView);
                convertView.setTag(holder2);
            }
        }
        DeliverOrderItem orderItem = items.get(position);

        holder2.manName.setText(orderItem.getDeliveryStaff());

        double price = 0;
        int count = 0;
        for (int i = 0; i < orderItem.getDeliverGoods().size(); i++) {
            count += orderItem.getDeliverGoods().get(i).getBuyNum();
            // This is the same total as in bindGoodsOrderView, but the price goes through
            // Double.valueOf first. Two buckets at 15.5 and one at 20 give count 3 and price 51.0,
            // shown as 51.00.
            price += orderItem.getDeliverGoods().get(i).getBuyNum() * Double.valueOf(orderItem.getDeliverGoods().get(i).getBuyPrice());
        }
        holder2.price.setText("总计" + count + "/桶 ¥" + String.format("%.2f", price));

        holder2.number.setText(orderItem.getOrderID());
        holder2.station.setText(orderItem.getDeliverySite());
        holder2.no.setText(orderItem.getWorkerTel());
        String goodsInfo = "";
        for (DeliverGoods good : items.get(position).getDeliverGoods() ){
            goodsInfo += String.format("%s * %d ", good.getGName(), good.getBuyNum());
        }
        holder2.info.setText(goodsInfo);
        holder2.time.setText(orderItem.getOrderCreateTime());
        holder2.address.setText(orderItem.getCustomAddress());
        return convertView;
    }

    /**
     * Views of the goods order row; bindGoodsOrderView checks a recycled row's tag against this
     * type.
     */
    public class ViewHolder1 {

        @BindView(R.id.tv_brand)
        TextView brand;

        @BindView(R.id.tv_location)
        TextView location;

        @BindView(R.id.tv_number)
        TextView number;

        @BindView(R.id.tv_price)
        TextView price;

        @BindView(R.id.tv_info)
        TextView info;

        @BindView(R.id.tv_time)
        TextView time;
        ViewHolder1 (View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Views of the delivery order row; bindDeliveryOrderView checks a recycled row's tag against
     * this type before reusing the row.
     */
    public class ViewHolder2 {
        @BindView(R.id.tv_station)
        TextView station;

        @BindView(R.id.tv_number)
        TextView number;

        @BindView(R.id.tv_man_name)
        TextView manName;

        @BindView(R.id.tv_no)
        TextView no;

        @BindView(R.id.tv_price)
        TextView price;

        @BindView(R.id.tv_info)
        TextView info;

        @BindView(R.id.tv_time)
        TextView time;

        @BindView(R.id.tv_address)
        TextView address;

        ViewHolder2 (View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder3 {

        @BindView(R.id.tv_brand)
        TextView brand;

        @BindView(R.id.tv_number)
        TextView number;

        @BindView(R.id.tv_price)
        TextView price;
    }



}
