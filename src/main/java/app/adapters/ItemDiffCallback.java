package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.fan.Fan;
import app.fan.Program;
import app.fan.Step;

import j4.f_2;

/**
 * One callback for every list adapter. The constant passed in decides which class the untyped
 * items are cast to, so passing the wrong kind fails with ClassCastException during diffing.
 */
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
			default:
				return stepContentsEqual((Step) o, (Step) o1);
		}
	}
	/**
	 * Item identity is the same for both kinds of a pair: fans by MAC address, programs by id,
	 * steps by numeric id. Only the contents checks differ.
	 */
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
	 * Kind 0 ignores isLinked, while kind 1 also compares it. So only FanAdapter rows redraw when
	 * just the linked state changes.
	 */
	public boolean fanContentsEqual(Fan oldFan, Fan newFan) {
		switch (type) {
			case 0:
				f_2.h(oldFan, "oldItem");
				f_2.h(newFan, "newItem");
				return f_2.b(oldFan.macAddress, newFan.macAddress)
						&& f_2.b(oldFan.name, newFan.name);
			default:
				f_2.h(oldFan, "oldItem");
				f_2.h(newFan, "newItem");
				return f_2.b(oldFan.macAddress, newFan.macAddress)
						&& f_2.b(oldFan.name, newFan.name)
						&& oldFan.isLinked == newFan.isLinked;
		}
	}
	/**
	 * Kind 2 treats programs with the same id as unchanged. Kind 4 also compares a value built
	 * from each step list with ",", so step edits redraw ProgramAdapter rows.
	 */
	public boolean programContentsEqual(Program oldProgram, Program newProgram) {
		switch (type) {
			case 2:
				f_2.h(oldProgram, "oldItem");
				f_2.h(newProgram, "newItem");
				return f_2.b(oldProgram.id, newProgram.id);
			default:
				f_2.h(oldProgram, "oldItem");
				f_2.h(newProgram, "newItem");
				return f_2.b(oldProgram.id, newProgram.id)
						&& f_2.b(d8.f_2.x(oldProgram.steps, ",", null, null, 0,
										null, null, 62),
								d8.f_2.x(newProgram.steps, ",", null, null, 0,
										null, null, 62));
		}
	}
	public boolean stepContentsEqual(Step oldStep, Step newStep) {
		switch (type) {
			case 3:
				f_2.h(oldStep, "oldItem");
				f_2.h(newStep, "newItem");
				return oldStep.id == newStep.id
						&& oldStep.name == newStep.name;
			default:
				f_2.h(oldStep, "oldItem");
				f_2.h(newStep, "newItem");
				return oldStep.id == newStep.id
						&& oldStep.name == newStep.name;
		}
	}
	public boolean fanIdsEqual(Fan oldFan, Fan newFan) {
		switch (type) {
			case 0:
				f_2.h(oldFan, "oldItem");
				f_2.h(newFan, "newItem");
				return f_2.b(oldFan.macAddress, newFan.macAddress);
			default:
				f_2.h(oldFan, "oldItem");
				f_2.h(newFan, "newItem");
				return f_2.b(oldFan.macAddress, newFan.macAddress);
		}
	}
	public boolean programIdsEqual(Program oldProgram, Program newProgram) {
		switch (type) {
			case 2:
				f_2.h(oldProgram, "oldItem");
				f_2.h(newProgram, "newItem");
				return f_2.b(oldProgram.id, newProgram.id);
			default:
				f_2.h(oldProgram, "oldItem");
				f_2.h(newProgram, "newItem");
				return f_2.b(oldProgram.id, newProgram.id);
		}
	}
	public boolean stepIdsEqual(Step oldStep, Step newStep) {
		switch (type) {
			case 3:
				f_2.h(oldStep, "oldItem");
				f_2.h(newStep, "newItem");
				return oldStep.id == newStep.id;
			default:
				f_2.h(oldStep, "oldItem");
				f_2.h(newStep, "newItem");
				return oldStep.id == newStep.id;
		}
	}
	// Selects the compared item kind: 0 and 1 fans, 2 and 4 programs, 3 and 5 steps.
	public final int type;

}
