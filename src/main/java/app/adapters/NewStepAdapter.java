/*
 * Shows a list of Step objects, one data-bound row each, and passes a tapped step to onStepClick.
 * The holder attaches its click listener once and reads the step from the binding at tap time, so
 * bind only has to set the step and flush the bindings.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.TextRowBindingBase;

import app.fan.Step;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Step list using diff kind 3. Rows match on step number (offset) and redraw only when the number or speed differs.
 */
public final class NewStepAdapter
		extends ListAdapter<Step, RecyclerView.ViewHolder> {
	public NewStepAdapter(Function1<? super Step, Unit> onStepClick) {
		// Steps that share an offset are taken by the diff as the same row.
		super(new ItemDiffCallback(3));
		this.onStepClick = (Function1<Step, Unit>) onStepClick;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The row is inflated unattached because RecyclerView attaches row views itself; the null
		// argument selects the default binding component.
		TextRowBindingBase binding = DataBindingUtil.inflate(inflater,
				R.layout.list_item_new_step, parent, false, null);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemNewStepBinding.i\u2026.context), parent, false)");
		return new NewStepViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Step step = getItem(position);
		NewStepViewHolder viewHolder = (NewStepViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(step, "step");
		viewHolder.bind(step);
	}

	public final class NewStepViewHolder
			extends RecyclerView.ViewHolder {
		public final TextRowBindingBase binding;

		public NewStepViewHolder(TextRowBindingBase binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.setClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The bound step is kept in the binding's speed property; it is null until the
					// first bind, and the tap is then dropped.
					Step step = NewStepViewHolder.this.binding.speed;
					if (step != null) {
						onStepClick.invoke(step);
					}
				}
			});
		}
		public final void bind(Step step) {
			Intrinsics.checkNotNullParameter(step, "item");
			binding.setSpeed(step);
			// Flushes the binding now so the row shows this step within the current layout pass.
			binding.executePendingBindings();
		}
	}
	public final Function1<Step, Unit> onStepClick;
}
