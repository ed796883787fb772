/*
 * Singleton no-argument function that builds a new ScanNewDevicesFragment, which HomePagerAdapter
 * uses for page 0.
 */
package app.adapters;

import app.ui.pairing.ScanNewDevicesFragment;

public final class NotesTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		return new ScanNewDevicesFragment();
	}
	public static final NotesTabFactory INSTANCE = new NotesTabFactory();

	public NotesTabFactory() {
		super(0);
	}
}
