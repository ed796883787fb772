/*
 * Supplies four pages to a ViewPager2. Positions 0 to 2 are OnboardingPageFragment instances with
 * layoutVariable 1, 2 and 3, and position 3 is a SignInFragment with layoutVariable 4.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class RoutinePagerAdapter
		extends FragmentStateAdapter {
	public RoutinePagerAdapter(Fragment fragment) {
		super(fragment);
	}
	@Override
	public Fragment createFragment(int position) {
		// Keys 0 to 3 leave no gaps, so every position below getItemCount has a factory; a missing
		// key gives null and then IndexOutOfBoundsException.
		Function0<Fragment> fragmentFactory = fragments.get(position);
		Fragment result = fragmentFactory != null ? fragmentFactory.invoke() :
				null;
		if (result == null) {
			throw new IndexOutOfBoundsException();
		}
		return result;
	}
	@Override
	public int getItemCount() {
		// The count comes from the map, which holds four entries.
		return fragments.size();
	}
	public final Map<Integer, Function0<Fragment>> fragments=MapsKt.mapOf(new Pair
			[]{new Pair<>(Integer.valueOf(0), FirstTabFactory.INSTANCE),
			new Pair<>(Integer.valueOf(1), SecondTabFactory.INSTANCE),
			new Pair<>(Integer.valueOf(2), ThirdTabFactory.INSTANCE),
			new Pair<>(Integer.valueOf(3), FourthTabFactory.INSTANCE)});
}
