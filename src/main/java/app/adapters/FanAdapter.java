/*
 * Shows a list of Fan objects with two tap targets per row: the left handler passes the row's fan
 * to onFanClick, and the right handler passes it to onFanActionClick. Rows are diffed with
 * ItemDiffCallback kind 1, which matches fans by macAddress and redraws them when macAddress, name
 * or isLinked changes. Both listeners are attached once per holder and read the bound fan when
 * tapped, so bind only has to set the item.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.ListItemFanBinding;
import app.databinding.PairingBinding;

import app.fan.Fan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FanAdapter
		extends ListAdapter<Fan, RecyclerView.ViewHolder> {
	public FanAdapter(Function1<? super Fan, Unit> onFanClick, Function1<? super Fan,
			Unit> onFanActionClick) {
		// Kind 1 adds isLinked to the content check, so a fan that becomes linked or unlinked
		// under the same name is redrawn.
		super(new ItemDiffCallback(1));
		this.onFanClick = (Function1<Fan, Unit>) onFanClick;
		this.onFanActionClick = (Function1<Fan, Unit>) onFanActionClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The row is not attached to parent here, because RecyclerView adds it itself when it lays
		// out the list.
		PairingBinding binding = ListItemFanBinding.inflate(inflater, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemFanBinding.infla\u2026.context), parent, false)");
		return new FanViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Fan fan = getItem(position);
		FanViewHolder viewHolder = (FanViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(fan, "fan");
		viewHolder.bind(fan);
	}

	public final class FanViewHolder
			extends RecyclerView.ViewHolder {
		public final PairingBinding binding;

		public FanViewHolder(PairingBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			View.OnClickListener leftClickHandler = new View.OnClickListener
					() {
				@Override
				public final void onClick(View view) {
					// Reads the fan at tap time so a recycled holder reports its current item;
					// before the first bind, item is null and the tap is ignored.
					Fan fan = FanViewHolder.this.binding.item;
					if (fan != null) {
						onFanClick.invoke(fan);
					}
				}
			};
			binding.setLeftClickHandler(leftClickHandler);
			View.OnClickListener rightClickHandler = new View.OnClickListener()
			{
				@Override
				public final void onClick(View view) {
					// This is the same lookup as the left handler; only the callback differs.
					Fan fan = FanViewHolder.this.binding.item;
					if (fan != null) {
						onFanActionClick.invoke(fan);
					}
				}
			};
			binding.setRightClickHandler(rightClickHandler);
		}
		public final void bind(Fan fan) {
			Intrinsics.checkNotNullParameter(fan, "item");
			binding.setItem(fan);
			// Applies the new item immediately so the row is correct within this bind pass.
			binding.executePendingBindings();
		}
	}
	public final Function1<Fan, Unit> onFanActionClick;
	public final Function1<Fan, Unit> onFanClick;
}
