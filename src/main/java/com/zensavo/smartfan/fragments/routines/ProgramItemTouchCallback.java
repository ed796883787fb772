/*
 * Drives swipe-to-delete and drag-reorder for the programs list shown by RoutinesFragment, reading
 * and replacing that fragment's programs list and pushing copies to the shared ProgramAdapter.
 * onMove swaps two entries and publishes the new list. onChildDraw moves the row's container by
 * hand in action state 1; in other states, once the interaction stops, it schedules a save of
 * every program's position 500 ms later. onSwiped deletes the program through the view model and
 * shows a snackbar whose action adds it back. The pendingSave flag ensures that repeated draw
 * calls made before the delayed task runs queue only one save.
 */
package com.zensavo.smartfan.fragments.routines;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProgramAdapter;
import app.fan.Program;
import app.viewmodels.DeleteProgramCoroutine;
import app.viewmodels.ProgramListViewModel;
import app.viewmodels.SaveProgramsAction;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zensavo.smartfan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;

public final class ProgramItemTouchCallback extends ItemTouchHelper.SimpleCallback
{
  public final float screenWidth;
  public final RoutinesFragment fragment;
  public final ProgramAdapter adapter;
  /**
   * Starts true. It is cleared when a save is scheduled and set again when the delayed task runs,
   * so at most one save waits at a time.
   */
  public boolean pendingSave;

  public ProgramItemTouchCallback(@NotNull RoutinesFragment fragment, @NotNull ProgramAdapter adapter, int dragDirs, int swipeDir) {
    super(dragDirs, swipeDir);
    this.fragment = fragment;
    this.adapter = adapter;
    Resources system = Resources.getSystem();
    Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
    // Whole display width in pixels, taken from system resources.
    this.screenWidth = (float)system.getDisplayMetrics().widthPixels;
    this.pendingSave = true;
  }

  @Override
  public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // packed movement flags for the idle, swipe and drag states
    return 200723;
  }

  @Override
  public void onChildDraw(@NotNull Canvas c, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // In action state 1 the container is translated here and the method returns early, so
    // super.onChildDraw is not called for this state.
    if (actionState == 1) {
      LinearLayout foreGround = ((ProgramAdapter.ProgramViewHolder) viewHolder).binding.container;
      Intrinsics.checkNotNullExpressionValue(foreGround, "(viewHolder as ProgramLi…r).binding.foregroundView");
      // Exact float comparison: true only when the released row has travelled exactly the list's
      // width to the left, where ItemTouchHelper ends a swipe.
      if (-dX == recyclerView.getWidth() && !isCurrentlyActive) {
        // reset the swiped row once it has left the screen
        (new Handler()).postDelayed(new Runnable() {
          @Override
          public final void run() {
            if (isCurrentlyActive && foreGround.getTag(R.id.item_touch_helper_previous_elevation) == null) {
              float originalElevation = foreGround.getElevation();
              int childCount = recyclerView.getChildCount();
              float maxElevation = 0.0F;
              for(int index = 0; index < childCount; ++index) {
                View child = recyclerView.getChildAt(index);
                if (child != foreGround) {
                  float elevation = child.getElevation();
                  if (elevation > maxElevation) {
                    maxElevation = elevation;
                  }
                }
              }
              foreGround.setElevation(maxElevation + 1.0F);
              foreGround.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
            foreGround.setTranslationX(0.0F);
            foreGround.setTranslationY(0.0F);
          }
        }, 500L);
      } else {
        // Lifts the row above its siblings: it finds the highest elevation among the other
        // children and sets this row to that value plus 1. For example, with siblings at 2 and 4
        // the row becomes 5. The original elevation is stored under the previous-elevation tag,
        // and checking that tag first makes the lift happen once per interaction.
        if (isCurrentlyActive && foreGround.getTag(R.id.item_touch_helper_previous_elevation) == null) {
          float originalElevation = foreGround.getElevation();
          int childCount = recyclerView.getChildCount();
          float maxElevation = 0.0F;
          for(int index = 0; index < childCount; ++index) {
            View child = recyclerView.getChildAt(index);
            if (child != foreGround) {
              float elevation = child.getElevation();
              if (elevation > maxElevation) {
                maxElevation = elevation;
              }
            }
          }
          foreGround.setElevation(maxElevation + 1.0F);
          foreGround.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        // While the gesture is in progress, the container follows the finger offsets.
        foreGround.setTranslationX(dX);
        foreGround.setTranslationY(dY);
      }
      return;
    } else if (!isCurrentlyActive && this.pendingSave) {
      this.pendingSave = false;
      // persist the new order once the drag has settled
      (new Handler()).postDelayed(new Runnable() {
        @Override
        public final void run() {
          pendingSave = true;
          ProgramListViewModel viewModel = RoutinesFragment.getViewModel(fragment);
          List<Program> pList = fragment.programs;
          Intrinsics.checkNotNull(pList);
          // Each program's position is set to its index in the fragment's current list, which
          // reflects the order left by onMove. For example, swapping the first two of [A, B, C]
          // gives B=0, A=1, C=2. The Program objects are updated in place.
          ArrayList<Program> positioned = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pList, 10));
          int index = 0;
          for (Program program : pList) {
            int next = index + 1;
            // Throws if the index has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
            }
            program.position = index;
            positioned.add(program);
            index = next;
          }
          Objects.requireNonNull(viewModel);
          Intrinsics.checkNotNullParameter(positioned, "program");
          // The save runs in the view model's coroutine scope, so it is tied to that view model's
          // lifetime and not to this callback.
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel)
              , EmptyCoroutineContext.INSTANCE
              , CoroutineStart.DEFAULT
              , new SaveProgramsAction(viewModel, positioned, null));
        }
      }, 500L);
    }

    // Reached for every action state other than 1, including when a save was just scheduled.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    List<Program> programs = this.fragment.programs;
    Intrinsics.checkNotNull(programs);
    List<Program> mutable = new ArrayList<>(programs);
    // The items at the two adapter positions are swapped, not shifted. For example, moving 0 to 2
    // in [A, B, C] gives [C, B, A].
    int from = viewHolder.getAdapterPosition();
    int to = target.getAdapterPosition();
    Program fromItem = mutable.get(from);
    Program toItem = mutable.get(to);
    mutable.set(viewHolder.getAdapterPosition(), toItem);
    mutable.set(to, fromItem);
    // The new list goes both to the adapter and to the fragment, so a later save or swipe reads
    // the same order. The LiveData observer in RoutinesFragment overwrites the fragment's field on
    // the next emission.
    this.adapter.submitList(mutable);
    this.fragment.programs = mutable;
    return true;
  }

  @Override
  public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // The adapter position is used directly as an index into the fragment's list, so the two must
    // be in the same order.
    final int position = viewHolder.getAdapterPosition();
    List<Program> programs = this.fragment.programs;
    final Program program;
    if (programs != null) {
      program = programs.get(position);
    } else {
      program = null;
    }

    // If the fragment has no list yet, the swipe does nothing.
    if (program != null) {
      ProgramListViewModel viewModel = RoutinesFragment.getViewModel(this.fragment);
      Objects.requireNonNull(viewModel);
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel)
          , EmptyCoroutineContext.INSTANCE
          , CoroutineStart.DEFAULT
          , new DeleteProgramCoroutine(viewModel, program, null));
      ViewDataBinding binding = this.fragment.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      Snackbar snackbar = Snackbar.make(binding.getRoot(), "Este programa foi removido", 0);
      snackbar.setAction("Desfazer", new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // Undo passes the same Program object back to addProgram.
          RoutinesFragment.getViewModel(fragment).addProgram(program);
        }
      });

      // The snackbar view's first child is cast to SnackbarContentLayout to reach its message and
      // action text views and recolor them.
      int messageColor = this.fragment.getResources().getColor(R.color.textMedium);
      ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(messageColor);
      int actionColor = this.fragment.getResources().getColor(R.color.colorPrimary);
      ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(actionColor);
      snackbar.show();
    }
  }
}
