/*
 * Handles swipe-to-delete and drag-to-reorder on NewRoutineFragment's step list, editing the
 * fragment's bound Program in place and resubmitting lists to the adapter. Swipes move only each
 * row's foreground view, and a removal offers a snackbar undo through UndoStepClickListener. Drags
 * swap two steps and their offsets in onMove. onChildDraw defers follow-up work through Handler
 * posts: ElevationResetRunnable after a full-width swipe release, and ReorderRefreshRunnable after
 * a drag, guarded by needsReorderRefresh.
 */
package com.zensavo.smartfan.fragments.routines;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProgramStepAdapter;
import app.fan.Program;
import app.fan.Step;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zensavo.smartfan.R;

import java.util.ArrayList;
import java.util.Objects;

public final class StepsItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    public final NewRoutineFragment fragment;

    public final ProgramStepAdapter adapter;

    public final float screenWidth;

    /**
     * True while a drag-end refresh may be scheduled. It is cleared when a refresh is posted and
     * set again by ReorderRefreshRunnable when that runs.
     */
    public boolean needsReorderRefresh;

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
            float dY, int actionState, boolean isCurrentlyActive) {
        // State 1 is ItemTouchHelper.ACTION_STATE_SWIPE; every other state, drag included, falls
        // through to the default drawing below.
        if (actionState == 1) {
            // While swiping only the foreground view of the step moves
            ConstraintLayout foregroundView = ((ProgramStepAdapter.StepViewHolder) viewHolder).binding.foregroundView;
            // Matches a release after travelling the list's full width to the left, by exact float
            // equality with the list's width in pixels.
            if (-dX == recyclerView.getWidth() && !isCurrentlyActive) {
                // The translation is not reset at once; after 500 ms ElevationResetRunnable zeroes
                // it, on the current thread's looper.
                new Handler().postDelayed(
                        new ElevationResetRunnable(canvas, recyclerView, foregroundView, actionState, isCurrentlyActive),
                        500L);
            } else {
                // Lifts the foreground above every other child once per gesture, and the saved
                // original elevation in the tag marks it as raised. With siblings at 0, 2 and 4,
                // it gets elevation 5.
                if (isCurrentlyActive && foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    Float originalElevation = foregroundView.getElevation();
                    int childCount = recyclerView.getChildCount();
                    float maxElevation = 0.0F;
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child != foregroundView) {
                            float elevation = child.getElevation();
                            if (elevation > maxElevation) {
                                maxElevation = elevation;
                            }
                        }
                    }
                    foregroundView.setElevation(maxElevation + 1.0F);
                    foregroundView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
                foregroundView.setTranslationX(dX);
                foregroundView.setTranslationY(dY);
            }
            return;
        }
        // After a drag ends, renumber the steps once
        if (!isCurrentlyActive && this.needsReorderRefresh) {
            this.needsReorderRefresh = false;
            new Handler().postDelayed(new ReorderRefreshRunnable(this), 500L);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        Program program = NewRoutineFragment.getBinding(this.fragment).fan;
        Objects.requireNonNull(program);
        // These adapter positions index program.steps directly, so the bound list must stay in the
        // same order as the adapter's list.
        Step movedStep = (Step) program.steps.get(viewHolder.getAdapterPosition());
        Step targetStep = (Step) program.steps.get(target.getAdapterPosition());
        // Offsets are swapped as well as list slots. Dragging position 0 (offset 1) onto position
        // 1 (offset 2) leaves the old second step first with offset 1, and the old first step
        // second with offset 2.
        int position = movedStep.offset;
        movedStep.offset = targetStep.offset;
        targetStep.offset = position;
        program.steps.set(viewHolder.getAdapterPosition(), targetStep);
        program.steps.set(target.getAdapterPosition(), movedStep);
        // The same Step objects go into a new list, whereas swipe and undo submit copies.
        ArrayList<Step> list = new ArrayList<>(program.steps.size());
        for (Step step : program.steps) {
            list.add(step);
        }
        this.adapter.submitList(list);
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Ignores swipes until the program has loaded.
        if (NewRoutineFragment.getBinding(this.fragment).fan != null) {
            Program program = NewRoutineFragment.getBinding(this.fragment).fan;
            Objects.requireNonNull(program);
            int position = viewHolder.getAdapterPosition();
            Step removedStep = (Step) program.steps.get(position);
            // Removes the step by index; the removed object is kept for undo.
            program.steps.remove(position);
            ArrayList<Step> list = new ArrayList<>(program.steps.size());
            for (Step step : program.steps) {
                // Copies keep their old offsets, so the numbering shows a gap until undo or a
                // refresh renumbers it: removing the middle step of offsets 1, 2, 3 shows 1 and 3.
                list.add(new Step(step.speed, step.minutes, step.offset));
            }
            this.adapter.submitList(list);
            // invalidateAll makes the binding rebind its variables, including the shortened
            // program.
            NewRoutineFragment.getBinding(this.fragment).invalidateAll();
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(NewRoutineFragment.getBinding(this.fragment).getRoot(),
                    "Este passo foi removido", 0);
            // The undo listener receives the same Program and removed Step objects, plus the
            // adapter position at the time of the swipe.
            snackbar.setAction("Desfazer", new UndoStepClickListener(this, program, position, removedStep));
            int messageColor = this.fragment.getResources().getColor(R.color.textMedium);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView()
                    .setTextColor(messageColor);
            int actionColor = this.fragment.getResources().getColor(R.color.colorPrimary);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
                    .setTextColor(actionColor);
            snackbar.show();
        }
    }

    public StepsItemTouchCallback(NewRoutineFragment fragment, ProgramStepAdapter adapter, int dragDirs,
            int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
        this.adapter = adapter;
        Resources system = Resources.getSystem();
        // Whole display width in pixels, taken from system resources.
        this.screenWidth = system.getDisplayMetrics().widthPixels;
        // Starts armed, so the first drag end schedules a refresh.
        this.needsReorderRefresh = true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returns the same fixed flags for every row, so the dragDirs and swipeDirs given to the
        // constructor do not decide the allowed directions here.
        return 200723;
    }
}
