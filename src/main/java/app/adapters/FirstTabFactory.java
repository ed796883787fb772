/*
 * Singleton no-argument function that builds a fresh OnboardingPageFragment with layoutVariable 1,
 * which RoutinePagerAdapter uses for position 0.
 */
package app.adapters;

import app.signin.OnboardingPageFragment;

public final class FirstTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		OnboardingPageFragment result = new OnboardingPageFragment();
		result.layoutVariable = 1;
		return result;
	}
	public static final FirstTabFactory INSTANCE = new FirstTabFactory();

	public FirstTabFactory() {
		// Arity 0 marks this Lambda as taking no arguments.
		super(0);
	}
}
