package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import d8.l_2;

import java.util.Map;

public final class RoutinePagerAdapter
		extends FragmentStateAdapter {
	public RoutinePagerAdapter(Fragment fragment) {
		super(fragment);
	}
	@Override
	public Fragment createFragment(int position) {
		k8.a_2<Fragment> fragmentFactory = fragments.get(position);
		Fragment result = fragmentFactory != null ? fragmentFactory.a() :
				null;
		if (result == null) {
			throw new IndexOutOfBoundsException();
		}
		return result;
	}
	@Override
	public int getItemCount() {
		return fragments.size();
	}
	/**
	 * Keys must run from 0 to size minus 1. getItemCount is the map size, and a position with no
	 * factory throws IndexOutOfBoundsException.
	 */
	public final Map<Integer, k8.a_2<Fragment>> fragments=l_2.v(new c8.d_2
			[]{new c8.d_2<>(Integer.valueOf(0), FirstTabFactory.INSTANCE),
			new c8.d_2<>(Integer.valueOf(1), SecondTabFactory.INSTANCE),
			new c8.d_2<>(Integer.valueOf(2), ThirdTabFactory.INSTANCE),
			new c8.d_2<>(Integer.valueOf(3), FourthTabFactory.INSTANCE)});
}
