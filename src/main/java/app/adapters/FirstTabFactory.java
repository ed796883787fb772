package app.adapters;

import app.signin.FanListFragment2;

public final class FirstTabFactory
		extends l8.i_2
		implements k8.a_2 {
	@Override
	public Object a() {
		FanListFragment2 result = new FanListFragment2();
		// Value 1 for pager position 0; sibling factories set 2, 3 and 4.
		result.layoutVariable = 1;
		return result;
	}
	public static final FirstTabFactory INSTANCE = new FirstTabFactory();

	public FirstTabFactory() {
		super(0);
	}
}
