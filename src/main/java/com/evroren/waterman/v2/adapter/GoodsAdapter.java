/*
 * ListView adapter over the goods list kept by AppManager. The list is read again in every call,
 * so count, items and rows follow that list as it changes. getView builds each row from the good's
 * picture, name, buy count and price.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.BitmapLoader;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private Context context;

	public GoodsAdapter(Context context) {
		this.context = context;
	}

	public List<GoodModel> getGoods() {
		return AppManager.getInstance().getGoods();
	}

	@Override
	public int getCount() {
		return AppManager.getInstance().getGoods().size();
	}

	public GoodModel getGood(int position) {
		return AppManager.getInstance().getGoods().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGood(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodModel good = AppManager.getInstance().getGoods().get(position);
		// A new row is inflated on each call, and any recycled view passed in is not reused.
		convertView = View.inflate(context, R.layout.item_v2_gl_goods, null);
		ImageView iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);

		tv_count.setText(String.valueOf(good.getBuyNum()));
		// The price gets a yuan sign and a space in front, so 12.5 becomes "¥ 12.5".
		tv_price.setText("¥ " + good.getgPrice());
		tv_name.setText(good.getgName());

		BitmapLoader.display(iv_avatar,good.getgPic());

		return convertView;
	}

}
