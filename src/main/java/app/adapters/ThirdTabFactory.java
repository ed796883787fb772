package app.adapters;

import app.signin.FanListFragment2;

public final class ThirdTabFactory
		extends kotlin.jvm.internal.Lambda
		implements kotlin.jvm.functions.Function0 {
	@Override
	public Object invoke() {
		FanListFragment2 result = new FanListFragment2();
		// Value 3 for pager position 2, sharing FanListFragment2 with positions 0 and 1.
		result.layoutVariable = 3;
		return result;
	}
	public static final ThirdTabFactory INSTANCE = new ThirdTabFactory();

	public ThirdTabFactory() {
		super(0);
	}
}
