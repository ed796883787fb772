/*
 * Shows the steps of one program, named by the navigation arguments, and lets the user reorder,
 * swipe away, add and save them. The program comes through a view model whose LiveData observer
 * stores it in the binding's fan field. That Program and its steps list are the shared state that
 * StepsItemTouchCallback and its runnables later change in place. The view model is created lazily
 * from this fragment's own store, with a factory backed by one process-wide ProgramRepository. The
 * click handlers ignore input until the observer has set fan, while the touch callback requires it
 * to be set.
 */
package com.zensavo.smartfan.fragments.routines;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProgramStepAdapter;
import app.args.NewRoutineFragmentArgs;
import app.databinding.FanListBindingBase;
import app.fan.Program;
import app.fan.ProgramDao;
import app.fan.ProgramRepository;
import app.fan.Step;
import app.viewmodels.ProgramListViewModel;
import app.viewmodels.ProgramViewModelFactory;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.model.AppDatabase;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NewRoutineFragment extends Fragment {

    /**
     * Set in onCreateView and read by the touch callback and runnables through getBinding; it is
     * null before the view is created.
     */
    public FanListBindingBase binding;

    /**
     * Parses NewRoutineFragmentArgs from the fragment's arguments on the first getValue, and
     * throws through ArgumentsProvider if no arguments were supplied.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(NewRoutineFragmentArgs.class),
            new ArgumentsProvider(this));

    /**
     * Resolved on the first getValue. That must happen while the fragment is attached, because the
     * factory calls requireContext.
     */
    public final Lazy viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FanListBindingBase newBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_routine,
                container, false);
        this.binding = newBinding;
        // The name read here is passed to the adapter and also picks which program the view model
        // loads.
        String programName = ((NewRoutineFragmentArgs) this.navArgs.getValue()).prgram;
        // Saves the program and leaves the screen
        this.binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Does nothing until the program has loaded, as the add-step handler.
                ProgramListViewModel model = (ProgramListViewModel) NewRoutineFragment.this.viewModel.getValue();
                Program current = getBinding(NewRoutineFragment.this).fan;
                if (current == null) {
                    return;
                }
                // The saved program includes any in-place reorders and removals made on this
                // screen.
                model.saveProgram(current);
                ComponentActivity activity = NewRoutineFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        ProgramStepAdapter programStepAdapter = new ProgramStepAdapter(programName);
        RecyclerView recyclerView = this.binding.fanList;
        recyclerView.setAdapter(programStepAdapter);
        ((ProgramListViewModel) this.viewModel.getValue()).getProgram(programName).observe(getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        // Each emission replaces the bound program, so later touch edits act on
                        // the most recently loaded object.
                        Program recipe = (Program) value;
                        getBinding(NewRoutineFragment.this).setFan(recipe);
                        // Number the steps from 1 in list order
                        ArrayList<Step> arrayList = new ArrayList<>(recipe.steps.size());
                        int index = 0;
                        for (Step step : recipe.steps) {
                            index++;
                            // The offsets are written into the same Step objects the bound program
                            // holds, so the numbering stays there as well; with three steps they
                            // become 1, 2 and 3.
                            step.offset = index;
                            arrayList.add(step);
                        }
                        programStepAdapter.submitList(arrayList);
                    }
                });
        // Saves the program and opens the editor for a new step appended at the end
        this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This null check skips clicks until the program has loaded; the requireNonNull
                // calls below read the same field again.
                if (getBinding(NewRoutineFragment.this).fan != null) {
                    ProgramListViewModel model = (ProgramListViewModel) NewRoutineFragment.this.viewModel.getValue();
                    Program current = getBinding(NewRoutineFragment.this).fan;
                    Objects.requireNonNull(current);
                    model.saveProgram(current);
                    Program named = getBinding(NewRoutineFragment.this).fan;
                    Objects.requireNonNull(named);
                    String name = named.programId;
                    Program counted = getBinding(NewRoutineFragment.this).fan;
                    Objects.requireNonNull(counted);
                    int numSteps = counted.steps.size();
                    View root = getBinding(NewRoutineFragment.this).getRoot();
                    NavController controller = Navigation.findNavController(root);
                    Bundle bundle = new Bundle();
                    bundle.putString("program", name);
                    // stepIndex is the current step count, which as a zero-based index points one
                    // past the last step: with three steps it is 3.
                    bundle.putInt("stepIndex", numSteps);
                    // Saving first hands any reorders or removals made here to saveProgram before
                    // this screen is left.
                    controller.navigate(R.id.action_newRoutineFragment_to_newRoutineStepFragment, bundle, null, null);
                }
            }
        });
        // dragDirs 0 and swipeDirs 4 (ItemTouchHelper.LEFT) go to SimpleCallback, but the
        // callback's getMovementFlags override returns its own fixed flags.
        StepsItemTouchCallback touchCallback = new StepsItemTouchCallback(this, programStepAdapter, 0, 4);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        // Attaching routes swipe and drag gestures on the step list to the callback's onSwiped,
        // onMove and onChildDraw.
        itemTouchHelper.attachToRecyclerView(this.binding.fanList);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public NewRoutineFragment() {
        // Builds the view model factory on top of the shared program repository
        final class RepositoryFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = NewRoutineFragment.this.requireContext();
                ProgramRepository.Companion repositoryCompanion = ProgramRepository.Companion;
                AppDatabase.Holder databaseCompanion = AppDatabase.holder;
                Context applicationContext = context.getApplicationContext();
                ProgramDao programDao = databaseCompanion.getInstance(applicationContext).getProgramDao();
                // Double-checked creation: the unlocked read skips the lock once the repository
                // exists, and the read repeated under the Companion lock stops two threads from
                // each creating one.
                ProgramRepository repository = ProgramRepository.instance;
                if (repository == null) {
                    synchronized (repositoryCompanion) {
                        repository = ProgramRepository.instance;
                        if (repository == null) {
                            repository = new ProgramRepository(programDao, null);
                            ProgramRepository.instance = repository;
                        }
                    }
                }
                // Each fragment instance gets a new factory, but all of them share the one
                // repository.
                return new ProgramViewModelFactory(repository);
            }

            public RepositoryFactory() {
                super(0);
            }
        }
        RepositoryFactory repositoryFactory = new RepositoryFactory();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The store comes from this fragment itself, through FragmentProvider and
        // ViewModelStoreProvider, so the view model is scoped to this fragment and not to the
        // activity.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProgramListViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), repositoryFactory);
    }

    /**
     * Static accessor used by the touch callback and runnables; it returns null before
     * onCreateView has run.
     */
    public static final FanListBindingBase getBinding(NewRoutineFragment fragment) {
        return fragment.binding;
    }
}
