/*
 * Each row shows an address, a default button and a delete button, and forwards clicks by position
 * to an OnDefaultListener, which does the server work. The default button's label is chosen from
 * the row's status string. setDefaultAddress and markLastAsDefault only rewrite statuses in the
 * local items and do not redraw.
 */
package com.evroren.waterman.v2.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.model.Address;

/**
 * 收货地址列表. addressStatus "0" 为默认地址, "1" 为非默认.
 * 每行: 地址、设为默认、删除; 点击整行选中该地址.
 */
public class V2AddressListAdapter extends BaseListAdapter<Address> {
    /**
     * Receives every row action and must be non-null, because the click handlers call it directly.
     */
    private OnDefaultListener listener;

    /**
     * The callbacks carry the adapter position, so the implementer reads the address from the
     * adapter's list.
     */
    public interface OnDefaultListener {
        void setDefault(int position);

        void remove(int position);

        void change(int position);
    }

    public V2AddressListAdapter(Activity activity, OnDefaultListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 只在本地把 position 标为默认, 其余标为非默认
     */
    public void setDefaultAddress(int position) {
        // Every item is reset first, so exactly one item ends up as the default. A position out of
        // range throws after the reset has already run.
        for (Address a : items) {
            a.setAddressStatus("1");
        }
        items.get(position).setAddressStatus("0");
    }

    /**
     * 新加的地址在最后, 把它标为默认
     */
    public void markLastAsDefault() {
        // The size check makes this a no-op on an empty list.
        if (items.size() > 0) {
            setDefaultAddress(items.size() - 1);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_address, null);
        }
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        Button btn_default = (Button) convertView.findViewById(R.id.btn_default);
        Button btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

        Address address = items.get(position);
        tv_address.setText(address.getAddressInfo());
        // Any status other than "0", including null, shows the set-default label.
        btn_default.setText("0".equals(address.getAddressStatus()) ? "默认" : "设为默认");
        btn_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each getView call, so a recycled row reports its
                // current position, not the one it was first built for.
                listener.setDefault(position);
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.remove(position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.change(position);
                // 行自己处理了点击, 再交给列表, 让页面的 OnItemClickListener 照常收到
                ((AdapterView<?>) parent).performItemClick(v, position, getItemId(position));
            }
        });
        return convertView;
    }
}
