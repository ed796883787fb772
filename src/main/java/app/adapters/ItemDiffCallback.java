/*
 * Gives DiffUtil identity and content checks for three item kinds, selected by the int passed in:
 * fans, programs and steps. areItemsTheSame and areContentsTheSame both switch on type, cast the
 * two items to the matching class and delegate to a helper, which switches on type again to pick
 * its strict or loose variant. DiffUtil calls areContentsTheSame only for pairs that
 * areItemsTheSame accepted, so macAddress, programId or offset sets identity and the content check
 * adds fields on top of it. Items of a class other than the one type selects fail with
 * ClassCastException.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.fan.Fan;
import app.fan.Program;
import app.fan.Step;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback
		extends DiffUtil.ItemCallback {
	public ItemDiffCallback(int type) {
		this.type = type;
	}
	@Override
	public boolean areContentsTheSame(Object o, Object o1) {
		switch (type) {
			case 0:
				return fanContentsEqual((Fan) o, (Fan) o1);
			case 1:
				return fanContentsEqual((Fan) o, (Fan) o1);
			case 2:
				return programContentsEqual((Program) o, (Program) o1);
			case 3:
				return stepContentsEqual((Step) o, (Step) o1);
			case 4:
				return programContentsEqual((Program) o, (Program) o1);
			// Any type outside 0 to 4, including 5, lands here and is treated as steps.
			default:
				return stepContentsEqual((Step) o, (Step) o1);
		}
	}
	@Override
	public boolean areItemsTheSame(Object o, Object o1) {
		switch (type) {
			case 0:
				return fanIdsEqual((Fan) o, (Fan) o1);
			case 1:
				return fanIdsEqual((Fan) o, (Fan) o1);
			case 2:
				return programIdsEqual((Program) o, (Program) o1);
			case 3:
				return stepIdsEqual((Step) o, (Step) o1);
			case 4:
				return programIdsEqual((Program) o, (Program) o1);
			default:
				return stepIdsEqual((Step) o, (Step) o1);
		}
	}

	/**
	 * Kind 0 compares macAddress and name, while every other type also compares isLinked. Each
	 * helper throws on a null argument before comparing anything.
	 */
	public boolean fanContentsEqual(Fan oldFan, Fan newFan) {
		switch (type) {
			case 0:
				Intrinsics.checkNotNullParameter(oldFan, "oldItem");
				Intrinsics.checkNotNullParameter(newFan, "newItem");
				// areEqual is null-safe: two null macAddress values count as equal, but one null
				// against a value does not.
				return Intrinsics.areEqual(oldFan.macAddress, newFan.macAddress)
						&& Intrinsics.areEqual(oldFan.name, newFan.name);
			default:
				Intrinsics.checkNotNullParameter(oldFan, "oldItem");
				Intrinsics.checkNotNullParameter(newFan, "newItem");
				return Intrinsics.areEqual(oldFan.macAddress, newFan.macAddress)
						&& Intrinsics.areEqual(oldFan.name, newFan.name)
						&& oldFan.isLinked == newFan.isLinked;
		}
	}
	/**
	 * Type 2 treats programs with the same programId as unchanged, and every other type also
	 * compares their steps.
	 */
	public boolean programContentsEqual(Program oldProgram, Program newProgram) {
		switch (type) {
			case 2:
				Intrinsics.checkNotNullParameter(oldProgram, "oldItem");
				Intrinsics.checkNotNullParameter(newProgram, "newItem");
				return Intrinsics.areEqual(oldProgram.programId, newProgram.programId);
			default:
				Intrinsics.checkNotNullParameter(oldProgram, "oldItem");
				Intrinsics.checkNotNullParameter(newProgram, "newItem");
				// Each steps list is joined into one comma-separated string of its elements'
				// toString values, with no limit (-1), so the "..." marker never appears. For
				// example, programId p1 with steps whose strings are A,B against p1 with A,B,C
				// compares "A,B" with "A,B,C", which are unequal, so the row is redrawn.
				return Intrinsics.areEqual(oldProgram.programId, newProgram.programId)
						&& Intrinsics.areEqual(CollectionsKt.joinToString(oldProgram.steps, ",", "", "", -1,
										"...", null),
								CollectionsKt.joinToString(newProgram.steps, ",", "", "", -1,
										"...", null));
		}
	}
	/**
	 * Both branches compare offset and speed, so kinds 3 and 5 behave identically.
	 */
	public boolean stepContentsEqual(Step oldStep, Step newStep) {
		switch (type) {
			case 3:
				Intrinsics.checkNotNullParameter(oldStep, "oldItem");
				Intrinsics.checkNotNullParameter(newStep, "newItem");
				return oldStep.offset == newStep.offset
						&& oldStep.speed == newStep.speed;
			default:
				Intrinsics.checkNotNullParameter(oldStep, "oldItem");
				Intrinsics.checkNotNullParameter(newStep, "newItem");
				return oldStep.offset == newStep.offset
						&& oldStep.speed == newStep.speed;
		}
	}
	/**
	 * Fans count as the same item when their macAddress values match, whatever their names.
	 */
	public boolean fanIdsEqual(Fan oldFan, Fan newFan) {
		switch (type) {
			case 0:
				Intrinsics.checkNotNullParameter(oldFan, "oldItem");
				Intrinsics.checkNotNullParameter(newFan, "newItem");
				return Intrinsics.areEqual(oldFan.macAddress, newFan.macAddress);
			default:
				Intrinsics.checkNotNullParameter(oldFan, "oldItem");
				Intrinsics.checkNotNullParameter(newFan, "newItem");
				return Intrinsics.areEqual(oldFan.macAddress, newFan.macAddress);
		}
	}
	public boolean programIdsEqual(Program oldProgram, Program newProgram) {
		switch (type) {
			case 2:
				Intrinsics.checkNotNullParameter(oldProgram, "oldItem");
				Intrinsics.checkNotNullParameter(newProgram, "newItem");
				return Intrinsics.areEqual(oldProgram.programId, newProgram.programId);
			default:
				Intrinsics.checkNotNullParameter(oldProgram, "oldItem");
				Intrinsics.checkNotNullParameter(newProgram, "newItem");
				return Intrinsics.areEqual(oldProgram.programId, newProgram.programId);
		}
	}
	/**
	 * Steps are matched by offset alone, so two steps that share an offset are treated as the same
	 * item.
	 */
	public boolean stepIdsEqual(Step oldStep, Step newStep) {
		switch (type) {
			case 3:
				Intrinsics.checkNotNullParameter(oldStep, "oldItem");
				Intrinsics.checkNotNullParameter(newStep, "newItem");
				return oldStep.offset == newStep.offset;
			default:
				Intrinsics.checkNotNullParameter(oldStep, "oldItem");
				Intrinsics.checkNotNullParameter(newStep, "newItem");
				return oldStep.offset == newStep.offset;
		}
	}
	// Selects the compared item kind: 0 and 1 fans, 2 and 4 programs, 3 and 5 steps.
	public final int type;

}
