/*
 * Shows the steps of one program and, on a tap, navigates from the row to another destination with
 * the program key and the step's zero-based index. The holder attaches its listener once and reads
 * the bound step when tapped, so bind only sets stepItemModel and flushes the bindings.
 */
package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.databinding.StepItemBinding;

import app.fan.Step;

import kotlin.jvm.internal.Intrinsics;

/**
 * Steps of one program, using diff kind 5, which compares the step number (offset) and speed. The program key is fixed at
 * construction and sent with every tap.
 */
public final class ProgramStepAdapter
		extends ListAdapter<Step, RecyclerView.ViewHolder> {
	public ProgramStepAdapter(String program) {
		super(new ItemDiffCallback(5));
		// Throws at construction if program is null, so every tap carries a non-null key.
		Intrinsics.checkNotNullParameter(program, "program");
		this.program = program;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The row is inflated unattached because RecyclerView adds it itself; null selects the
		// default binding component.
		StepItemBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.list_item_step, parent, false, null);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemStepBinding.infl\u2026.context), parent, false)");
		return new StepViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Step program = getItem(position);
		StepViewHolder viewHolder = (StepViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(program, "program");
		viewHolder.bind(program);
	}

	public final class StepViewHolder
			extends RecyclerView.ViewHolder {
		public final StepItemBinding binding;

		public StepViewHolder(StepItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.setClickHandler(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					Step stepItemModel = StepViewHolder.this.binding.stepItemModel;
					if (stepItemModel != null) {
						String program = ProgramStepAdapter.this.program;
						// Offsets are treated as one-based, so a step with offset 1 sends
						// stepIndex 0 and offset 3 sends 2.
						int stepIndex = stepItemModel.offset - 1;
						Intrinsics.checkNotNullParameter(program, "program");
						Bundle bundle = new Bundle();
						// The keys "program" and "stepIndex" must match what the receiving
						// destination reads.
						bundle.putString("program", program);
						bundle.putInt("stepIndex", stepIndex);
						View view2 = StepViewHolder.this.binding.getRoot();
						Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
						// A NavController must exist above the row view; default options and no
						// extras are used.
						Navigation.findNavController(view2).navigate(R.id
								.action_newRoutineFragment_to_newRoutineStepFragment, bundle, null, null);
					}
				}
			});
		}
		public final void bind(Step step) {
			Intrinsics.checkNotNullParameter(step, "item");
			binding.setStepItemModel(step);
			binding.executePendingBindings();
		}
	}
	/**
	 * Set once in the constructor, so every row of this adapter reports the same program.
	 */
	public final String program;
}
