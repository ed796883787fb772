package app.adapters;

import app.signin.SignInFragment;

public final class FourthTabFactory
		extends l8.i_2
		implements k8.a_2 {
	@Override
	public Object a() {
		SignInFragment result = new SignInFragment();
		// Value 4 for the last pager position, which shows SignInFragment instead.
		result.layoutVariable = 4;
		return result;
	}
	public static final FourthTabFactory INSTANCE = new FourthTabFactory();

	public FourthTabFactory() {
		super(0);
	}
}
