/*
 * Runs as the app's activity. It inflates activity_main, forces light mode, and wires the nav
 * host's NavController to both the toolbar and the drawer's NavigationView. It then handles three
 * drawer items itself: sign out and navigate, reset the tutorial flag and show a dialog, and
 * navigate to personal info. The only top-level destination is the graph's innermost start
 * destination, so the toolbar shows the drawer toggle only there. findCachedView remembers view
 * lookups by id and serves both the setup code and every drawer-item handler that closes the
 * drawer.
 */
package com.zensavo.smartfan.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.navigation.ui.AppBarConfiguration;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.zensavo.smartfan.R;

import java.util.HashMap;
import java.util.HashSet;

import androidx.navigation.ui.NavigationUI;

public final class MainActivity extends AppCompatActivity {

    /**
     * Created lazily by findCachedView, it maps boxed view ids to the views found for them,
     * including null results.
     */
    public HashMap viewCache;
    public static final int noItemId = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Set the app-wide mode to 1 and re-apply it on every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        View navHost;
        // requireViewById exists from API 28 and throws on its own. Older versions use
        // findViewById and throw the same message when the id is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navHost = requireViewById(R.id.nav_host);
        } else {
            navHost = findViewById(R.id.nav_host);
            if (navHost == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController navController = Navigation.findNavController(navHost);
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host);
        }
        // Starts as the root graph and is replaced by each nested start destination in the loop
        // below.
        NavDestination drawerGraph = navController.getGraph();
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
        AlwaysFalse alwaysFalseLambda = AlwaysFalse.INSTANCE;

        // Holds exactly one id, the start destination reached below. Only that screen counts as
        // top level and shows the drawer toggle; every other destination shows an Up arrow.
        HashSet topLevelDestinations = new HashSet<>();
        // Walk down nested graphs to the actual start destination
        while (drawerGraph instanceof NavGraph) {
            // Example: if the root's start destination is a nested graph whose own start is a
            // fragment, two passes end on the fragment, and that fragment's id is stored.
            NavGraph startDestination = (NavGraph) drawerGraph;
            drawerGraph = startDestination.findNode(startDestination.getStartDestination());
        }
        topLevelDestinations.add(drawerGraph.getId());
        // The drawer is set as the openable layout. When Up cannot navigate, the fallback reports
        // false, meaning the Up press was not handled.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener(() -> (Boolean) alwaysFalseLambda.invoke()).build();


        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration);

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        // This call installs menu-driven navigation and keeps the checked item in step with the
        // current destination. The listener set next replaces its item handling, so each item that
        // should navigate must call onNavDestinationSelected itself.
        NavigationUI.setupWithNavController(navView, navController);

        /*
        Handles the drawer menu items, including the display of the review tutorial AlertDialog.
         */
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                switch (it.getItemId()) {
                    case R.id.onbordingFragment:
                        // Signs out before navigating, so the destination opens with no current
                        // user.
                        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                        firebaseAuth.signOut();
                        // onNavDestinationSelected returns false when the item id matches no
                        // destination, and onOptionsItemSelected is then tried instead.
                        if (!NavigationUI.onNavDestinationSelected(it, navController)) {
                            MainActivity.this.onOptionsItemSelected(it);
                        }
                        break;
                    case R.id.reviewTutorial:
                        // getPreferences uses the preferences file private to this activity. The
                        // flag is cleared with a synchronous commit before the dialog appears.
                        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
                        if (sharedPref != null) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean(getString(R.string.didFanTutorial), false);
                            editor.commit();
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        dialogBuilder.setTitle(R.string.reviewTutorial);
                        dialogBuilder.setMessage(R.string.reviewTutorialHow);
                        // A null listener makes the OK button only dismiss the dialog.
                        dialogBuilder.setPositiveButton(R.string.ok, null);

                        dialogBuilder.show();
                        break;
                    case R.id.personalInfoFragment:
                        if (!NavigationUI.onNavDestinationSelected(it, navController)) {
                            MainActivity.this.onOptionsItemSelected(it);
                        }
                        break;

                }
                // Every item closes the drawer, including ids that match no case. Returning true
                // marks the item as selected.
                DrawerLayout drawerLayout = (DrawerLayout) MainActivity.this.findCachedView(R.id.drawerLayout);
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });


    }

    /**
     * Looks an id up once and serves later calls from viewCache. A null lookup is stored too, but
     * it reads back as null, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
