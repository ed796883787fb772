/*
 * Shows an editing screen for one step position of a program. It reads a program id and a step
 * position from the navigation arguments, fills a list with four Step rows for that position, and
 * binds the loaded Program to the layout as its step model. Tapping a row opens a time picker
 * whose result goes to a StepTimeSetListener holding this fragment and the tapped Step. The view
 * model is created lazily in this fragment's own store through a factory that reuses one
 * ProgramRepository over the database's program DAO. The binding field is set in onCreateView and
 * must be set before getBinding or the program observer runs.
 */
package com.zensavo.smartfan.fragments.routines;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NewStepAdapter;
import app.databinding.StepListBinding;
import app.fan.Program;
import app.fan.ProgramDao;
import app.fan.ProgramRepository;
import app.fan.Step;
import navigation.NewRoutineStepArgs;
import navigation.StepTimeSetListener;
import app.viewmodels.ProgramListViewModel;
import app.viewmodels.ProgramViewModelFactory;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.model.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NewRoutineStepFragment extends Fragment {
  /**
   * The arguments are parsed lazily from the fragment's bundle on the first getValue call, and
   * that call throws IllegalStateException if the fragment was given no arguments.
   */
  public final NavArgsLazy navArgs = new NavArgsLazy(
      Reflection.getOrCreateKotlinClass(NewRoutineStepArgs.class),
      new Function0<Bundle>() {
        @Override
        public final Bundle invoke() {
          Bundle args = getArguments();
          if (args == null) {
            throw new IllegalStateException("Fragment " + NewRoutineStepFragment.this + " has null arguments");
          }
          return args;
        }
      }
  );
  /**
   * The view model is scoped to this fragment's own ViewModelStore, so it is a separate instance
   * from the one RoutinesFragment holds, although both share the repository built below.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProgramListViewModel.class), new Function0<ViewModelStore>() {
    private final Function0<ViewModelStoreOwner> ownerProducer = new Function0<ViewModelStoreOwner>() {
      @Override
      public final ViewModelStoreOwner invoke() {
        return NewRoutineStepFragment.this;
      }
    };

    @Override
    public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = ownerProducer.invoke().getViewModelStore();
      Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
    }
  }, new Function0<ProgramViewModelFactory>() {
    @Override
    public final ProgramViewModelFactory invoke() {
      Context context = requireContext();
      Intrinsics.checkNotNullParameter(context, "context");
      ProgramRepository.Companion lock = ProgramRepository.Companion;
      AppDatabase.Holder holder = AppDatabase.holder;
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
      ProgramDao programDao = holder.getInstance(applicationContext).getProgramDao();
      Intrinsics.checkNotNullParameter(programDao, "programDao");
      // Double-checked creation: the static instance is read without a lock, then read again while
      // holding the Companion lock, so two racing callers cannot both create a repository. The DAO
      // fetched above is used only when the instance is first created.
      ProgramRepository repository = ProgramRepository.instance;
      if (repository == null) {
        synchronized (lock) {
          repository = ProgramRepository.instance;
          if (repository == null) {
            repository = new ProgramRepository(programDao, null);
            ProgramRepository.instance = repository;
          }
        }
      }
      return new ProgramViewModelFactory(repository);
    }
  });
  public StepListBinding binding;
  /**
   * Copied from the navigation arguments in onCreateView and given to each of the four Steps built
   * there.
   */
  public int stepPosition;
  
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    StepListBinding stepListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_step, container, false, null);
    Intrinsics.checkNotNullExpressionValue(stepListBinding, "FragmentNewStepBinding.i…flater, container, false)");
    this.binding = stepListBinding;
    String prgramId = ((NewRoutineStepArgs) this.navArgs.getValue()).programId;
    this.stepPosition = ((NewRoutineStepArgs)this.navArgs.getValue()).stepPosition;
    // Four Steps whose first constructor argument runs 0 to 3, each with 0 as the second argument
    // and the current step position as the third.
    List mutableListOf = CollectionsKt.mutableListOf(new Step[] {new Step(0, 0, this.stepPosition), new Step(1, 0, this.stepPosition), new Step(2, 0, this.stepPosition), new Step(3, 0, this.stepPosition)});
    Function1<Step, Unit> setTime = new Function1<Step, Unit>() {
      @Override
      public Unit invoke(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        // The picker opens at 1:00 in 24-hour view, and the chosen time is handed to the listener
        // along with this fragment and the tapped step.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.Theme_Dialog, new StepTimeSetListener(NewRoutineStepFragment.this, step), 1, 0, true);
        timePickerDialog.show();
        return Unit.INSTANCE;
      }
    };
    NewStepAdapter adapter = new NewStepAdapter(setTime);
    StepListBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RecyclerView stepsList = currentBinding.stepsList;
    Intrinsics.checkNotNullExpressionValue(stepsList, "binding.stepsList");
    stepsList.setAdapter(adapter);
    // A fresh ArrayList copy is submitted, so the adapter holds its own list and not the one built
    // above.
    adapter.submitList(new ArrayList(mutableListOf));

    ((ProgramListViewModel)this.viewModel.getValue()).getProgram(prgramId)
        .observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        // Each emission is cast to Program, so a value of any other type would throw
        // ClassCastException.
        Program p = (Program) o;
        getBinding(NewRoutineStepFragment.this).setStepModel(p);
      }
    });

    // Returns the root of the binding inflated above, and throws if the field was never set.
    ViewDataBinding viewDataBinding = this.binding;
    if (viewDataBinding != null) {
      return viewDataBinding.getRoot();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Static accessor used by the anonymous observer. It throws UninitializedPropertyAccessException
   * if onCreateView has not yet set the binding.
   */
  public static final StepListBinding getBinding(NewRoutineStepFragment fragment) {
    StepListBinding binding = fragment.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    return binding;
  }
}
