/*
 * Inflates the routines explanation screen, records in the activity's private preferences that the
 * program tutorial has been seen, and attaches a NextClickListener to the next button. The
 * inflated view is kept in an ObjectRef so that the listener can later find the navigation
 * controller from it.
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

import com.zensavo.smartfan.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ExplainRoutinesFragment extends Fragment {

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

        // The holder is handed to the listener, which reads the view when clicked rather than when
        // it is built.
        final ObjectRef<View> ref = new ObjectRef<>();
        ref.element = inflater.inflate(R.layout.fragment_learn_about_program, container, false);
        SharedPreferences prefs = null;
        Activity lActivity = getActivity();
        // If getActivity() returns null, no preferences exist and the flag stays unset.
        if (lActivity != null) {
            prefs = lActivity.getPreferences(Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(getString(R.string.didProgramTutorial), true);
            // commit() writes synchronously, so the flag is stored as soon as the view is created,
            // before the user taps next.
            editor.commit();
        }
        View v = ref.element;
        Intrinsics.checkNotNullExpressionValue(v, "view");
        ((Button) v.findViewById(R.id.nextButton)).setOnClickListener(new NextClickListener(ref));

        return ref.element;
    }
}
