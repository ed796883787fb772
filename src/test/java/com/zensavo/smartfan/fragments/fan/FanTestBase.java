/*
 * Gives the fan tests one host shared through fields. host runs before each test: it calls forget
 * to close the database and clear the app's static singletons, then installs WorkManager, turns
 * Bluetooth and location on, installs FakeFan and signs out of Firebase. Tests call grantAll
 * before launch when permissions should be present, store fans with saveFan and optionally connect
 * them, and then launch. launch must come before anything that reads activity or nav. column,
 * destination, click, idle and waitUntil are then used to observe the results.
 */
package com.zensavo.smartfan.fragments.fan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.fan.Fan;
import app.fan.FanBleManager;
import app.fan.FanDaoImpl;
import app.fan.FanScanViewModel;
import app.fan.InsertFanCallable;
import app.fan.ProgramRepository;

import com.google.firebase.auth.FirebaseAuth;
import com.zensavo.smartfan.R;
import com.zensavo.smartfan.activities.MainActivity;
import com.zensavo.smartfan.model.AppDatabase;
import com.zensavo.smartfan.model.ConnectionState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.fan.FakeFan;

/** Shared set-up of the fan screens' tests: host state, the stand-in fan, saved fans, waiting. */
public abstract class FanTestBase {
    /**
     * grantAll grants every entry of this array in one call; a test that skips it runs with none
     * of these permissions.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE};

    Application app;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    NavController nav;
    BluetoothDevice fanDevice;

    @Before
    public void host() throws Exception {
        // forget runs here as well as after each test, so static state is cleared before set-up.
        forget();
        app = RuntimeEnvironment.getApplication();
        // Robolectric starts no manifest provider: WorkManager (it seeds the programs) is set up
        // as its startup initializer would.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // install returns the BluetoothDevice that saveFan stores and connect targets.
        fanDevice = FakeFan.install();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void forget() throws Exception {
        FakeFan.reset();
        if (AppDatabase.instance != null) {
            // Waits for an open under way: closing during it deadlocks with Room's opening thread
            AppDatabase.instance.getOpenHelper().getWritableDatabase();
            AppDatabase.instance.close();
        }
        // Nulling these static instances makes the next getInstance call build a fresh one for the
        // next test.
        AppDatabase.instance = null;
        ProgramRepository.instance = null;
        FanScanViewModel.instance = null;
        // FanBleManager's instance field is read by reflection, and set(null, null) clears the
        // static field, since a static needs no target object.
        Field manager = FanBleManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    void grantAll() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    void launch() {
        // setup takes the activity through create, start and resume, and idle lets the first
        // navigation settle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host);
        idle(100);
    }

    FanDaoImpl dao() {
        return (FanDaoImpl) AppDatabase.getInstance(app).getFanDao();
    }

    /**
     * The fan takes its address from the device; the name and device are set before the insert so
     * they are stored with it.
     */
    Fan saveFan(String name, BluetoothDevice device) throws Exception {
        Fan fan = new Fan(device.getAddress());
        fan.name = name;
        fan.device = device;
        // Room rejects database access on the main thread unless it is allowed. The insert runs on
        // its own thread, and join makes sure the row exists when saveFan returns.
        Thread writer = new Thread(() -> new InsertFanCallable(dao(), fan).call());
        writer.start();
        writer.join();
        return fan;
    }

    /** Connects the app's holder to the stand-in fan, as a tap on the fan would. */
    void connect(Fan fan) {
        FanScanViewModel holder = FanScanViewModel.getInstance(dao());
        holder.connect(fan, app);
        // This blocks until the holder reports READY, or fails after ten seconds.
        waitUntil(() -> holder.connectionState.getValue() == ConnectionState.READY);
    }

    List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // Each row's first column is read as a string; no rows give an empty list, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The primary navigation fragment is the fragment of the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int destination() {
        // The current destination is null before a graph is set, so this needs launch to have run.
        return nav.getCurrentDestination().getId();
    }

    void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(100);
    }

    static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and Room's threads run until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. Each pass runs 20 ms of looper time,
        // then sleeps 10 ms of real time so background threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
