/*
 * Lists Program objects without any callback: tapping a row navigates from that row's view to
 * another destination, passing the program's id and name in a Bundle. Diff kind 4 matches programs
 * by programId and redraws a row when the id or the joined text of its steps changes, so a change
 * to a program's steps refreshes its row.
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

import app.databinding.ListItemProgramBinding;

import app.fan.Program;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramAdapter
		extends ListAdapter<Program, RecyclerView.ViewHolder> {
	public ProgramAdapter() {
		// Kind 4 adds the steps comparison that kind 2 lacks.
		super(new ItemDiffCallback(4));
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ListItemProgramBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.list_item_program, parent, false, null);
		Intrinsics.checkNotNullExpressionValue(binding, "ListItemProgramBinding.i\u2026.context), parent, false)");
		return new ProgramViewHolder(binding);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Program program = getItem(position);
		ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
		Intrinsics.checkNotNullExpressionValue(program, "program");
		viewHolder.bind(program);
	}

	public final class ProgramViewHolder
			extends RecyclerView.ViewHolder {
		public final ListItemProgramBinding binding;

		public ProgramViewHolder(ListItemProgramBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.setClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The program is read from the binding at tap time, so a recycled holder
					// navigates with the program it currently shows.
					Program program = ProgramViewHolder.this.binding.fan;
					if (program != null) {
						String prgram = program.programId;
						String programName = program.programName;
						// Both values must be non-null, or the tap throws NullPointerException
						// before it navigates.
						Intrinsics.checkNotNullParameter(prgram, "prgram");
						Intrinsics.checkNotNullParameter(programName, "programName");
						Bundle bundle = new Bundle();
						// These key strings, including "prgram", are what the receiving
						// destination has to read, so any change here must be matched there.
						bundle.putString("prgram", prgram);
						bundle.putString("programName", programName);
						View view2 = ProgramViewHolder.this.binding.getRoot();
						Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
						// findNavController searches up from the row view for a NavController and
						// throws if none exists; the two trailing nulls mean default navigation
						// options and no navigator extras.
						Navigation.findNavController(view2).navigate(R.id
								.action_routinesFragment_to_newRoutineFragment, bundle, null, null);
					}
				}
			});
		}
		public final void bind(Program program) {
			Intrinsics.checkNotNullParameter(program, "item");
			binding.setFan(program);
			binding.executePendingBindings();
		}
	}
}
