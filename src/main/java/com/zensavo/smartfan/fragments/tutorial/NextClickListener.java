/*
 * Handles taps on the routines explanation screen. On each tap it takes the view held in the
 * shared ObjectRef, finds the navigation controller for it and moves to the routines screen.
 */
package com.zensavo.smartfan.fragments.tutorial;

import android.view.View;

import androidx.navigation.Navigation;

import com.zensavo.smartfan.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class NextClickListener implements View.OnClickListener {
    public NextClickListener(ObjectRef ref) {
        this.val$ref = ref;
    }

    @Override
    public final void onClick(View it) {
        View v = (View) this.val$ref.element;
        Intrinsics.checkNotNullExpressionValue(v, "view");
        Intrinsics.checkParameterIsNotNull(v, "$this$findNavController");
        // The navigation passes no arguments, options or extras.
        Navigation.findNavController(v).navigate(R.id.action_explainRoutineFragment_to_routinesFragment, null, null, null);
    }

    public final ObjectRef val$ref;
}
