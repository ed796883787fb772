/*
 * Supplies three pages to a ViewPager2. Positions 0, 1 and 2 are built by NotesTabFactory,
 * ScanTabFactory and StatsTabFactory, and each factory creates a new fragment on every call.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class HomePagerAdapter
		extends FragmentStateAdapter {
	public HomePagerAdapter(Fragment fragment) {
		super(fragment);
	}
	@Override
	public Fragment createFragment(int position) {
		// The map keys run from 0 to 2 with no gaps, so every position below getItemCount finds a
		// factory; any other position gets null and ends in IndexOutOfBoundsException.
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
		// The page count follows the map size, so a new page needs a key one past the current
		// highest.
		return fragments.size();
	}
	public final Map<Integer, Function0<Fragment>> fragments=MapsKt.mapOf(new Pair
			[]{new Pair<>(Integer.valueOf(0), NotesTabFactory.INSTANCE),
			new Pair<>(Integer.valueOf(1), ScanTabFactory.INSTANCE),
			new Pair<>(Integer.valueOf(2), StatsTabFactory.INSTANCE)});
}
