/*
 * Shows a list of Fan objects in a RecyclerView, one data-bound row per fan, and passes a tapped
 * row's fan to the function given to the constructor. Rows are diffed with ItemDiffCallback kind
 * 0, so a fan is matched by macAddress and redrawn only when its macAddress or name changes. Each
 * holder attaches its click listener once, at creation, and bind only swaps the bound fan, so the
 * listener reads whichever fan the holder shows at tap time.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.HelixBinding;

import app.fan.Fan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter
		extends ListAdapter<Fan, RecyclerView.ViewHolder> {
	public DeviceAdapter(Function1<? super Fan, Unit> onDeviceClick) {
		// Kind 0 treats two fans with equal macAddress and name as unchanged, so changes to any
		// other field do not trigger a rebind.
		super(new ItemDiffCallback(0));
		this.onDeviceClick = (Function1<Fan, Unit>) onDeviceClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView attaches the row view itself; the trailing
		// null selects the default binding component.
		HelixBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.list_item_device, parent, false, null);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemDeviceBinding.in\u2026.context), parent, false)");
		return new DeviceViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Fan fan = getItem(position);
		// The cast holds because every holder this adapter receives comes from its own
		// onCreateViewHolder.
		DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(fan, "fan");
		viewHolder.bind(fan);
	}

	public final class DeviceViewHolder
			extends RecyclerView.ViewHolder {
		public final HelixBinding binding;

		public DeviceViewHolder(HelixBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.setClickHandler(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The fan is read at tap time rather than captured, so a recycled holder
					// reports the fan it now shows; null means no bind has happened yet, and the
					// tap is dropped.
					Fan fan = DeviceViewHolder.this.binding.item;
					if (fan != null) {
						onDeviceClick.invoke(fan);
					}
				}
			});
		}
		public final void bind(Fan fan) {
			Intrinsics.checkNotNullParameter(fan, "item");
			binding.setItem(fan);
			// Applies the bindings now so the row shows the new fan within this bind pass instead
			// of on a later frame.
			binding.executePendingBindings();
		}
	}
	public final Function1<Fan, Unit> onDeviceClick;
}
