package app.adapters;

import app.ui.pairing.NameDeviceFragment;

public final class StatsTabFactory
		extends l8.i_2
		implements k8.a_2 {
	@Override
	public Object a() {
		// Page 2, the last of HomePagerAdapter; built fresh on each call.
		return new NameDeviceFragment();
	}
	public static final StatsTabFactory INSTANCE = new StatsTabFactory();

	public StatsTabFactory() {
		super(0);
	}
}
