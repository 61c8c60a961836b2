/*
 * Lists limit models, each with an image, a name and description chosen by locale, and a checkbox
 * that shows the model's selected flag. A tap on the row goes through LimitItemClickListener to
 * OnLimitItemClickListener. A tap on the checkbox goes through LimitSwitchListener, which reports
 * the new state to OnLimitSwitchListener and then stores it on the model. Because the checked
 * state is read from the model again on each bind, recycled rows show the right state only after
 * that write-back.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class LimitModelAdapter extends BaseAdapter {

	public interface OnLimitItemClickListener {
        public void onItemClick(int id, String name);
	}

	public interface OnLimitSwitchListener{
		/**
		 * Gets the model id, the checkbox state after the tap, and the row position.
		 */
		public void onSwitchChanged(int id, boolean isChecked, int position);
	}

	private Context context;
	private LayoutInflater inflater;
	private List<LimitModel> models;
	private DisplayImageOptions displayOptions;
	/**
	 * Package-visible so the click listeners read the current listener when a tap happens.
	 */
	OnLimitItemClickListener itemClickListener;
	OnLimitSwitchListener switchListener;

	public LimitModelAdapter(Context context, List<LimitModel> models, OnLimitSwitchListener switchListener, OnLimitItemClickListener itemClickListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.models = models;
		this.switchListener = switchListener;
		this.itemClickListener = itemClickListener;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	public void setModels(List<LimitModel> models) {
		this.models = models;
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public LimitModel getModel(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mode, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.selected);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.item_container);
			holder.selectContainer = (RelativeLayout) convertView.findViewById(R.id.select_container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LimitModel model = getModel(position);
		if (model != null) {
			// The Chinese locale uses the name and desc fields; any other locale uses the en_
			// fields.
			if (AppUtils.isChineseLocale(context)) {
				holder.name.setText(model.getName());
				holder.desc.setText(model.getDesc());
			} else {
				holder.name.setText(model.getEn_name());
				holder.desc.setText(model.getEn_desc());
			}
			String iconUrl = model.getImg_url();
			// Loads through the shared image loader, using the memory and disk caching set up in
			// the constructor.
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon, displayOptions);
			if (model.isSelected()) {
				holder.checkbox.setChecked(true);
			} else {
				holder.checkbox.setChecked(false);
			}
			// Both listeners are made again on every bind, so a recycled row acts on the model now
			// shown in it.
			holder.container.setOnClickListener(new LimitItemClickListener(this, model));
			holder.checkbox.setOnClickListener(new LimitSwitchListener(this, model, holder, position));

		}
		return convertView;
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		CheckBox checkbox;
		RelativeLayout container;
		RelativeLayout selectContainer;
	}

}
