/*
 * Tests the routines screens of MainActivity: the explanation, the program list, the program
 * editor and the step editor. Unlike the fan tests, this class has its own helpers. launch sets up
 * WorkManager, which seeds the four default programs, and forgetDatabase closes and drops the
 * database and ProgramRepository after each test. Tests read the programs table through query and
 * storedIds, and they wait with waitForRows before reading a row's text in layout order through
 * text and collect. Swipe and drag are played by calling an ItemTouchHelper callback directly on
 * view holders rather than by gestures.
 */
package com.zensavo.smartfan.fragments.routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.adapters.ProgramAdapter;
import app.adapters.ProgramStepAdapter;
import app.fan.ProgramRepository;
import app.fan.Step;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.activities.MainActivity;
import com.zensavo.smartfan.model.AppDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class RoutinesTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void launch() {
        // Robolectric starts no manifest provider, so WorkManager (which seeds the default
        // programs) is set up here as its startup initializer would.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // setup takes the activity through create, start and resume before each test navigates.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host);
    }

    @After
    public void forgetDatabase() {
        if (AppDatabase.instance != null) {
            // Waits for an open under way: closing during it deadlocks with Room's opening thread
            AppDatabase.instance.getOpenHelper().getWritableDatabase();
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
        ProgramRepository.instance = null;
    }

    @Test
    public void explanationStoresTheFlagAndNextOpensTheRoutines() {
        // Opening the explanation stores didProgramTutorial right away, before next is tapped.
        nav.navigate(R.id.explainRoutineFragment);
        idle(50);
        String key = activity.getString(R.string.didProgramTutorial);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, false));
        activity.findViewById(R.id.nextButton).performClick();
        idle(50);
        assertEquals(R.id.routinesFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void listShowsTheDefaultsAndAddsANamedProgramAtTheEnd() {
        RecyclerView list = openRoutines();
        assertEquals(Arrays.asList("default1", "default2", "default3", "default4"), storedIds());
        // The title of default1 appears as the first TextView of row 0.
        assertEquals("Manhã quente", text(row(list, 0), 0));

        // A name made only of a space adds no program and leaves the app on the list.
        addProgram(" ", "nada");
        assertEquals(4, storedIds().size());
        assertEquals(R.id.routinesFragment, nav.getCurrentDestination().getId());

        addProgram("Minha rotina", "Teste");
        // A named program opens the editor, and its new id is the last one by position.
        assertEquals(R.id.newRoutineFragment, nav.getCurrentDestination().getId());
        waitUntil(() -> storedIds().size() == 5);
        String id = storedIds().get(4);
        // The id reaches the editor under the argument key "prgram".
        assertEquals(id, nav.getBackStackEntry(R.id.newRoutineFragment).getArguments().getString("prgram"));
        assertEquals("Minha rotina", query("SELECT name FROM programs WHERE id = ?", id).get(0));
    }

    @Test
    public void swipeDeletesWithUndoAndDragSavesTheNewOrder() {
        RecyclerView list = openRoutines();
        RoutinesFragment fragment = (RoutinesFragment) current();
        // A callback of the test's own is built over the fragment and the list's adapter and
        // called directly.
        ProgramItemTouchCallback callback = new ProgramItemTouchCallback(fragment, (ProgramAdapter) list.getAdapter(), 0, 4);

        // A left swipe removes default1 from the table, and undo brings the count back to four.
        callback.onSwiped(holder(list, 0), ItemTouchHelper.LEFT);
        waitUntil(() -> storedIds().equals(Arrays.asList("default2", "default3", "default4")));
        undo();
        waitUntil(() -> storedIds().size() == 4 && list.getAdapter().getItemCount() == 4);
        waitForRows(list, 4);

        // Moving row 0 onto row 1, then drawing in the drag state and idling, stores the order
        // default2, default1, default3, default4.
        callback.onMove(list, holder(list, 0), holder(list, 1));
        callback.onChildDraw(new Canvas(), list, holder(list, 1), 0, 0, ItemTouchHelper.ACTION_STATE_DRAG, false);
        idle(600);
        waitUntil(() -> storedIds().equals(Arrays.asList("default2", "default1", "default3", "default4")));

        // A list narrower than the display: a full swipe ends at its width, and the row comes back.
        int narrower = list.getWidth() - 40;
        list.getLayoutParams().width = narrower;
        list.requestLayout();
        waitUntil(() -> list.getWidth() == narrower);
        View foreground = row(list, 0).findViewById(R.id.foregroundView);
        // dX equal to minus the list's width is a full left swipe. After 600 ms the foreground
        // view is back at translation 0.
        callback.onChildDraw(new Canvas(), list, holder(list, 0), -list.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        idle(600);
        assertEquals(0f, foreground.getTranslationX(), 0f);
    }

    @Test
    public void editorListsStepsAndTheStepEditorSetsOrAddsASavedStep() {
        openRoutines();
        // default1 holds three steps, and its first is Step(3, 120).
        RecyclerView steps = openEditor("default1", 3);
        assertEquals("Passo 1", text(row(steps, 0), 0));
        assertEquals(new Step(3, 120).toString(), text(row(steps, 0), 1));

        // Tapping row 1 opens the step editor for program default1 at stepIndex 1.
        click(row(steps, 1));
        assertEquals(R.id.newRoutineStepFragment, nav.getCurrentDestination().getId());
        Bundle args = nav.getBackStackEntry(R.id.newRoutineStepFragment).getArguments();
        assertEquals("default1", args.getString("program"));
        assertEquals(1, args.getInt("stepIndex"));
        // The step editor offers four choices: off, then speeds 1 to 3.
        RecyclerView choices = waitForRows(activity.findViewById(R.id.stepsList), 4);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            labels.add(text(row(choices, i), 0));
        }
        assertEquals(Arrays.asList("Desligar", "Ligar na velocidade 1", "Ligar na velocidade 2",
                "Ligar na velocidade 3"), labels);
        // Choosing off at 0 hours 45 minutes replaces step 1 with Step(0, 45).
        pickTime(row(choices, 0), 0, 45);
        RecyclerView edited = waitForRows(activity.findViewById(R.id.stepsList), 3);
        waitUntil(() -> new Step(0, 45).toString().equals(text(row(edited, 1), 1)));

        click(activity.findViewById(R.id.newStep));
        // newStep passes stepIndex 3, which equals the current count of three, so the new step
        // goes at the end.
        assertEquals(3, nav.getBackStackEntry(R.id.newRoutineStepFragment).getArguments().getInt("stepIndex"));
        choices = waitForRows(activity.findViewById(R.id.stepsList), 4);
        // Speed 1 at 1 hour 30 minutes becomes Step(1, 90), shown as the fourth row.
        pickTime(row(choices, 1), 1, 30);
        RecyclerView after = waitForRows(activity.findViewById(R.id.stepsList), 4);
        assertEquals("Passo 4", text(row(after, 3), 0));
        assertEquals(new Step(1, 90).toString(), text(row(after, 3), 1));
    }

    @Test
    public void editorSwipeUndoDragAndSaveStoreTheSteps() {
        openRoutines();
        // Save tapped before the program has arrived is passed over.
        nav.navigate(R.id.action_routinesFragment_to_newRoutineFragment, editorArgs("default1"));
        // executePendingTransactions creates the editor's view at once, so Save is tapped before
        // the program has loaded and nothing happens.
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.saveRoutine).performClick();
        assertEquals(R.id.newRoutineFragment, nav.getCurrentDestination().getId());
        RecyclerView steps = waitForRows(activity.findViewById(R.id.stepsList), 3);
        NewRoutineFragment fragment = (NewRoutineFragment) current();
        StepsItemTouchCallback callback = new StepsItemTouchCallback(fragment, (ProgramStepAdapter) steps.getAdapter(), 0, 4);

        // Tracing the steps [Step(3, 120), Step(2, 60), Step(3, 60)]: a swipe removes the first
        // and undo puts it back, the move swaps the last two, and the second swipe removes Step(3,
        // 120), leaving [Step(3, 60), Step(2, 60)].
        callback.onSwiped(holder(steps, 0), ItemTouchHelper.LEFT);
        waitForRows(steps, 2);
        undo();
        waitForRows(steps, 3);
        callback.onMove(steps, holder(steps, 1), holder(steps, 2));
        callback.onSwiped(holder(steps, 0), ItemTouchHelper.LEFT);
        // Saving stores the two remaining steps and returns to the routines list.
        click(activity.findViewById(R.id.saveRoutine));
        idle(50);
        assertEquals(R.id.routinesFragment, nav.getCurrentDestination().getId());

        // Opening the editor again reads the stored steps, which confirms the saved order.
        RecyclerView saved = openEditor("default1", 2);
        assertEquals(new Step(3, 60).toString(), text(row(saved, 0), 1));
        assertEquals(new Step(2, 60).toString(), text(row(saved, 1), 1));
    }

    private RecyclerView openRoutines() {
        nav.navigate(R.id.routinesFragment);
        idle(50);
        // The list is ready once all four seeded programs are laid out.
        return waitForRows(activity.findViewById(R.id.programs), 4);
    }

    private RecyclerView openEditor(String id, int steps) {
        nav.navigate(R.id.action_routinesFragment_to_newRoutineFragment, editorArgs(id));
        idle(50);
        return waitForRows(activity.findViewById(R.id.stepsList), steps);
    }

    private static Bundle editorArgs(String id) {
        Bundle args = new Bundle();
        // The same id is passed both as "prgram" and as programName.
        args.putString("prgram", id);
        args.putString("programName", id);
        return args;
    }

    private void addProgram(String name, String description) {
        click(activity.findViewById(R.id.newProgram));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = new ArrayList<>();
        // The dialog's EditTexts are collected in layout order: the first gets the name, the
        // second the description.
        collect(dialog.getWindow().getDecorView(), EditText.class, inputs);
        inputs.get(0).setText(name);
        inputs.get(1).setText(description);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickTime(View choice, int hours, int minutes) {
        // The choice row's first child opens the time picker.
        click(((ViewGroup) choice).getChildAt(0));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hours, minutes);
        // The snapshot is always taken of default1's steps, so this helper suits only tests that
        // edit that program.
        List<String> before = query("SELECT steps FROM programs WHERE id = ?", "default1");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The step is saved in the program; the user then goes back to the editor
        waitUntil(() -> !before.equals(query("SELECT steps FROM programs WHERE id = ?", "default1")));
        // After the save, back returns to the program editor, and the wait ends once it is current
        // again.
        activity.onBackPressed();
        waitUntil(() -> current() instanceof NewRoutineFragment);
    }

    /** Taps the snackbar's "Desfazer" and lets the snackbar leave, so the next one can show. */
    private void undo() {
        idle(50);
        click(findText(activity.getWindow().getDecorView(), "Desfazer"));
        idle(1000);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<String> storedIds() {
        // Ids are ordered by position, so the list gives the order the user sees.
        return query("SELECT id FROM programs ORDER BY position", null);
    }

    private List<String> query(String sql, String arg) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query(sql, arg == null ? new Object[0] : new Object[] {arg})) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private RecyclerView waitForRows(RecyclerView list, int count) {
        // All three conditions must hold: the right count, the last row laid out, and no adapter
        // updates pending, so row texts are current.
        waitUntil(() -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null
                && !list.hasPendingAdapterUpdates());
        return list;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private static View row(RecyclerView list, int position) {
        // This throws a NullPointerException if the position has no view holder yet.
        return holder(list, position).itemView;
    }

    /** The text of the n-th TextView of a row, in layout order. */
    private static String text(View row, int n) {
        List<TextView> texts = new ArrayList<>();
        collect(row, TextView.class, texts);
        return texts.get(n).getText().toString();
    }

    private static View findText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            // contentEquals compares the characters of any CharSequence, including styled text;
            // the first match in depth-first order is returned.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        // No matching view fails the test with this message.
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Pre-order, depth-first: a view comes before its children, and children come in index order,
     * which is the layout order that text and addProgram rely on.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        idle(50);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and Room's background threads run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        // The same ten-second wall-clock deadline as the fan tests, but each pass runs only 10 ms
        // of looper time before sleeping 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
