/*
 * A RecyclerView adapter that always reports zero items, so the RecyclerView never asks it to
 * create or bind a holder and shows an empty list.
 */
package com.belralio.app.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class PlaceholderRecyclerAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
