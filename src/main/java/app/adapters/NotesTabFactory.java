package app.adapters;

import app.ui.pairing.ScanNewDevicesFragment;

public final class NotesTabFactory
		extends l8.i_2
		implements k8.a_2 {
	@Override
	public Object a() {
		// Page 0 of HomePagerAdapter; a new instance on every call.
		return new ScanNewDevicesFragment();
	}
	public static final NotesTabFactory INSTANCE = new NotesTabFactory();

	public NotesTabFactory() {
		super(0);
	}
}
