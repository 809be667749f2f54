/*
 * Backs a grid of goods in which position 0 is a fixed voucher cell and positions 1 to n show
 * goods entries 0 to n-1. getCount adds one for that cell, and getGoodAt and getView subtract one
 * to index the list. The constructor computes cell and image sizes once from the screen width. For
 * each goods cell, getView picks the cart button icon by scanning the goods list held by
 * AppManager for an entry with the same gID.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.BitmapLoader;
import com.evroren.waterman.util.UtilTool;
import com.lid.lib.LabelTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class V2MainAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    /**
     * The constructor replaces this list with its argument, so the empty list is only the starting
     * value. getGoods hands out this same reference.
     */
    private List<GoodModel> goods = new ArrayList<>();

    private int itemWidth;

    private int itemHeight;

    public List<GoodModel> getGoods() {
        return goods;
    }

    public V2MainAdapter(Context context, List<GoodModel> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
        // Two cells share the screen width minus 30dp. With screenW 1080 and dp2px(30) returning
        // 90, the width is (1080 - 90) / 2 = 495.
        itemWidth = (UtilTool.screenW - UtilTool.dp2px(30.0F)) /2;
        // Integer division runs left to right, so /8 truncates before *6. With 990 usable pixels
        // this gives 990 / 8 = 123, times 6 = 738, rather than the 742 that 990 * 6 / 8 would
        // give.
        itemHeight = (UtilTool.screenW - UtilTool.dp2px(30.0F)) /8 *6;
    }

    @Override
    public int getCount() {
        // position 0 is the voucher entry, goods follow
        return goods.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getGoodAt(position);
    }

    /**
     * Position 0 returns a fresh, empty GoodModel instead of reading the list, so asking for the
     * voucher cell never goes out of range. Position 3 returns goods.get(2).
     */
    public GoodModel getGoodAt(int position){
        if (position == 0){
            return new GoodModel();
        }
        return goods.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Only newly inflated cells get their size and centered image params: a 495 by 738 cell
        // gets a 247 by 369 image. Recycled cells keep the params they were given, and their
        // holder comes back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_v2_main ,null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams((int) (itemWidth*0.5),(int) (itemHeight*0.5));
            imgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.img.setLayoutParams(imgParam);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        // Each visibility hidden in this branch is set back to VISIBLE in the goods branch,
        // because a recycled view may last have shown the other kind of cell.
        if (position  == 0 ){
            //代金券
            holder.rateView.setVisibility(View.GONE);
            holder.add2cart.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.img.setImageResource(R.drawable.ic_daijin);
            holder.label.setVisibility(View.GONE);
            holder.name.setText("代金券");

        }else {
            GoodModel good = goods.get(position-1);
            holder.rateView.setVisibility(View.VISIBLE);
            holder.add2cart.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.name.setText(good.getgName());
            holder.price.setText("￥" + good.getgPrice());
            // Only type 0 shows the promotion label; a null text clears what a recycled cell set.
            if (good.getgType() == 0){
                holder.label.setVisibility(View.VISIBLE);
                if (good.getgPromotionText() !=null) {
                    holder.label.setLabelText(good.getgPromotionText());
                } else {
                    holder.label.setLabelText("");
                }
            } else {
                holder.label.setVisibility(View.GONE);
            }
            // num lives outside the loop so the test after it can tell whether break ran. num
            // equals the cart size only when no cart entry shares this good's gID, and that
            // includes an empty cart.
            int num = 0;
            for (num = 0; num<AppManager.getInstance().getGoods().size(); num++){
                GoodModel model = AppManager.getInstance().getGoods().get(num);
                if (model.getgID().equals(good.getgID())) {
                    holder.add2cart.setImageResource(R.drawable.car_already_add);
                    break;
                }
            }
            if (num == AppManager.getInstance().getGoods().size()){
                holder.add2cart.setImageResource(R.drawable.ic_add_to_cart);
            }
            // Odd positions get ic_sample_b1 and even ones get ic_sample_b2. This runs before
            // BitmapLoader.display is handed getgPic for the same ImageView.
            if (position % 2 == 1) {
                holder.img.setImageResource(R.drawable.ic_sample_b1);
            }else {
                holder.img.setImageResource(R.drawable.ic_sample_b2);
            }

            BitmapLoader.display(holder.img, good.getgPic());
        }

        return convertView;
    }

    /**
     * Holds the views of one cell. It is stored as the cell's tag so that getView can reach them
     * again when the cell is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView img;

        @BindView(R.id.tv_name)
        TextView name;

        @BindView(R.id.tv_price)
        TextView price;

        @BindView(R.id.ib_add_cart)
        ImageView add2cart;

        @BindView(R.id.rating)
        ProperRatingBar rateView;

        @BindView(R.id.iv_preferential)
        ImageView ivPreferential;

        @BindView(R.id.relativeLayout)
        AutoRelativeLayout relativeLayout;

        @BindView(R.id.label)
        LabelTextView label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
