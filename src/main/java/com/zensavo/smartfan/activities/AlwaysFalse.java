package com.zensavo.smartfan.activities;

import functions.NoArgFunction;

import lambdas.BaseLambda;

/**
 * Stateless, so the shared INSTANCE serves every caller; invoke always returns false.
 */
public final class AlwaysFalse extends BaseLambda implements NoArgFunction {

    public static final AlwaysFalse INSTANCE = new AlwaysFalse();

    public AlwaysFalse() {
        super(0);
    }

    @Override
    public Object invoke() {
        return false;
    }

}
