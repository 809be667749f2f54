/*
 * Base for ListView adapters that keeps items in a list and answers count and item lookups from
 * it, leaving getView to subclasses along with a ready LayoutInflater. The list can be replaced or
 * appended to, and none of these methods tells the view that the data changed.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseListAdapter<T> extends BaseAdapter{

    protected List<T> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    protected int position;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // The given list is stored, not copied, so changes made through either reference are
        // shared.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getList() {
        return items;
    }

    public void setList(List<T> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which matches the null that getItem returns.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addList(List<T> items) {
        this.items.addAll(items);
    }

}
