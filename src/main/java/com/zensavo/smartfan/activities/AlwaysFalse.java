/*
 * Zero-argument Kotlin function whose invoke always returns a boxed false; MainActivity shares its
 * INSTANCE as the app bar's navigate-up fallback.
 */
package com.zensavo.smartfan.activities;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AlwaysFalse extends Lambda implements Function0 {

    public static final AlwaysFalse INSTANCE = new AlwaysFalse();

    public AlwaysFalse() {
        super(0);
    }

    @Override
    public Object invoke() {
        return false;
    }

}
