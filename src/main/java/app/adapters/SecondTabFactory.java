/*
 * Singleton no-argument function that builds a fresh OnboardingPageFragment with layoutVariable 2,
 * which RoutinePagerAdapter uses for position 1.
 */
package app.adapters;

import app.signin.OnboardingPageFragment;

public final class SecondTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		OnboardingPageFragment result = new OnboardingPageFragment();
		result.layoutVariable = 2;
		return result;
	}
	public static final SecondTabFactory INSTANCE = new SecondTabFactory();

	public SecondTabFactory() {
		super(0);
	}
}
