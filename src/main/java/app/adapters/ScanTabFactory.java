package app.adapters;

import com.zensavo.smartfan.fragments.scan.ConnectFragment;

public final class ScanTabFactory
		extends l8.i_2
		implements k8.a_2 {
	@Override
	public Object a() {
		// Page 1 of HomePagerAdapter; never reuses a previous instance.
		return new ConnectFragment();
	}
	public static final ScanTabFactory INSTANCE = new ScanTabFactory();

	public ScanTabFactory() {
		super(0);
	}
}
