/*
 * Singleton no-argument function that builds an OnboardingPageFragment with layoutVariable 3,
 * returning a new instance rather than a shared one on each call.
 */
package app.adapters;

import app.signin.OnboardingPageFragment;

public final class ThirdTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		OnboardingPageFragment result = new OnboardingPageFragment();
		// Value 3 for pager position 2, sharing OnboardingPageFragment with positions 0 and 1.
		result.layoutVariable = 3;
		return result;
	}
	public static final ThirdTabFactory INSTANCE = new ThirdTabFactory();

	public ThirdTabFactory() {
		// Arity 0 marks this Lambda as taking no arguments, which matches Function0.
		super(0);
	}
}
