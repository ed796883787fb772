/*
 * Singleton no-argument function that builds a new NameDeviceFragment for HomePagerAdapter page 2,
 * creating a fresh instance on each call.
 */
package app.adapters;

import app.ui.pairing.NameDeviceFragment;

public final class StatsTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		return new NameDeviceFragment();
	}
	public static final StatsTabFactory INSTANCE = new StatsTabFactory();

	public StatsTabFactory() {
		super(0);
	}
}
