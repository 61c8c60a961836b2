/*
 * Lists network terminals, each with an icon, a display name, the inner IP address and a set
 * button. AppUtils picks the name and the icon. The set button goes through TerminalClickListener
 * to openSetPortActivity, which opens SetPortActivity for that terminal. The list is held by
 * reference: clear empties it in place, and a null list shows no rows.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.SetPortActivity;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class TerminalAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Terminal> terminals;

	public TerminalAdapter(Context context, List<Terminal> terminals) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.terminals = terminals;
	}

	public void setTerminals(List terminals) {
		this.terminals = terminals;
	}
	
	public void clear() {
		if (terminals != null) {
			terminals.clear();
		}
	}
	
	@Override
	public int getCount() {
		return terminals == null ? 0 : terminals.size();
	}

	@Override
	public Object getItem(int position) {
		return terminals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.portadapter, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_device);
			holder.name = (TextView) convertView.findViewById(R.id.tv_device);
			holder.ip = (TextView) convertView.findViewById(R.id.tv_iP_in);
			holder.setButton = (Button) convertView.findViewById(R.id.btn_set);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			Terminal terminal = terminals.get(position);
			holder.name.setText(AppUtils.getTerminalDisplayName(context, terminal));
			// A pic value of zero picks the terminal's main icon; any other value picks the user
			// index icon.
			if (terminal.getPic() == 0) {
				holder.icon.setImageResource(AppUtils.getTerminalMainIcon(context, terminal));
			} else {
				holder.icon.setImageResource(AppUtils.getUserIndexIcon(context, terminal));
			}
			holder.setButton.setOnClickListener(new TerminalClickListener(this, terminal));
			// The IP is appended to the localized inner-IP label string.
			holder.ip.setText(context.getString(R.string.ip_in) + terminal.getIp());
		return convertView;
	}
	
	 /**
	  * Package-visible for TerminalClickListener. The intent's "mac" extra is taken from the
	  * terminal's own MAC address.
	  */
	 final void openSetPortActivity(String mac, Terminal terminal) {
		Intent intent = new Intent(context, SetPortActivity.class);
		intent.putExtra("mac", terminal.getMac());
		context.startActivity(intent);
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView ip;
		Button setButton;
	}
}
