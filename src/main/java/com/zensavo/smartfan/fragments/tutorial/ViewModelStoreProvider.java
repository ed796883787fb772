/*
 * Turns an owner producer into a store producer. Each invoke calls the wrapped function again and
 * returns the current view model store of whatever owner it yields.
 */
package com.zensavo.smartfan.fragments.tutorial;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public Object invoke() {
        // If the producer returns something that is not a ViewModelStoreOwner, the cast fails with
        // a ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }
}
