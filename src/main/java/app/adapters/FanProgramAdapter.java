package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.ButtonBindingBase;

import app.fan.Fan;
import app.fan.Program;

import c8.h_2;
import j4.f_2;
import k8.l_2;

/**
 * Program list using diff kind 2, which compares ids only, so a program whose steps change keeps
 * its row as already drawn.
 */
public final class FanProgramAdapter
		extends ListAdapter<Program, RecyclerView.ViewHolder> {
	public FanProgramAdapter(l_2<? super Program, h_2> onProgramClick) {
		super(new ItemDiffCallback(2));
		this.onProgramClick = (l_2<Program, h_2>) onProgramClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		f_2.h(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ButtonBindingBase binding = (ButtonBindingBase) ViewDataBinding.inflateInternal(inflater,
				R.layout.list_item_fan_program, parent, false, null);
		f_2.g(binding, "ListItemFanProgramBindin\u2026.context), parent, false)");
		return new FanProgramViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		f_2.h(holder, "holder");
		Program program = getItem(position);
		FanProgramViewHolder viewHolder = (FanProgramViewHolder) holder;
		f_2.g(program, "program");
		viewHolder.bind(program);
	}
	/**
	 * Not part of the diff. Setting it does not redraw rows by itself: rows already on screen keep
	 * the old fan until they are bound again. Null until assigned.
	 */
	public Fan selectedFan;

	public final class FanProgramViewHolder
			extends RecyclerView.ViewHolder {
		public final ButtonBindingBase binding;

		public FanProgramViewHolder(ButtonBindingBase binding) {
			super(binding.c);
			this.binding = binding;
			binding.setClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					Program program = FanProgramViewHolder.this.binding.program;
					if (program != null) {
						onProgramClick.d(program);
					}
				}
			});
		}
		public final void bind(Program program) {
			f_2.h(program, "item");
			binding.setProgram(program);
			binding.setFan(selectedFan);
			binding.d();
		}
	}
	public final l_2<Program, h_2> onProgramClick;
}
