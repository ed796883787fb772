/*
 * Supplies a fragment's arguments bundle as a zero-argument Kotlin function, so NavArgsLazy can
 * parse navigation arguments on first use; the bundle is read when invoked, not when this object
 * is built.
 */
package com.zensavo.smartfan.fragments.routines;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        // A fragment's arguments may be absent, and in that case this fails at once instead of
        // handing a null bundle to the argument parser.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return bundle;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
