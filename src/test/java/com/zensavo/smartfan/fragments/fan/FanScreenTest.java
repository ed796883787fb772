/*
 * Tests FanFragment, the screen for one connected fan, which is reached by navigating with the
 * macAddress, deviceName and tutorialStep arguments after FanTestBase has stored and connected
 * FakeFan. Each test calls openFan, which fills binding from the current fragment and waits for it
 * to hold a Fan. Tests then tap controls and check the speed codes and program steps FakeFan
 * received, what the fans table stores and what the screen shows. Other tests cover the tutorial
 * overlay, the routines button's account checks, and leaving the screen on disconnection or when
 * Bluetooth goes off.
 */
package com.zensavo.smartfan.fragments.fan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentFanBinding;
import app.fan.Fan;
import app.fan.FanBleManager;

import com.google.firebase.auth.FirebaseAuth;
import com.zensavo.smartfan.R;

import no.nordicsemi.android.ble.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.fan.FakeFan;

@RunWith(RobolectricTestRunner.class)
public class FanScreenTest extends FanTestBase {

    /**
     * binding is null until openFan runs, and it is the binding of the FanFragment current at that
     * moment.
     */
    private FragmentFanBinding binding;

    private void openFan(int tutorialStep) throws Exception {
        grantAll();
        connect(saveFan("Sala", fanDevice));
        launch();
        Bundle args = new Bundle();
        args.putString("macAddress", FakeFan.ADDRESS);
        args.putString("deviceName", "Sala");
        // Tests pass 0 to open with no overlay, and 1 to open the overlay on the first tutorial
        // text.
        args.putInt("tutorialStep", tutorialStep);
        nav.navigate(R.id.fanFragment, args);
        idle(100);
        binding = ((FanFragment) current()).binding;
        // The fan is loaded asynchronously, so binding.fan is null for a while after navigation.
        waitUntil(() -> binding.fan != null);
    }

    private String storedSpeed() {
        // SQLite's || operator joins speed and isOn, so speed 3 while on reads "3/1". Only the
        // first row is read, since the tests store one fan.
        return column("SELECT speed || '/' || isOn FROM fans").get(0);
    }

    /** Waits until the fan is stored so and the screen holds it anew from the database, not as tapped. */
    private void waitForStoredFan(Fan tapped, String stored) {
        // The identity check binding.fan != tapped requires a new Fan object, loaded again after
        // the write. isOn is turned into 1 or 0 to match the stored form.
        waitUntil(() -> stored.equals(storedSpeed()) && binding.fan != tapped
                && stored.equals(binding.fan.speed + "/" + (binding.fan.isOn ? 1 : 0)));
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void powerAndSpeedsDriveTheFanAndTurnTheFins() throws Exception {
        openFan(0);
        Fan tapped = binding.fan;
        click(R.id.speed3Button);
        idle(500);
        assertEquals(1, FakeFan.speedCode());
        // After 500 ms of looper time the fins have a rotation other than zero.
        assertNotEquals(0f, binding.fanFins.getRotation(), 0f);
        waitForStoredFan(tapped, "3/1");

        tapped = binding.fan;
        click(R.id.powerButton);
        // Power off sends code 0 but keeps speed 3 stored, giving "3/0". Power on sends code 1
        // again, which is speed 3.
        assertEquals(0, FakeFan.speedCode());
        waitForStoredFan(tapped, "3/0");
        click(R.id.powerButton);
        assertEquals(1, FakeFan.speedCode());
        click(R.id.speed2Button);
        assertEquals(2, FakeFan.speedCode());
        // Speed and power writes leave the stored name unchanged.
        assertEquals("Sala", column("SELECT name FROM fans").get(0));
    }

    @Test
    public void theSpeedTheFanReportsUpdatesTheScreen() throws Exception {
        openFan(0);
        FakeFan.setSpeedCode(3);
        waitUntil(() -> binding.fan.isOn && binding.fan.speed == 1);
        // A fan reported as on shows the powerOff label on the power button.
        assertEquals(activity.getString(R.string.powerOff), binding.powerButton.getText().toString());
        waitUntil(() -> "1/1".equals(storedSpeed()));
        // a program status too short to hold its speed code is passed over
        FanBleManager manager = FanBleManager.getInstance(app);
        manager.signalCallback.onDataReceived(fanDevice, new Data(new byte[] {0x01, 0x02, 0x01}));
        assertEquals(Integer.valueOf(1), manager.signalLevel.getValue());
    }

    @Test
    public void theTimerSendsAOneStepProgramSavesTheFanAndCountsDown() throws Exception {
        openFan(0);
        click(R.id.speed2Button);
        click(R.id.timerButton);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TypedValue background = new TypedValue();
        picker.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // The positive button's text colour must differ from the theme background so that the
        // button can be seen.
        assertNotEquals(background.data, picker.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // 1 hour 30 minutes gives 90 minutes. The only program step is {90, 2}: minutes first,
        // then code 2 from the speed-2 button tapped before.
        picker.updateTime(1, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        assertEquals(1, FakeFan.program().size());
        assertArrayEquals(new int[] {90, 2}, FakeFan.program().get(0));
        waitUntil(() -> "90".equals(column("SELECT timer FROM fans").get(0)));
        // The countdown may tick during the waits, so the text may read 01:30:00 or any second of
        // 01:29:5x.
        assertTrue(binding.timerButton.getText().toString().matches("Timer: 01:(30:00|29:5\\d)"));
    }

    @Test
    public void tappingAProgramRunsItOnTheFan() throws Exception {
        openFan(0);
        RecyclerView programs = binding.fanPrograms;
        waitUntil(() -> programs.findViewHolderForAdapterPosition(0) != null);
        programs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton).performClick();
        idle(500);
        // default1, the first seeded program: speed 3 for 120 minutes, then speed 2, then 3.
        assertEquals(3, FakeFan.program().size());
        // 120 minutes at code 1, which is speed 3 as the comment above describes.
        assertArrayEquals(new int[] {120, 1}, FakeFan.program().get(0));
        // The running program's id is kept on the Fan object and, once written, in the fans table.
        assertEquals("default1", binding.fan.program);
        waitUntil(() -> "default1".equals(column("SELECT program FROM fans").get(0)));
    }

    @Test
    public void theTutorialOverlayStepsForwardBackAndCloses() throws Exception {
        openFan(1);
        TextView text = activity.findViewById(R.id.tutorialText);
        assertEquals(activity.getString(R.string.tutorial1), text.getText().toString());
        // Next on the first card moves to tutorial2, and back returns to tutorial1.
        click(R.id.tutorialNextButton1);
        assertEquals(activity.getString(R.string.tutorial2), text.getText().toString());
        click(R.id.tutorialBackButton1);
        assertEquals(activity.getString(R.string.tutorial1), text.getText().toString());
        click(R.id.tutorialNextButton1);
        // Five taps of the second next button, for step values 2 to 6, end on the text of
        // tutorial4.
        for (int step = 2; step < 7; step++) {
            click(R.id.tutorialNextButton2);
        }
        assertEquals(activity.getString(R.string.tutorial4), text.getText().toString());
        click(R.id.tutorialNextButton3);
        // Restart hides the overlay, and start shows it again at tutorial1.
        click(R.id.tutorialRestartButton);
        assertEquals(View.GONE, binding.tutorialLayout.getVisibility());
        click(R.id.tutorialStartButton);
        assertEquals(View.VISIBLE, binding.tutorialLayout.getVisibility());
        assertEquals(activity.getString(R.string.tutorial1), text.getText().toString());
    }

    @Test
    public void theRoutinesButtonAsksForAnAccountThenAConfirmedEmail() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // An anonymous session counts as not logged in for the routines button.
        auth.signInAnonymously();
        openFan(0);
        click(R.id.routinesButton);
        assertEquals(activity.getString(R.string.notLoggedIn), message((AlertDialog) ShadowDialog.getLatestDialog()));

        auth.signOut();
        // An account made with email and password starts unconfirmed, so the routines button shows
        // notEmailConfirmed.
        auth.createUserWithEmailAndPassword("ana@example.com", "segredo1");
        idle(100);
        click(R.id.routinesButton);
        AlertDialog unconfirmed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.notEmailConfirmed), message(unconfirmed));
        unconfirmed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        // OK reads the user anew, with no stored password: the address followed since counts
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> destination() == R.id.explainRoutineFragment);
        // Reaching the explanation screen requires the current user to be verified by then.
        assertTrue(auth.getCurrentUser().isEmailVerified());
    }

    @Test
    public void theScreenLeavesWhenTheFanDisconnects() throws Exception {
        openFan(0);
        // Dropping the FakeFan connection sends the screen back to the list.
        FakeFan.dropConnection();
        waitUntil(() -> destination() == R.id.fanListFragment);
    }

    @Test
    public void theScreenLeavesWhenBluetoothGoesOff() throws Exception {
        openFan(0);
        BluetoothAdapter.getDefaultAdapter().disable();
        // Disabling the adapter does not by itself notify the screen, so the state-change
        // broadcast is sent by hand.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle(100);
        assertNotEquals(R.id.fanFragment, destination());
        // the screen's receiver went with it
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(
                r -> r.broadcastReceiver.getClass().getName().startsWith(FanFragment.class.getName())));
    }
}
