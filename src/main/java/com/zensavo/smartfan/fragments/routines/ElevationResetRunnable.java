/*
 * Runs after a delay once a swiped step is released, putting the step's foreground view back at
 * rest by zeroing its translation. If it is marked active and not yet raised, it first lifts the
 * view one unit above the highest elevation among the list's other children, keeping the old
 * elevation in a view tag.
 */
package com.zensavo.smartfan.fragments.routines;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

public final class ElevationResetRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ConstraintLayout layout;
    public final boolean isCurrentlyActive;

    @Override
    public final void run() {
        ViewGroup group = this.recyclerView;
        View foregroundView = this.layout;
        // The tag also guards against raising twice: once it holds a saved elevation, the view is
        // not raised again.
        if (this.isCurrentlyActive && foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float originalElevation = foregroundView.getElevation();
            int childCount = group.getChildCount();
            float maxElevation = 0.0F;
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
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
        // Zeroing cancels the dX/dY offset that onChildDraw applied while the step was being
        // swiped.
        foregroundView.setTranslationX(0.0F);
        foregroundView.setTranslationY(0.0F);
    }

    /**
     * The canvas and action state are accepted but not stored.
     */
    public ElevationResetRunnable(Canvas canvas, RecyclerView recyclerView, ConstraintLayout foregroundView,
            int actionState, boolean isCurrentlyActive) {
        this.recyclerView = recyclerView;
        this.layout = foregroundView;
        this.isCurrentlyActive = isCurrentlyActive;
    }
}
