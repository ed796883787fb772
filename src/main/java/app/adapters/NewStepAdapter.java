package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.TextRowBindingBase;

import app.fan.Step;

import c8.h_2;
import j4.f_2;
import k8.l_2;

/**
 * Step list using diff kind 3. Rows match on step id and redraw only when the id or name differs.
 */
public final class NewStepAdapter
		extends ListAdapter<Step, RecyclerView.ViewHolder> {
	public NewStepAdapter(l_2<? super Step, h_2> onStepClick) {
		super(new ItemDiffCallback(3));
		this.onStepClick = (l_2<Step, h_2>) onStepClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		f_2.h(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		TextRowBindingBase binding = (TextRowBindingBase) ViewDataBinding.inflateInternal(inflater,
				R.layout.list_item_new_step, parent, false, null);
		f_2.g(binding, "ListItemNewStepBinding.i\u2026.context), parent, false)");
		return new NewStepViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		f_2.h(holder, "holder");
		Step step = getItem(position);
		NewStepViewHolder viewHolder = (NewStepViewHolder) holder;
		f_2.g(step, "step");
		viewHolder.bind(step);
	}

	public final class NewStepViewHolder
			extends RecyclerView.ViewHolder {
		public final TextRowBindingBase binding;

		public NewStepViewHolder(TextRowBindingBase binding) {
			super(binding.c);
			this.binding = binding;
			binding.setClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Reads the step from the binding at tap time, so a recycled holder reports
					// the step it now shows; taps before the first bind are ignored.
					Step step = NewStepViewHolder.this.binding.step;
					if (step != null) {
						onStepClick.d(step);
					}
				}
			});
		}
		public final void bind(Step step) {
			f_2.h(step, "item");
			binding.setStep(step);
			binding.d();
		}
	}
	public final l_2<Step, h_2> onStepClick;
}
