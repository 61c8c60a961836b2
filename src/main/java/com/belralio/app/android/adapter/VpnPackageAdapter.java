/*
 * Shows VPN packages by name as selectable RecyclerView cells, using the same item layout as the
 * duration list. The cell at selectedPosition gets one stroke background and the rest get the
 * other; setSelectedPosition does not redraw. Taps on a cell go to the ItemClickListener with the
 * cell's position. That listener is captured when each holder is created.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.listeners.ItemClickListener;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;

import java.util.List;

public class VpnPackageAdapter extends RecyclerView.Adapter{

    private List<VpnPackageResponse.PackagesEntity> items;
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * -1 highlights no cell.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VpnPackageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The raw List is stored without a check; an element of another type fails only when it is
     * read as PackagesEntity.
     */
    public VpnPackageAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Holders keep the listener present at creation, so set it before the list is first laid out.
     */
    public VpnPackageAdapter.VpnPackageHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vpn_package, parent, false);
        return new VpnPackageHolder(view, this.context, this.itemClickListener);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(VpnPackageAdapter.VpnPackageHolder holder, int position) {
        holder.nameView.setText(this.items.get(position).getName());

        // Both branches set a background because holders move between positions.
        if (this.selectedPosition==position){
            holder.nameView.setBackgroundResource(R.drawable.tv_cheng_stroke);
        }else{
            holder.nameView.setBackgroundResource(R.drawable.tv_gray_stroke);
        }
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }


    public static class VpnPackageHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private Context context;
        public TextView nameView;
        private ItemClickListener clickListener;

        public VpnPackageHolder(View itemView, Context context, ItemClickListener clickListener) {
            super(itemView);
            this.context = context;
            this.clickListener = clickListener;
            this.nameView = (TextView) itemView.findViewById(R.id.item_vpn_package_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was set.
            if(clickListener!=null){
                clickListener.onItemClick(v, getPosition());
            }
        }
    }
}
