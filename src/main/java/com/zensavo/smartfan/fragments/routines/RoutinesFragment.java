/*
 * Shows the list of programs, keeps the latest list in the programs field for
 * ProgramItemTouchCallback, and lets the user add a program through a dialog. The view model's
 * programs LiveData feeds both that field and the adapter. The add dialog builds a Program with a
 * random UUID and a position equal to the current count, passes it to the view model, and
 * navigates to the routine editor with its id and name. Swipe and drag go through an
 * ItemTouchHelper wired to a ProgramItemTouchCallback, which shares this fragment and this
 * adapter. The view model is created lazily in this fragment's own store, over a single shared
 * ProgramRepository.
 */
package com.zensavo.smartfan.fragments.routines;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProgramAdapter;
import app.databinding.RoutinesFragmentBinding;
import app.fan.Program;
import app.fan.ProgramDao;
import app.fan.ProgramRepository;
import app.viewmodels.ProgramListViewModel;
import app.viewmodels.ProgramViewModelFactory;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.model.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class RoutinesFragment extends Fragment {
  /**
   * Set in onCreateView. ProgramItemTouchCallback also reads it to anchor its snackbar.
   */
  public RoutinesFragmentBinding binding;
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProgramListViewModel.class), new Function0<ViewModelStore>() {
    private final Function0<ViewModelStoreOwner> ownerProducer = new Function0<ViewModelStoreOwner>() {
      @Override
      public final ViewModelStoreOwner invoke() {
        return RoutinesFragment.this;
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
      // Same double-checked creation as in the step screen: the instance is read again while
      // holding the Companion lock, so at most one repository is created while the static field
      // remains set.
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
  /**
   * Stays null until the first LiveData emission. While it is null the add button does nothing,
   * and the callback's checkNotNull calls throw.
   */
  public List<Program> programs;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    RoutinesFragmentBinding routinesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_routines, container, false, null);
    Intrinsics.checkNotNullExpressionValue(routinesBinding, "FragmentRoutinesBinding.…flater, container, false)");
    this.binding = routinesBinding;
    ProgramAdapter adapter = new ProgramAdapter();
    RoutinesFragmentBinding b = this.binding;
    if (b == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RecyclerView programs2 = b.programs;
    Intrinsics.checkNotNullExpressionValue(programs2, "binding.programs");
    programs2.setAdapter(adapter);
    RoutinesFragmentBinding rfb = binding;
    if (rfb == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    rfb.addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The dialog opens only when the fragment is attached and a program list has arrived,
        // because the new program's position is taken from the list size.
        if (getContext() != null && programs != null) {
          Context context = RoutinesFragment.this.getContext();
          Intrinsics.checkNotNull(context);
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle(R.string.nameRoutine);
          Context context2 = getContext();
          final EditText nameInput = new EditText(context2);
          nameInput.setInputType(1);
          nameInput.setHint("Nome da programação");
          builder.setView(nameInput);
          Context context3 = getContext();
          final EditText descriptionInput = new EditText(context3);
          descriptionInput.setHint("Descrição");
          descriptionInput.setInputType(1);
          Context context4 = getContext();
          LinearLayout ll = new LinearLayout(context4);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
          // The margin values are passed to setMargins, which takes pixels.
          layoutParams.setMargins(16, 8, 16, 8);
          ll.setLayoutParams(layoutParams);
          ll.setOrientation(1);
          ll.addView(nameInput);
          ll.addView(descriptionInput);
          // This call replaces the view set earlier, so the dialog shows the vertical layout
          // holding both fields.
          builder.setView(ll);
          AlertDialog.Builder builder2 = builder.
              setPositiveButton("OK", (dialog, which) ->
              {
                String name = nameInput.getText().toString();
                String description = descriptionInput.getText().toString();
                // A blank or whitespace-only name closes the dialog without creating anything.
                if (!StringsKt.isBlank(name)) {
                  String uuid = UUID.randomUUID().toString();
                  Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
                  List<Program> currentPrograms = programs;
                  Intrinsics.checkNotNull(currentPrograms);
                  // With three existing programs, the new one gets position 3 and sorts last.
                  int numberOfPrograms = currentPrograms.size();
                  Program newProgram = new Program(uuid, name, description, new ArrayList(), numberOfPrograms);
                  getViewModel(RoutinesFragment.this).addProgram(newProgram);
                  String prgram = newProgram.programId;
                  String programName = newProgram.programName;
                  Intrinsics.checkNotNullParameter(prgram, "prgram");
                  Intrinsics.checkNotNullParameter(programName, "programName");
                  ViewDataBinding rootBinding = RoutinesFragment.this.binding;
                  if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                  }
                  View view2 = rootBinding.getRoot();
                  Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
                  NavController controller = Navigation.findNavController(view2);
                  Bundle args = new Bundle();
                  // These bundle keys must match the argument names the destination reads.
                  args.putString("prgram", prgram);
                  args.putString("programName", programName);
                  controller.navigate(R.id.action_routinesFragment_to_newRoutineFragment, args, null, null);
                }
              });
          builder2.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.cancel();
          });
          builder.show();
        }
      }
    });
    // The callback receives this fragment so it can read and replace programs and reach the
    // binding and the view model.
    ProgramItemTouchCallback callback = new ProgramItemTouchCallback(this, adapter, 0, 4);
    ItemTouchHelper helper = new ItemTouchHelper(callback);
    RoutinesFragmentBinding b2 = this.binding;
    if (b2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    helper.attachToRecyclerView(b2.programs);

    getViewModel(this).programs.observe(getViewLifecycleOwner()
        , new Observer() {
      @Override
      public void onChanged(Object p) {
        List programs2 = (List) p;
        RoutinesFragment.this.programs = programs2;
        // A copy is submitted, so later changes to the field cannot alter the adapter's list.
        adapter.submitList(new ArrayList(programs2));
      }
    });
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
   * Static accessor used by the touch callback and by the dialog's click handler.
   */
  public static final ProgramListViewModel getViewModel(RoutinesFragment fragment) {
    return (ProgramListViewModel) fragment.viewModel.getValue();
  }
}
