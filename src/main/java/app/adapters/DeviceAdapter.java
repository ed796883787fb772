package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.HelixBinding;

import app.fan.Fan;

import c8.h_2;
import j4.f_2;
import k8.l_2;

/**
 * Lists fans using diff kind 0, which matches rows by MAC address and compares MAC and name only,
 * so a change in isLinked alone does not redraw a row.
 */
public final class DeviceAdapter
		extends ListAdapter<Fan, RecyclerView.ViewHolder> {
	public DeviceAdapter(l_2<? super Fan, h_2> onDeviceClick) {
		super(new ItemDiffCallback(0));
		this.onDeviceClick = (l_2<Fan, h_2>) onDeviceClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		f_2.h(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		HelixBinding binding = (HelixBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.list_item_device, parent, false, null);
		f_2.g(binding, "ListItemDeviceBinding.in\u2026.context), parent, false)");
		return new DeviceViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		f_2.h(holder, "holder");
		Fan fan = getItem(position);
		DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
		f_2.g(fan, "fan");
		viewHolder.bind(fan);
	}

	public final class DeviceViewHolder
			extends RecyclerView.ViewHolder {
		public final HelixBinding binding;

		public DeviceViewHolder(HelixBinding binding) {
			super(binding.c);
			this.binding = binding;
			binding.setClickHandler(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Reads the fan from the binding at click time, so a recycled holder reports
					// the fan it now shows; taps before the first bind do nothing.
					Fan fan = DeviceViewHolder.this.binding.item;
					if (fan != null) {
						onDeviceClick.d(fan);
					}
				}
			});
		}
		public final void bind(Fan fan) {
			f_2.h(fan, "item");
			binding.setItem(fan);
			binding.d();
		}
	}
	public final l_2<Fan, h_2> onDeviceClick;
}
