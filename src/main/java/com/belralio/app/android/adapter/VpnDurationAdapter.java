/*
 * Shows the durations of one VPN package as selectable RecyclerView cells, and the cell at
 * selectedPosition gets a different stroke background. Each label comes from the item's unit and
 * time: months when the unit is "M", otherwise days, or hours for a single day. Taps go to the
 * ItemClickListener with the holder's position. The selection is kept only through
 * setSelectedPosition, which does not redraw, and the chosen item is read back with getSelectedId
 * and getSelectedPrice.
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

public class VpnDurationAdapter extends RecyclerView.Adapter{

    private List<VpnPackageResponse.PackagesEntity.DataEntity> items;
    private Context context;
    private ItemClickListener itemClickListener;

    private String selectedType;

    /**
     * -1 means no selection; the id and price getters then return null.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VpnDurationHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Returns null when nothing valid is selected
    public String getSelectedId() {
        // An index of -1 or past the end, or a null list, throws inside the try and leaves id
        // null.
        String id = null;
        try {
            id = items.get(selectedPosition).getId();
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Same pattern as getSelectedId: null when the position or the list is not valid.
     */
    public String getSelectedPrice(){
        String price = null;
        try {
            price=items.get(selectedPosition).getPrice();
        }catch (Exception e){

        }
        return price;
    }

    public List<VpnPackageResponse.PackagesEntity.DataEntity> getItems() {
        return items;
    }

    public void setItems(List<VpnPackageResponse.PackagesEntity.DataEntity> items) {
        this.items = items;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * The raw List is stored without a check; an element of another type fails only when it is
     * read as DataEntity.
     */
    public VpnDurationAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The click listener is captured when the holder is created, so setItemClickListener must come
     * before the list is laid out; holders made earlier keep the old or null listener.
     */
    public VpnDurationAdapter.VpnDurationHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vpn_package, parent, false);
        return new VpnDurationHolder(view, this.context, this.itemClickListener);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(VpnDurationAdapter.VpnDurationHolder holder, int position) {

        // Set both ways because holders are reused across positions.
        if (this.selectedPosition==position){
            holder.durationView.setBackgroundResource(R.drawable.tv_cheng_stroke);
        }else{
            holder.durationView.setBackgroundResource(R.drawable.tv_gray_stroke);
        }

        // Unit "M" shows the time as months, for example "3" gives "3个月".
        if ("M".equals(items.get(position).getUnit())){
            holder.durationView.setText(items.get(position).getTime() + "个月");
        }else{
            String time =items.get(position).getTime();
            // An unparsable time falls back to a single day, shown in hours
            int test =1;
            try{
                test=Integer.parseInt(time);
            }catch (Exception e){

            }
            // Other values show days, for example "7" gives "7天"; a value of exactly 1 becomes
            // "24小时".
            if (test != 1) {
                holder.durationView.setText(test+"天");
            } else {
                holder.durationView.setText((test*24) + "小时");
            }
        }
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }


    /**
     * Holds the duration text view and reports taps on the whole cell to the listener it was built
     * with.
     */
    public static class VpnDurationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private Context context;
        public TextView durationView;
        private ItemClickListener clickListener;

        public VpnDurationHolder(View itemView, Context context, ItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            this.context = context;
            this.durationView = (TextView) itemView.findViewById(R.id.item_vpn_package_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if(clickListener!=null){
                // getPosition gives the holder's current position in the list.
                clickListener.onItemClick(v, getPosition());
            }
        }
    }

}
