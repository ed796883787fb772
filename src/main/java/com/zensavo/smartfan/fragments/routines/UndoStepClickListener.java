/*
 * Restores a swiped-away step when the snackbar's undo action is clicked. It reinserts the same
 * Step object into the program at its old index, then shows renumbered copies of all steps.
 */
package com.zensavo.smartfan.fragments.routines;

import android.view.View;

import app.fan.Program;
import app.fan.Step;

import java.util.ArrayList;

public final class UndoStepClickListener implements View.OnClickListener {
    public final StepsItemTouchCallback callback;
    public final Program program;
    public final int index;
    public final Step step;

    @Override
    public final void onClick(View view) {
        // index is the position at swipe time and must not exceed the current step count; other
        // removals made in the meantime shift where the step lands.
        this.program.steps.add(this.index, this.step);
        // Resubmit copies of the steps renumbered from 1
        ArrayList<Step> list = new ArrayList<>(this.program.steps.size());
        int position = 0;
        for (Step current : this.program.steps) {
            position++;
            list.add(new Step(current.speed, current.minutes, position));
        }
        this.callback.adapter.submitList(list);
    }

    public UndoStepClickListener(StepsItemTouchCallback callback, Program program, int index, Step step) {
        this.callback = callback;
        this.program = program;
        this.index = index;
        this.step = step;
    }
}
