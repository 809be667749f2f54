/*
 * Base RecyclerView adapter that holds a list of items and a context and answers only the item
 * count, leaving holder creation and binding to subclasses.
 */
package com.evroren.waterman.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter<T,M extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<M> {

    protected List<T> items = new ArrayList<>();
    protected Context context;

    public BaseRecyclerAdapter(Context context){
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public M onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns no holder, so a subclass must override this before the adapter can be used.
        return null;
    }

    @Override
    public void onBindViewHolder(M holder, int position) {
    }
}
