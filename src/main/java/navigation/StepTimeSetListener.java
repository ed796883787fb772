package navigation;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.fan.Program;
import app.fan.Step;
import app.viewmodels.ProgramListViewModel;

import com.zensavo.smartfan.fragments.routines.NewRoutineStepFragment;

import java.util.Objects;

/**
 * Takes the picked time as the step's duration in minutes (hours * 60 + minutes), puts the step at
 * the screen's index in the program, or at the end when the index is past the last step, and saves
 * the program.
 */
public final class StepTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NewRoutineStepFragment fragment;
    public final Step step;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Program program = NewRoutineStepFragment.getBinding(this.fragment).stepModel;
        Objects.requireNonNull(program);
        Step newStep = new Step(this.step.speed, hourOfDay * 60 + minute, this.step.offset);
        int index = this.fragment.stepPosition;
        if (index < program.steps.size()) {
            program.steps.set(index, newStep);
        } else {
            program.steps.add(newStep);
        }
        ((ProgramListViewModel) this.fragment.viewModel.getValue()).saveProgram(program);
    }

    public StepTimeSetListener(NewRoutineStepFragment fragment, Step step) {
        this.fragment = fragment;
        this.step = step;
    }
}
