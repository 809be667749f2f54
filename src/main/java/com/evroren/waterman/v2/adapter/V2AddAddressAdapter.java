/*
 * The highlighted cell is whichever index selectedPosition holds. The adapter does not redraw by
 * itself, so a caller changes the selection with setSelectedPosition and then notifies the
 * adapter.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.model.AreaModel;

import java.util.List;

/**
 * 添加地址页的区县格子, 选中的格子用主题色显示. 默认选中第一个.
 */
public class V2AddAddressAdapter extends BaseListAdapter<AreaModel> {
    /**
     * This is an index into items, not an id, and it is not adjusted when the list is empty or
     * changes.
     */
    private int selectedPosition = 0;

    public V2AddAddressAdapter(Context context, List<AreaModel> list) {
        super(context, list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept in the tag, so the name view is looked up again on every call.
            convertView = inflater.inflate(R.layout.item_v2_area, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(items.get(position).getName());
        // Example: with selectedPosition 2, cell 2 uses theme_color and cells 0, 1 and 3 use gray.
        int color = position == selectedPosition ? R.color.theme_color : R.color.gray;
        tv_name.setTextColor(context.getResources().getColor(color));
        return convertView;
    }
}
