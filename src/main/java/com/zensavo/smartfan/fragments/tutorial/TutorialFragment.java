/*
 * Shows the fan tutorial choice screen and sends the device's MAC address and name, read from the
 * navigation arguments, to the sign-in screen. The three buttons differ only in the third
 * ToSignInAction argument and in whether a preference is written. wantTips passes 1, while
 * dontWantTips and neverWantTips pass 0, and only neverWantTips stores a flag. The arguments are
 * resolved lazily, so a missing arguments bundle fails on the first click, not when the screen
 * opens. The inflated view sits in an ObjectRef that all three listeners share.
 */
package com.zensavo.smartfan.fragments.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.Navigation;

import com.zensavo.smartfan.R;

import signin.SignInArgs;
import signin.ToSignInAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

public final class TutorialFragment extends Fragment {
    /**
     * NavArgsLazy builds SignInArgs from the fragment's arguments bundle on the first getValue()
     * and caches it. ArgumentsProvider throws IllegalStateException if the bundle is null.
     */
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SignInArgs.class), new ArgumentsProvider(this));

    /**
     * Each call goes through the lazy delegate, so both fields that a listener reads come from the
     * same cached SignInArgs.
     */
    public final SignInArgs getNavArgs() {
        return (SignInArgs) this.navArgs$delegate.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The anonymous listeners read the view from this holder when they are clicked.
        final ObjectRef<View> ref = new ObjectRef<>();
        ref.element = inflater.inflate(R.layout.fragment_tutorial, container, false);

        View v = (View) ref.element;
        Intrinsics.checkNotNullExpressionValue(v, "view");
        ((Button) v.findViewById(R.id.wantTips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String macAddress = TutorialFragment.this.getNavArgs().macAddress;
                String name = TutorialFragment.this.getNavArgs().deviceName;
                // If either field is null, the click throws here before an action is built or any
                // navigation happens.
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                Intrinsics.checkNotNullParameter(name, "deviceName");
                // Passes 1 as the third argument; this is the only button that does.
                ToSignInAction action = new ToSignInAction(macAddress, name, 1);
                View v = (View) ref.element;
                Intrinsics.checkNotNullExpressionValue(v, "view");
                Intrinsics.checkParameterIsNotNull(v, "$this$findNavController");
                // Navigation.findNavController throws IllegalStateException if the view has no
                // navigation controller set on it or on an ancestor.
                Navigation.findNavController(v).navigate(action);
            }
        });

        View v2 = (View) ref.element;
        Intrinsics.checkNotNullExpressionValue(v2, "view");
        ((Button) v2.findViewById(R.id.dontWantTips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String macAddress = TutorialFragment.this.getNavArgs().macAddress;
                String name = TutorialFragment.this.getNavArgs().deviceName;
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                Intrinsics.checkNotNullParameter(name, "deviceName");
                // Same as wantTips except that 0 is the third argument; nothing is stored.
                ToSignInAction action = new ToSignInAction(macAddress, name, 0);
                View v = (View) ref.element;
                Intrinsics.checkNotNullExpressionValue(v, "view");
                Intrinsics.checkParameterIsNotNull(v, "$this$findNavController");
                Navigation.findNavController(v).navigate(action);
            }
        });

        View v3 = (View) ref.element;
        Intrinsics.checkNotNullExpressionValue(v3, "view");
        ((Button) v3.findViewById(R.id.neverWantTips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only this button records didFanTutorial. It is committed before navigating, so
                // the flag is kept even if navigate throws. If getActivity() returns null, nothing is
                // stored.
                SharedPreferences prefs = null;
                Activity lActivity = getActivity();
                if (lActivity != null) {
                    prefs = lActivity.getPreferences(Context.MODE_PRIVATE);
                }
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(getString(R.string.didFanTutorial), true);
                    editor.commit();
                }
                // The arguments are read after the preference write, so a null arguments bundle
                // still leaves the flag stored.
                String macAddress = TutorialFragment.this.getNavArgs().macAddress;
                String name = TutorialFragment.this.getNavArgs().deviceName;
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                Intrinsics.checkNotNullParameter(name, "deviceName");
                // From here on it behaves exactly like dontWantTips.
                ToSignInAction action = new ToSignInAction(macAddress, name, 0);
                View v = (View) ref.element;
                Intrinsics.checkNotNullExpressionValue(v, "view");
                Intrinsics.checkParameterIsNotNull(v, "$this$findNavController");
                Navigation.findNavController(v).navigate(action);
            }
        });
        return ref.element;
    }
}
