package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.PairingBinding;

import app.fan.Fan;

import c8.h_2;
import j4.f_2;
import k8.l_2;

/**
 * Fan list with two tap targets per row. It uses diff kind 1, so a change in isLinked alone
 * redraws the row, unlike in DeviceAdapter.
 */
public final class FanAdapter
		extends ListAdapter<Fan, RecyclerView.ViewHolder> {
	public FanAdapter(l_2<? super Fan, h_2> onFanClick, l_2<? super Fan,
			h_2> onFanActionClick) {
		super(new ItemDiffCallback(1));
		this.onFanClick = (l_2<Fan, h_2>) onFanClick;
		this.onFanActionClick = (l_2<Fan, h_2>) onFanActionClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		f_2.h(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		PairingBinding binding = (PairingBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.list_item_fan, parent, false, null);
		f_2.g(binding, "ListItemFanBinding.infla\u2026.context), parent, false)");
		return new FanViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		f_2.h(holder, "holder");
		Fan fan = getItem(position);
		FanViewHolder viewHolder = (FanViewHolder) holder;
		f_2.g(fan, "fan");
		viewHolder.bind(fan);
	}

	public final class FanViewHolder
			extends RecyclerView.ViewHolder {
		public final PairingBinding binding;

		public FanViewHolder(PairingBinding binding) {
			super(binding.c);
			this.binding = binding;
			// Both handlers are set once per holder and read the bound fan only when tapped. They
			// stay valid across recycling because bind only swaps the item. Taps before the first
			// bind find no fan and do nothing.
			View.OnClickListener leftClickHandler = new View.OnClickListener
					() {
				@Override
				public final void onClick(View view) {
					Fan fan = FanViewHolder.this.binding.item;
					if (fan != null) {
						onFanClick.d(fan);
					}
				}
			};
			binding.setLeftClickHandler(leftClickHandler);
			View.OnClickListener rightClickHandler = new View.OnClickListener()
			{
				@Override
				public final void onClick(View view) {
					Fan fan = FanViewHolder.this.binding.item;
					if (fan != null) {
						onFanActionClick.d(fan);
					}
				}
			};
			binding.setRightClickHandler(rightClickHandler);
		}
		public final void bind(Fan fan) {
			f_2.h(fan, "item");
			binding.setItem(fan);
			binding.d();
		}
	}
	public final l_2<Fan, h_2> onFanActionClick;
	public final l_2<Fan, h_2> onFanClick;
}
