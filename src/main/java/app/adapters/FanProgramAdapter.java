/*
 * Lists Program objects, binding each row to its program and to the adapter-wide selectedFan, and
 * passes a tapped row's program to onProgramClick. Diff kind 2 matches and compares programs by
 * programId alone, so a list update never redraws a program that keeps its id, even if its other
 * fields change. selectedFan is read only in bind, so it must be set before rows are bound; rows
 * already on screen keep the old value until they are bound again.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.ButtonBindingBase;

import app.fan.Fan;
import app.fan.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FanProgramAdapter
		extends ListAdapter<Program, RecyclerView.ViewHolder> {
	public FanProgramAdapter(Function1<? super Program, Unit> onProgramClick) {
		// With kind 2, programId decides both identity and content equality.
		super(new ItemDiffCallback(2));
		this.onProgramClick = (Function1<Program, Unit>) onProgramClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ButtonBindingBase binding = DataBindingUtil.inflate(inflater,
				R.layout.list_item_fan_program, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemFanProgramBindin\u2026.context), parent, false)");
		return new FanProgramViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Program program = getItem(position);
		FanProgramViewHolder viewHolder = (FanProgramViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(program, "program");
		viewHolder.bind(program);
	}
	/**
	 * Every row shares this value. It starts as null, and nothing in this adapter assigns it.
	 */
	public Fan selectedFan;

	public final class FanProgramViewHolder
			extends RecyclerView.ViewHolder {
		public final ButtonBindingBase binding;

		public FanProgramViewHolder(ButtonBindingBase binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.setClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The bound program sits in the binding's fan property and is read at tap
					// time; it is null before the first bind, and the tap is then dropped.
					Program program = FanProgramViewHolder.this.binding.fan;
					if (program != null) {
						onProgramClick.invoke(program);
					}
				}
			});
		}
		public final void bind(Program program) {
			Intrinsics.checkNotNullParameter(program, "item");
			binding.setFan(program);
			binding.setUser(selectedFan);
			binding.executePendingBindings();
		}
	}
	public final Function1<Program, Unit> onProgramClick;
}
