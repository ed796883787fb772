package com.zensavo.smartfan.fragments.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // Throwing instead of returning null makes the lazy nav args fail on first access whenever
        // getArguments() is null.
        Bundle var10000 = this.val$fragment.getArguments();
        if (var10000 == null) {
            throw new IllegalStateException("Fragment " + this.val$fragment + " has null arguments");
        } else {
            return var10000;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.val$fragment = fragment;
    }

    public final Fragment val$fragment;
}
