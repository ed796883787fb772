/*
 * Runs after a drag settles to show fresh step numbers. It re-arms the callback's
 * needsReorderRefresh flag and submits copies of the bound program's steps numbered 1 to n.
 */
package com.zensavo.smartfan.fragments.routines;

import app.fan.Program;
import app.fan.Step;

import java.util.ArrayList;
import java.util.Objects;

public final class ReorderRefreshRunnable implements Runnable {
    public final StepsItemTouchCallback callback;

    @Override
    public final void run() {
        StepsItemTouchCallback touchCallback = this.callback;
        // The flag is re-armed here, not when the runnable is posted, so at most one refresh is
        // pending at a time.
        touchCallback.needsReorderRefresh = true;
        Program fan = NewRoutineFragment.getBinding(touchCallback.fragment).fan;
        Objects.requireNonNull(fan);
        // Resubmit copies of the steps renumbered from 1
        ArrayList<Step> list = new ArrayList<>(fan.steps.size());
        int index = 0;
        for (Step step : fan.steps) {
            index++;
            // Copying leaves the program's own Step offsets unchanged; only the displayed list
            // carries the new numbers.
            list.add(new Step(step.speed, step.minutes, index));
        }
        touchCallback.adapter.submitList(list);
    }

    public ReorderRefreshRunnable(StepsItemTouchCallback callback) {
        this.callback = callback;
    }
}
