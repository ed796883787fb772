/*
 * Drives MainActivity's onboarding, terms, login, register and personal-info screens under
 * Robolectric against FirebaseAuth and FirebaseFirestore. launch grants permissions, turns on
 * Bluetooth, signs out and builds the activity and its NavController. restore turns anonymous
 * sign-in back on and signs out again, so no test carries auth state into the next. The tests move
 * with go, take the current screen from the NavHostFragment's primary navigation fragment, find
 * views by shown text and read each error dialog through dialogMessage. They read Firebase Task
 * results right after each call, so they rely on those tasks being complete by then.
 */
package com.zensavo.smartfan.fragments.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zensavo.smartfan.R;
import com.zensavo.smartfan.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.signin.SignInFragment;

/** The account screens, driven in MainActivity's navigation against the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static int accounts;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;
    /**
     * Taken when the test instance is built. launch and restore both sign it out, and the
     * assertions read its current user.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // Signed out before the activity is built, so its first screen does not see a user from an
        // earlier test.
        auth.signOut();
        // The controller is kept so that a test can recreate the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host);
        idle();
    }

    @After
    public void restore() {
        // Turned back on after every test, because enterShowsLoginErrorWhenTheSignInFails turns
        // anonymous sign-in off.
        auth.setAnonymousSignInEnabled(true);
        auth.signOut();
    }

    @Test
    public void onboardingShowsFourPagesAndStoresTheFlag() {
        ViewPager2 pager = openOnboarding();
        // The onboarding flag is already stored by the time the screen is first shown.
        assertTrue(prefs().getBoolean(activity.getString(R.string.didOnboarding), false));
        assertEquals(4, pager.getAdapter().getItemCount());
        assertTrue(hasText(pager, "1/4"));
        assertTrue(hasText(pager, activity.getString(R.string.onboarding1)));
        // Jumps without smooth scrolling, so one idle is enough before the new page's text is
        // checked.
        pager.setCurrentItem(2, false);
        idle();
        assertTrue(hasText(pager, activity.getString(R.string.onboarding3)));
        // signIn turns to the fourth page, whose counter reads 4/4.
        assertTrue(hasText(signIn(pager), "4/4"));
    }

    @Test
    public void anOnboardingPageKeepsItsNumberWhenThePhoneTurns() {
        openOnboarding().setCurrentItem(1, false);
        idle();
        // recreate destroys the old activity and builds a new one, so the field is replaced, and
        // pager() looks the pager up again in the new fragment's view.
        activity = controller.recreate().get();
        idle();
        assertTrue(hasText(pager(), "2/4"));
        assertTrue(hasText(pager(), activity.getString(R.string.onboarding2)));
    }

    @Test
    public void signInButtonsOpenLoginRegisterAndTerms() {
        View page = signIn(openOnboarding());
        click(page, activity.getString(R.string.haveAccount));
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        // Popping back rebuilds the onboarding view, so the sign-in page is looked up again
        // instead of reusing page.
        nav.popBackStack();
        idle();
        click(signIn(pager()), activity.getString(R.string.createAccount));
        assertEquals(R.id.registerFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        idle();
        // The terms view is clicked by id rather than by its text.
        signIn(pager()).findViewById(R.id.termsView).performClick();
        idle();
        assertEquals(R.id.termosFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void enterGoesOnWithoutAnAccount() {
        click(signIn(openOnboarding()), activity.getString(R.string.noAccount));
        // Only leaving onboarding is checked, not which screen follows.
        assertNotEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());
        assertTrue(auth.getCurrentUser().isAnonymous());
    }

    @Test
    public void enterShowsLoginErrorWhenTheSignInFails() {
        auth.setAnonymousSignInEnabled(false);
        click(signIn(openOnboarding()), activity.getString(R.string.noAccount));
        assertEquals(activity.getString(R.string.loginError), dialogMessage());
        // A failed anonymous sign-in shows the login error and keeps the user on onboarding.
        assertEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void termsShowTheirTextScrolling() {
        go(R.id.termosFragment);
        // The view is found by a contains match on the title text, and canScrollVertically(1) is
        // true only when the text runs past the bottom of the view.
        TextView text = (TextView) find(screen(), "Termos e Condições Gerais de Utilização");
        assertTrue(text.canScrollVertically(1));
    }

    @Test
    public void loginSignsInStoresTheAccountAndGoesBack() {
        // newAccount signs out after creating the account, so the login screen starts with no
        // user.
        String email = newAccount("secret1");
        openOnboarding();
        // A password is stored first, with a synchronous commit, so the test can show that login
        // removes an existing copy.
        prefs().edit().putString("password", "stored before").commit();
        go(R.id.loginFragment);
        field(R.id.emailInput).setText(email);
        field(R.id.passwordInput).setText("secret1");
        click(screen(), activity.getString(R.string.login));
        // Login returns to the screen it was opened from.
        assertEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());
        assertEquals(email, auth.getCurrentUser().getEmail());
        assertEquals(email, prefs().getString("email", null));
        // the password is not kept in the preferences, and a copy kept before is dropped
        assertNull(prefs().getString("password", null));
    }

    @Test
    public void loginRequiresBothFieldsAndRejectsAWrongPassword() {
        String email = newAccount("secret1");
        go(R.id.loginFragment);
        // A single click with both fields empty sets the required error on both input layouts.
        click(screen(), activity.getString(R.string.login));
        assertEquals(activity.getString(R.string.fieldRequired), field(R.id.emailInput).getError().toString());
        assertEquals(activity.getString(R.string.fieldRequired), field(R.id.passwordInput).getError().toString());
        field(R.id.emailInput).setText(email);
        field(R.id.passwordInput).setText("wrong!!");
        click(screen(), activity.getString(R.string.login));
        assertEquals(activity.getString(R.string.loginError), dialogMessage());
        // A wrong password shows the dialog and leaves the user on the login screen.
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void sendEmailResetsThePasswordOrFailsForAnUnknownAddress() {
        String email = newAccount("secret1");
        go(R.id.loginFragment);
        // An unknown address is tried first, then the known one.
        field(R.id.emailInput).setText("nobody@example.com");
        click(screen(), activity.getString(R.string.sendEmail));
        assertEquals(activity.getString(R.string.passwordResetError), dialogMessage());
        field(R.id.emailInput).setText(email);
        click(screen(), activity.getString(R.string.sendEmail));
        assertTrue(hasText(screen(), activity.getString(R.string.sent)));
    }

    @Test
    public void accountButtonsOfLoginAndRegisterGoOnWithoutAnAccount() {
        go(R.id.loginFragment);
        click(screen(), activity.getString(R.string.noAccount));
        assertNotEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        assertTrue(auth.getCurrentUser().isAnonymous());
        // Signed out between the two screens, so the second anonymous sign-in starts from no user.
        auth.signOut();
        go(R.id.registerFragment);
        click(screen(), activity.getString(R.string.noAccount));
        assertNotEquals(R.id.registerFragment, nav.getCurrentDestination().getId());
        assertTrue(auth.getCurrentUser().isAnonymous());
    }

    @Test
    public void registerCreatesTheAccountAndItsDocument() {
        openOnboarding();
        go(R.id.registerFragment);
        String email = "new" + (++accounts) + "@example.com";
        // The inputs come in view-tree order, and the values below are given in that order: name,
        // phone, birthday, email, email again, password, password again.
        List<EditText> edits = edits(screen(), new ArrayList<>());
        String[] values = {"Ana", "11987654321", "01021990", email, email, "secret1", "secret1"};
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
        // The inputs format as they are typed: "11987654321" reads "(11) 98765-4321" and
        // "01021990" reads "01/02/1990".
        assertEquals("(11) 98765-4321", edits.get(1).getText().toString());
        assertEquals("01/02/1990", edits.get(2).getText().toString());
        click(screen(), activity.getString(R.string.createAccount));

        assertEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());
        FirebaseUser user = auth.getCurrentUser();
        // The user's document is read from the users collection under the new user's uid.
        Map<String, Object> document = document(user.getUid());
        assertEquals("Ana", document.get("name"));
        assertEquals("(11) 98765-4321", document.get("phone"));
        assertEquals("01/02/1990", document.get("birthday"));
        assertEquals(email, document.get("email"));
        assertEquals(email, prefs().getString("email", null));
        assertNull(prefs().getString("password", null));
        // the verification mail went out: the next sign-in counts the address as verified
        assertFalse(user.isEmailVerified());
        auth.signOut();
        // getResult is read at once, so the sign-in task must already be complete here.
        assertTrue(auth.signInWithEmailAndPassword(email, "secret1").getResult().getUser().isEmailVerified());
    }

    @Test
    public void registerRulesAndServiceErrorsShowTheirMessages() {
        String taken = newAccount("secret1");
        go(R.id.registerFragment);
        // One click on an empty form gives both the name field's required error and the
        // short-password dialog.
        click(screen(), activity.getString(R.string.createAccount));
        assertEquals(activity.getString(R.string.fieldRequired), layout(R.id.nameInput).getError().toString());
        assertEquals(activity.getString(R.string.smallPassword), dialogMessage());

        List<EditText> edits = edits(screen(), new ArrayList<>());
        // The emails match but the passwords differ, so the password check fails first.
        String[] values = {"Ana", "11987654321", "01021990", taken, taken, "secret1", "secret2"};
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
        click(screen(), activity.getString(R.string.createAccount));
        assertEquals(activity.getString(R.string.passwordMatchError), dialogMessage());
        // The passwords are made to match and the second email is changed, so the email check
        // fails next.
        edits.get(4).setText("other@example.com");
        edits.get(6).setText("secret1");
        click(screen(), activity.getString(R.string.createAccount));
        assertEquals(activity.getString(R.string.emailMatchError), dialogMessage());
        // With every rule met, the taken address is refused by the service, and its message begins
        // with the Portuguese text checked below.
        edits.get(4).setText(taken);
        click(screen(), activity.getString(R.string.createAccount));
        assertTrue(dialogMessage().startsWith("Já existe uma conta com este email"));
        assertEquals(R.id.registerFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void personalInfoLoadsAndSavesTheUsersDocument() {
        String email = newAccount("secret1");
        // The result is not awaited, and auth.getUid() on the next lines relies on the user being
        // signed in already.
        auth.signInWithEmailAndPassword(email, "secret1");
        Map<String, Object> data = new HashMap<>();
        data.put("name", "Ana");
        data.put("phone", "(11) 98765-4321");
        data.put("birthday", "01/02/1990");
        data.put("email", email);
        // The document is written before the screen opens, so the screen has it to load into the
        // fields.
        userDocument(auth.getUid()).set(data);
        openOnboarding();
        go(R.id.personalInfoFragment);
        List<EditText> edits = edits(screen(), new ArrayList<>());
        assertEquals("Ana", edits.get(0).getText().toString());
        assertEquals("(11) 98765-4321", edits.get(1).getText().toString());
        assertEquals("01/02/1990", edits.get(2).getText().toString());
        edits.get(0).setText("Ana Maria");
        click(screen(), activity.getString(R.string.save));
        // Saving returns to onboarding, where the screen was opened from.
        assertEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());
        assertEquals("Ana Maria", document(auth.getUid()).get("name"));
        // The email stored beforehand is still in the document after the save.
        assertEquals(email, document(auth.getUid()).get("email"));
    }

    @Test
    public void personalInfoRequiresItsFieldsAndFailsSignedOut() {
        // launch signed out, so there is no user while the screen is used.
        go(R.id.personalInfoFragment);
        click(screen(), activity.getString(R.string.save));
        assertEquals(activity.getString(R.string.fieldRequired), layout(R.id.phoneInput).getError().toString());
        List<EditText> edits = edits(screen(), new ArrayList<>());
        // Every input gets "x", so the required checks pass and the failure comes from the save
        // itself.
        for (EditText edit : edits) {
            edit.setText("x");
        }
        click(screen(), activity.getString(R.string.save));
        assertEquals(activity.getString(R.string.saveError), dialogMessage());
        assertEquals(R.id.personalInfoFragment, nav.getCurrentDestination().getId());
    }

    // helpers

    private static void idle() {
        // 100 ms of looper time after each navigation, page turn or click lets posted work and
        // view creation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void go(int destination) {
        nav.navigate(destination);
        idle();
    }

    private ViewPager2 openOnboarding() {
        go(R.id.onbordingFragment);
        return pager();
    }

    private ViewPager2 pager() {
        return screen().findViewById(R.id.viewPager);
    }

    /** Turns the pager to its last page and returns the sign-in page's view. */
    private View signIn(ViewPager2 pager) {
        pager.setCurrentItem(3, false);
        idle();
        // The pages are child fragments of the onboarding fragment, and the first SignInFragment
        // that has a view is returned. The assertion error is thrown if none has been created.
        for (Fragment page : current().getChildFragmentManager().getFragments()) {
            if (page instanceof SignInFragment && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no sign-in page");
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The primary navigation fragment is the fragment of the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View screen() {
        // requireView throws if that fragment's view has not been created yet.
        return current().requireView();
    }

    private TextInputLayout layout(int id) {
        return screen().findViewById(id);
    }

    /** The edit text of a login field (the input layout bears the id). */
    private EditText field(int id) {
        // The ids belong to the input layouts, so the EditText is taken from the layout.
        return layout(id).getEditText();
    }

    private SharedPreferences prefs() {
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    private String newAccount(String password) {
        String email = "user" + (++accounts) + "@example.com";
        // Creating the account signs it in, so it is signed out before the address is returned.
        auth.createUserWithEmailAndPassword(email, password);
        auth.signOut();
        return email;
    }

    private static DocumentReference userDocument(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid);
    }

    private static Map<String, Object> document(String uid) {
        Map<String, Object> fields = new HashMap<>();
        for (String key : new String[] {"name", "phone", "birthday", "email"}) {
            // The document is fetched once for each of the four keys, and a missing field becomes
            // a null value.
            fields.put(key, userDocument(uid).get().getResult().get(key));
        }
        return fields;
    }

    private static String dialogMessage() {
        // The latest dialog must be showing. It is dismissed after reading so that it does not
        // cover the screen for later clicks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /**
     * Collects every EditText depth-first in child order, whether shown or not, unlike find.
     */
    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        // The text only has to contain the given string. isShown is checked on the matched view
        // itself, which also covers hidden ancestors.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View root, String text) {
        return find(root, text) != null;
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The failure names the missing text, so the report tells which button or label could
            // not be found.
            throw new AssertionError("nothing reads " + text);
        }
        view.performClick();
        idle();
    }
}
