package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import d8.l_2;

import java.util.Map;

public final class HomePagerAdapter
		extends FragmentStateAdapter {
	public HomePagerAdapter(Fragment fragment) {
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
	 * Three pages with keys 0 to 2, matching getItemCount. A position without a factory throws
	 * IndexOutOfBoundsException. Each call builds a new fragment.
	 */
	public final Map<Integer, k8.a_2<Fragment>> fragments=l_2.v(new c8.d_2
			[]{new c8.d_2<>(Integer.valueOf(0), NotesTabFactory.INSTANCE),
			new c8.d_2<>(Integer.valueOf(1), ScanTabFactory.INSTANCE),
			new c8.d_2<>(Integer.valueOf(2), StatsTabFactory.INSTANCE)});
}
