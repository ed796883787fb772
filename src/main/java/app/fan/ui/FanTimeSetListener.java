/*
 * Turns a time chosen in a picker into a countdown for the fan bound to the FanFragment. The hour
 * and minute become the fan's timer in minutes. The start time is set to now, and a single Step
 * holding the fan's speed and the timer is sent. The fan is then saved through the view model, and
 * the fragment's timerRunnable is posted to its main handler.
 */
package app.fan.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zensavo.smartfan.fragments.fan.FanFragment;

import app.fan.Fan;
import app.fan.Step;
import app.viewmodels.FanListViewModel;

import java.util.Calendar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FanTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final FanFragment fragment;

    public FanTimeSetListener(FanFragment fanFragment) {
        this.fragment = fanFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // With no fan bound, the choice is ignored.
        if (this.fragment.getBinding().fan != null) {
            Fan timedFan = this.fragment.getBinding().fan;
            Intrinsics.checkNotNull(timedFan);
            // Timer duration in minutes
            timedFan.timer = (hourOfDay * 60) + minute;
            Fan startedFan = this.fragment.getBinding().fan;
            Intrinsics.checkNotNull(startedFan);
            startedFan.timerStart = Calendar.getInstance();
            Fan speedFan = this.fragment.getBinding().fan;
            Intrinsics.checkNotNull(speedFan);
            int speed = speedFan.speed;
            Fan currentFan = this.fragment.getBinding().fan;
            // timer is a boxed Integer, and null falls back to 0. Example: speed 2 with 90 minutes
            // gives Step(2, 90, 0).
            Step step = new Step(speed, (currentFan == null || currentFan.timer == null) ? 0 : currentFan.timer.intValue(), 0);
            // The step is sent as a one-element list.
            this.fragment.getFanViewModel().sendSteps(CollectionsKt.listOf(step));
            FanListViewModel viewModel = this.fragment.getFanViewModel();
            Fan updatedFan = this.fragment.getBinding().fan;
            Intrinsics.checkNotNull(updatedFan);
            viewModel.updateFan(updatedFan);
            FanFragment fanFragment = this.fragment;
            // post queues the runnable on the handler's thread instead of running it now, after
            // the save has been requested.
            fanFragment.mainHandler.post(fanFragment.timerRunnable);
        }
    }
}
