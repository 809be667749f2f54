/*
 * Lists NoticeModel messages, binding title, time and content into rows. Each row's text views are
 * cached in a holder stored as its tag, so recycled rows are rebound without new lookups.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.model.NoticeModel;

/**
 * 我的消息：标题、时间、内容。
 */
public class V2NoticeAdapter extends BaseListAdapter<NoticeModel> {

    public V2NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_v2_notice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NoticeModel notice = getItem(position);
        holder.title.setText(notice.getNcTitle());
        holder.time.setText(notice.getNcTime());
        holder.content.setText(notice.getNcContent());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView content;

        /**
         * The title goes into tv_name and the content into tv_info, so the layout ids do not
         * follow the field names. Changing the row layout means changing these lookups.
         */
        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
