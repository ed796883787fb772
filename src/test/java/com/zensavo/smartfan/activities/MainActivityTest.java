/*
 * Robolectric tests of MainActivity, launched from the manifest's launcher intent. Setup grants
 * the location and Bluetooth permissions, turns the adapter on and installs WorkManager before the
 * activity starts. Each test then drives navigation through the toolbar button, the drawer menu or
 * the NavController, and checks the destination, the toolbar title and whether the drawer is open.
 * Teardown closes and clears the shared AppDatabase so that the next test opens its own.
 */
package com.zensavo.smartfan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.zensavo.smartfan.R;
import com.zensavo.smartfan.model.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private NavController navController;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before launch, so any check the activity makes while
        // starting finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // Robolectric starts no manifest provider: WorkManager is set up as its initializer would
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // The launcher activity as the manifest declares it
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher really is MainActivity before the activity is
        // built from that same intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the work posted during startup, such as fragment transactions, so that the current
        // destination is settled before tests read it.
        ShadowLooper.idleMainLooper();
        navController = Navigation.findNavController(activity, R.id.nav_host);
        drawer = activity.findViewById(R.id.drawerLayout);
    }

    @After
    public void forgetDatabase() {
        if (AppDatabase.instance != null) {
            // Waits for an open under way: closing during it deadlocks with Room's opening thread
            AppDatabase.instance.getOpenHelper().getWritableDatabase();
            AppDatabase.instance.close();
        }
        // Clearing the instance after closing it makes the next launch build a new database
        // instead of reusing a closed one.
        AppDatabase.instance = null;
    }

    /**
     * Acts as a tap on a drawer menu item. It opens the drawer, idles so the drawer is laid out,
     * performs the item, and idles again so the resulting navigation and drawer closing take
     * effect.
     */
    private void select(int itemId) {
        drawer.openDrawer(Gravity.START);
        ShadowLooper.idleMainLooper();
        NavigationView navView = activity.findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsOnTheFanListWithToolbarAndDrawer() {
        assertEquals(R.id.fanListFragment, navController.getCurrentDestination().getId());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.title_fans), toolbar.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void toolbarButtonOpensTheDrawerAtTheStartAndGoesUpElsewhere() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        // At the start destination the navigation button is the drawer toggle, so a click starts
        // opening the drawer.
        clickNavigationButton(toolbar);
        // The drawer starts sliding open (it settles once frames are drawn)
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStates);
        // Closes the drawer without animation, which resets it before the second half of the test.
        drawer.closeDrawer(Gravity.START, false);

        // The scan screen is not top-level, so the same button becomes Up and leads back to the
        // fan list.
        navController.navigate(R.id.scanFragment);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.scanDevices), toolbar.getTitle().toString());
        clickNavigationButton(toolbar);
        assertEquals(R.id.fanListFragment, navController.getCurrentDestination().getId());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    /**
     * Clicks the toolbar's first ImageButton child, taken to be its navigation button. It idles
     * afterwards so the click's effects land, and throws if the toolbar has no such child.
     */
    private static void clickNavigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void drawerPersonalInfoOpensPersonalInfo() {
        select(R.id.personalInfoFragment);
        assertEquals(R.id.personalInfoFragment, navController.getCurrentDestination().getId());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerReviewTutorialClearsTheFlagAndExplains() {
        String key = activity.getString(R.string.didFanTutorial);
        // commit writes synchronously, so the flag is stored before the menu action reads or
        // clears it.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
        select(R.id.reviewTutorial);
        // The default is true, so this passes only if the key is stored as false, not if it is
        // removed.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.id.fanListFragment, navController.getCurrentDestination().getId());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerLogoutSignsOutAndOpensOnboarding() {
        // Signs in anonymously and idles so the task completes; the next assertion needs a current
        // user to exist.
        FirebaseAuth.getInstance().signInAnonymously();
        ShadowLooper.idleMainLooper();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        select(R.id.onbordingFragment);
        // The logout item must have signed the user out before onboarding is shown.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.onbordingFragment, navController.getCurrentDestination().getId());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}
