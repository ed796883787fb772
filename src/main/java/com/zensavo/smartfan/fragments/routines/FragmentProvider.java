/*
 * Returns the fragment it was built with, so any caller that needs a lazily produced
 * ViewModelStoreOwner gets this fragment and its own store.
 */
package com.zensavo.smartfan.fragments.routines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
