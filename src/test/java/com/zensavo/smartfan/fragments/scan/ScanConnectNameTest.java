/*
 * Drives MainActivity's scan screen under Robolectric through scanning, finding, connecting,
 * naming, cancelling and Bluetooth loss. setUp grants the location and Bluetooth permissions,
 * turns on the adapter and location, clears the AppDatabase, FanScanViewModel and FanBleManager
 * singletons, installs a WorkManager delegate and calls FakeFan.install(); tearDown calls
 * FakeFan.reset(). Each test opens the screen through openScanScreen, which must run before any
 * helper that reads activity or nav. The helpers find visible text, tap buttons or the fan's row,
 * and advance the paused main looper. The tests treat pager index 1 as the device list and index 2
 * as the page reached after connecting.
 */
package com.zensavo.smartfan.fragments.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;
import com.zensavo.smartfan.activities.MainActivity;
import com.zensavo.smartfan.model.AppDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fan.FanBleManager;
import app.fan.FanScanViewModel;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import stubs.fan.FakeFan;

/**
 * The scan screen in MainActivity's navigation against the stand-in fan: scanning, finding,
 * connecting and naming.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectNameTest {

    private Application app;
    /**
     * Set by openScanScreen, not by setUp, so tests can change the fan's state before the activity
     * exists.
     */
    private MainActivity activity;
    private NavController nav;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Cleared before each test so the new activity does not reuse a database, view model or
        // BLE manager left by an earlier test.
        AppDatabase.instance = null;
        FanScanViewModel.instance = null;
        FanBleManager.instance = null;
        // A WorkManager instance is set by hand for this application, so WorkManager lookups made
        // during the test find one built on this configuration.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // Every test starts with the fan installed; tests that need an empty scan call
        // FakeFan.reset() before opening the screen.
        FakeFan.install();
    }

    @After
    public void tearDown() {
        FakeFan.reset();
    }

    private void openScanScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host);
        nav.navigate(R.id.scanFragment);
        // The navigation and the fragment's first layout are posted to the main looper, so it is
        // run for 100 ms before anything is looked up.
        idle(100);
    }

    private void idle(long millis) {
        // Advances the paused looper clock and runs only the tasks due within that window, so
        // timed UI changes happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.viewPager);
    }

    /** The shown view whose text is the given one, searched from the activity's root. */
    private TextView shown(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private TextView shown(int text) {
        return shown(activity.getString(text));
    }

    /**
     * Depth-first and in child order, returning the first match. A view that is not shown ends the
     * search of its whole subtree. The text must match exactly, unlike the contains match in
     * AccountsTest.
     */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(int text) {
        Button button = (Button) shown(text);
        // The button's own string is the failure message, so a missing button is named in the
        // report.
        assertNotNull(activity.getString(text), button);
        button.performClick();
        idle(100);
    }

    private void tapFanRow() {
        // The click goes to the label's parent, because the tap target is the list row that holds
        // the address text, not the label.
        TextView label = shown(FakeFan.ADDRESS);
        assertNotNull(label);
        ((View) label.getParent()).performClick();
        idle(100);
    }

    @Test
    public void findsConnectsSavesAndNamesTheFanThenScansAgain() {
        // Taken before the flow so the stored lastLogin can be checked as no earlier than the
        // start of this test.
        long start = System.currentTimeMillis();
        FakeFan.reset();
        // The fan is reset before the screen opens, so the scan finds nothing at first and the
        // scanning text and cancel button stay shown.
        openScanScreen();

        assertNotNull(shown(R.string.scanningDevices));
        assertNotNull(shown(R.string.cancel));

        // The fan comes in reach and answers the scan: the pager moves on to the list and the
        // stage marks follow.
        FakeFan.install();
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 1));
        // The stage marks are given 500 ms to settle before their scales are read: focus1 at 0,
        // focus2 at 1 and back2 at 2.
        idle(500);
        assertEquals(0f, activity.findViewById(R.id.focus1).getScaleX(), 0.01f);
        assertEquals(1f, activity.findViewById(R.id.focus2).getScaleX(), 0.01f);
        assertEquals(2f, activity.findViewById(R.id.back2).getScaleX(), 0.01f);
        assertNotNull(shown(R.string.chooseDevice));

        tapFanRow();
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 2));
        assertTrue(FakeFan.isConnected());
        // Connecting stores the fan's address in the activity's private preferences, under the key
        // held in the lastMacaddress string.
        assertEquals(FakeFan.ADDRESS, activity.getPreferences(Context.MODE_PRIVATE)
                .getString(activity.getString(R.string.lastMacaddress), null));

        // The naming page shows the fan saved as "Demo Fan"; an empty name is refused.
        assertTrue(FakeFan.waitUntil(() -> shown("Demo Fan") != null));
        EditText name = (EditText) shown("Demo Fan");
        // The error is read from the TextInputLayout found by id, while the text is typed into the
        // EditText found by its shown text.
        TextInputLayout layout = activity.findViewById(R.id.editText);
        name.setText("");
        tap(R.string.save);
        assertEquals(activity.getString(R.string.nameIsRequired), layout.getError().toString());
        // A refused name leaves navigation on the scan screen.
        assertEquals(R.id.scanFragment, nav.getCurrentDestination().getId());

        name.setText("Sala");
        tap(R.string.save);
        assertTrue(FakeFan.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.fanFragment));
        // fanFragment is opened with the fan's address as its macAddress argument.
        assertEquals(FakeFan.ADDRESS, nav.getBackStackEntry(R.id.fanFragment).getArguments().getString("macAddress"));
        assertTrue(FakeFan.waitUntil(() -> "Sala".equals(savedFan()[0])));
        // lastLogin comes back from SQL as a string holding epoch milliseconds, so it is parsed
        // before it is compared with start.
        assertTrue(Long.parseLong(savedFan()[1]) >= start);

        // Back on the fan list, the scan screen opened again scans on its own and finds the fan.
        activity.onBackPressed();
        idle(100);
        // Back from the fan screen lands on the fan list, not on the scan screen.
        assertEquals(R.id.fanListFragment, nav.getCurrentDestination().getId());
        activity.findViewById(R.id.scan).performClick();
        idle(100);
        assertEquals(R.id.scanFragment, nav.getCurrentDestination().getId());
        // The reopened screen reaches the list without any tap, so the scan starts on its own.
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 1));
    }

    /** Name and last login of the stored fan, read straight from the database. */
    private String[] savedFan() {
        // Reads the fans table through the database's open helper. If no row matches, an array of
        // two nulls is returned, so the polling check above simply stays false until the row
        // exists.
        try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT name, lastLogin FROM fans WHERE macAddress = ?", new Object[] {FakeFan.ADDRESS})) {
            return cursor.moveToFirst() ? new String[] {cursor.getString(0), cursor.getString(1)} : new String[2];
        }
    }

    @Test
    public void passesOverDevicesNotNamedFan() {
        // A device with another name and address is in reach when the screen opens.
        BluetoothDevice lamp = FakeFan.install("LAMP-0001", "C0:FF:EE:00:00:02");
        openScanScreen();
        idle(1500);
        // as a single result too
        FanScanViewModel.instance.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(lamp, null, -50, 0));
        idle(1500);
        // After 3 s of idling with only the lamp around, the pager is still on page 0.
        assertEquals(0, pager().getCurrentItem());
        assertNotNull(shown(R.string.scanningDevices));
        // and the scan goes on: a fan that comes in reach is found
        FakeFan.install();
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 1));
    }

    @Test
    public void connectionFailureOffersARetry() {
        // The fan is found but cannot be reached, so the row tap leads to the failure state.
        FakeFan.setReachable(false);
        openScanScreen();
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 1));
        tapFanRow();
        // The connecting text is shown as soon as the row is tapped, before the failure arrives.
        assertNotNull(shown(R.string.connectingToDevice));
        assertTrue(FakeFan.waitUntil(() -> shown(R.string.connectionFailed) != null));

        FakeFan.setReachable(true);
        tap(R.string.retryConnectionButton);
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 2));
        assertTrue(FakeFan.isConnected());
    }

    @Test
    public void cancelsAndWaitsForBluetooth() {
        FakeFan.reset();
        openScanScreen();
        // Cancel stops the scan, and the screen offers to scan again.
        tap(R.string.cancel);
        assertNotNull(shown(R.string.scanDevices));

        BluetoothAdapter.getDefaultAdapter().disable();
        // The state-change broadcast is sent by hand so that the screen's receiver reads the
        // adapter's new state.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle(100);
        assertNotNull(shown(R.string.needsBluetooth));
        tap(R.string.bluetoothButton);
        // Tapping the Bluetooth button starts the system request to turn Bluetooth on, read from
        // the shadow's record of started activities.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        BluetoothAdapter.getDefaultAdapter().enable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle(100);
        // Once Bluetooth is back on, scanning resumes without any tap.
        assertNotNull(shown(R.string.scanningDevices));
    }

    @Test
    public void reportsNotFoundAndScansAgain() {
        FakeFan.reset();
        openScanScreen();
        // Forty seconds of scanning without an answer.
        FanScanViewModel.instance.lastScanMillis -= 41_000;
        idle(600);
        assertNotNull(shown(R.string.devicesNotFound));

        // Repeat returns to scanning, and a fan installed afterwards is found.
        tap(R.string.repeatButton);
        assertNotNull(shown(R.string.scanningDevices));
        FakeFan.install();
        assertTrue(FakeFan.waitUntil(() -> pager().getCurrentItem() == 1));
    }
}
