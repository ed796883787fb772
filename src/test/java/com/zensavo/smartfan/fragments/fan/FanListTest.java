/*
 * Tests MainActivity's fan list screen under Robolectric, using the host that FanTestBase sets up.
 * Each test chooses which permissions to grant, whether Bluetooth or location is on, and which
 * fans are stored, then calls launch. It then checks the navigation destination, the list rows,
 * dialogs, toasts and stored preferences. The list, row and text helpers read rows of the
 * R.id.list RecyclerView, and they wait for each row because the adapter is filled from the
 * database off the main thread.
 */
package com.zensavo.smartfan.fragments.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.fan.Fan;

import com.zensavo.smartfan.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fan.ui.FanFragmentArgs;
import stubs.fan.FakeFan;

@RunWith(RobolectricTestRunner.class)
public class FanListTest extends FanTestBase {

    private RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid that
        // position out, so this wait lets callers use itemView directly. If the row never appears,
        // waitUntil throws an AssertionError after ten seconds.
        waitUntil(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        // The view with the given id is cast to TextView; a row that lacks that id makes this
        // throw a NullPointerException.
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void bluetoothOffOpensOnboarding() {
        // Permissions are granted first so that the disabled Bluetooth adapter is the only thing
        // that sends the app to onboarding.
        grantAll();
        BluetoothAdapter.getDefaultAdapter().disable();
        launch();
        assertEquals(R.id.onbordingFragment, destination());
    }

    @Test
    public void missingPermissionsShowTheRationaleOnceAndTheAddButtonAsksForThem() {
        // With no grantAll, the launch finds permissions missing and shows the rationale dialog.
        launch();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Pausing and resuming plays a return to the app. The latest dialog must still be the same
        // instance, which shows that no second rationale was created.
        controller.pause().resume();
        idle(100);
        assertEquals(rationale, ShadowDialog.getLatestDialog());

        click(R.id.scan);
        // The scan button requests permissions, and the request must include BLUETOOTH_SCAN.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.BLUETOOTH_SCAN));
        grantAll();
        // Robolectric does not answer the request by itself, so the test feeds back a result array
        // of the same length with every entry PERMISSION_GRANTED.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(100);
        assertEquals(R.id.scanFragment, destination());
    }

    @Test
    public void locationOffAsksForTheSettingsAndTellsWhenRefused() {
        grantAll();
        // Permissions are granted but location is turned off, so the scan button is expected to
        // start an IntentSender resolution instead of scanning.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        launch();
        click(R.id.scan);
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(resolution);

        // Dispatching RESULT_CANCELED through the activity result registry plays the user refusing
        // the settings change. The expected outcome is a toast while the app stays on the list.
        activity.getActivityResultRegistry().dispatchResult(resolution.requestCode, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals("A localização precisa ser ativada para continuar.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fanListFragment, destination());

        // Once location is on, scan goes straight to scanFragment without any result being
        // dispatched.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        click(R.id.scan);
        assertEquals(R.id.scanFragment, destination());
    }

    @Test
    public void savedFansAreListedWithoutBlankNamesAndTheConnectedOneMarked() throws Exception {
        grantAll();
        Fan sala = saveFan("Sala", fanDevice);
        // A name made only of a space counts as blank, so three stored fans give two rows.
        saveFan(" ", BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:00:00:00:00:02"));
        saveFan("Quarto", BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:00:00:00:00:03"));
        connect(sala);
        launch();
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        // Row 0 is Quarto and row 1 is Sala. Sala, the connected fan, is the only row with the
        // connected subtitle and a visible icon.
        assertEquals("Quarto", text(0, R.id.titleText));
        assertEquals("Sala", text(1, R.id.titleText));
        assertEquals(activity.getString(R.string.connectedToDevice), text(1, R.id.subtitleText));
        assertEquals(View.GONE, row(0).findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.icon).getVisibility());
        // fanLayout stays hidden while the list has rows; compare the delete test, where it shows
        // once the list is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.fanLayout).getVisibility());

        // Back from another app, the list is still observed once.
        LiveData<?> fans = ((FanListFragment) current()).getFanViewModel().getFans();
        // Observer counts are taken before and after pause and resume; equal counts mean resuming
        // added no observer to the fans LiveData.
        int observers = observers(fans);
        controller.pause().resume();
        assertEquals(observers, observers(fans));
    }

    private static int observers(LiveData<?> data) throws Exception {
        // mObservers is a private field of LiveData and is read by reflection. If the field is not
        // found, getDeclaredField throws NoSuchFieldException.
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    @Test
    public void tappingAFanConnectsSavesItAndOpensTheTutorialChoiceThenTheFanWhenPaired() throws Exception {
        grantAll();
        saveFan("Sala", fanDevice);
        // lastLogin is captured before the tap so that a later change proves the tap saved the
        // fan.
        String before = column("SELECT lastLogin FROM fans").get(0);
        launch();
        row(0);
        row(0).performClick();
        // The subtitle shows the connecting text right after the tap, before the connection is
        // ready.
        assertEquals(activity.getString(R.string.connectingToDevice), text(0, R.id.subtitleText));
        waitUntil(() -> destination() == R.id.tutorialFragment);
        assertTrue(FakeFan.isConnected());
        // The tutorial choice receives the FakeFan address as its macAddress argument.
        assertEquals(FakeFan.ADDRESS, nav.getBackStackEntry(R.id.tutorialFragment).getArguments().getString("macAddress"));
        waitUntil(() -> !before.equals(column("SELECT lastLogin FROM fans").get(0)));

        // commit writes the flag synchronously. With didFanTutorial set, the next tap on the
        // connected fan skips the tutorial choice and opens fanFragment.
        activity.getPreferences(Context.MODE_PRIVATE).edit()
                .putBoolean(activity.getString(R.string.didFanTutorial), true).commit();
        activity.onBackPressed();
        idle(100);
        waitUntil(() -> activity.getString(R.string.connectedToDevice).equals(text(0, R.id.subtitleText)));
        row(0).performClick();
        idle(100);
        assertEquals(R.id.fanFragment, destination());
        // FanFragmentArgs carries the stored name as deviceName.
        assertEquals("Sala", FanFragmentArgs.fromBundle(nav.getBackStackEntry(R.id.fanFragment).getArguments()).deviceName);
    }

    @Test
    public void theRowButtonAsksThenDisconnectsAndDeletesTheFan() throws Exception {
        grantAll();
        connect(saveFan("Sala", fanDevice));
        launch();
        // The row's backButton is the remove control, and it asks for confirmation before doing
        // anything.
        row(0).findViewById(R.id.backButton).performClick();
        idle(100);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.areYouSureRemove),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming must both delete the row from the fans table and disconnect FakeFan; then the
        // list is empty and fanLayout shows.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> column("SELECT name FROM fans").isEmpty() && !FakeFan.isConnected());
        waitUntil(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fanLayout).getVisibility());
    }

    @Test
    public void tutorialChoiceOpensTheFanAtStepOneOrStoresNever() throws Exception {
        grantAll();
        connect(saveFan("Sala", fanDevice));
        launch();
        // The test opens the tutorial choice directly, with the same arguments the list passes.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("macAddress", FakeFan.ADDRESS);
        args.putString("deviceName", "Sala");
        nav.navigate(R.id.tutorialFragment, args);
        idle(100);
        // wantTips opens fanFragment with the tutorial overlay visible at step 1.
        click(R.id.wantTips);
        assertEquals(R.id.fanFragment, destination());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorialLayout).getVisibility());
        assertEquals(Integer.valueOf(1), ((FanFragment) current()).binding.tutorialStep);

        activity.onBackPressed();
        idle(100);
        assertEquals(R.id.fanListFragment, destination());
        String key = activity.getString(R.string.didFanTutorial);
        // Choosing tips does not store didFanTutorial.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, false));
        nav.navigate(R.id.tutorialFragment, args);
        idle(100);
        // neverWantTips stores the flag as true and opens the fan screen without the overlay.
        click(R.id.neverWantTips);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, false));
        assertEquals(R.id.fanFragment, destination());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.tutorialLayout).getVisibility());
    }
}
