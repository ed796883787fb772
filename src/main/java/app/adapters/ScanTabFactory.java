/*
 * Singleton no-argument function that builds a new ConnectFragment for HomePagerAdapter page 1,
 * returning a separate fragment on each call.
 */
package app.adapters;

import com.zensavo.smartfan.fragments.scan.ConnectFragment;

public final class ScanTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		return new ConnectFragment();
	}
	public static final ScanTabFactory INSTANCE = new ScanTabFactory();

	public ScanTabFactory() {
		super(0);
	}
}
