/*
 * Singleton no-argument function that builds a new SignInFragment with layoutVariable 4 for
 * RoutinePagerAdapter position 3, returning a separate instance on each call.
 */
package app.adapters;

import app.signin.SignInFragment;

public final class FourthTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		SignInFragment result = new SignInFragment();
		result.layoutVariable = 4;
		return result;
	}
	public static final FourthTabFactory INSTANCE = new FourthTabFactory();

	public FourthTabFactory() {
		super(0);
	}
}
