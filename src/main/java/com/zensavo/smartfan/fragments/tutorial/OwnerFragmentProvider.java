/*
 * Supplies, on each call, the fragment passed to its constructor; ViewModelStoreProvider calls it
 * to learn whose view model store to use.
 */
package com.zensavo.smartfan.fragments.tutorial;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment $ownerProducer;

    @Override
    public Object invoke() {
        return $ownerProducer;
    }

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.$ownerProducer = fragment;
    }
}
