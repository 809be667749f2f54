/*
 * Shows the goods from AppManager in a RecyclerView, each row with a buy count and a picture.
 * Creation inflates the row and sets its width from the parent's height, and binding fills it in.
 * The cast in onBindViewHolder holds because every holder comes from createCartViewHolder.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.BitmapLoader;

public class CartAdapter extends BaseRecyclerAdapter<GoodModel,RecyclerView.ViewHolder> {
    private final String tag = getClass().getSimpleName();

    public CartAdapter(Context context){
        super(context);
        // Uses the list AppManager returns in place of the base class's empty one.
        items = AppManager.getInstance().getGoods();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCartViewHolder((CartViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent,viewType);
    }

    public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_cart, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Log.d(tag, "" + lp.width);
        Log.d(tag, "" + lp.height);
        Log.d(tag, "" + parent.getLayoutParams().width);
        Log.d(tag, "" + parent.getLayoutParams().height);
        DisplayMetrics dm = new DisplayMetrics();
        float density = context.getResources().getDisplayMetrics().density;
        // item width follows the parent's height, minus a fixed 32px margin
        lp.width = parent.getLayoutParams().height - 32;

        //主意，这里已经new了一个inner class
        CartViewHolder holder = new CartViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }

    public void bindCartViewHolder(CartViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The buy number is shown as text, so 3 becomes "3", and BitmapLoader loads the picture
        // from the good's picture value.
        holder.countView.setText(items.get(position).getBuyNum() + "");
        BitmapLoader.display(holder.iconView,items.get(position).getgPic());
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets their
     * contents.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {
        TextView countView;
        ImageView iconView;
        TextView nameView;

        public CartViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
