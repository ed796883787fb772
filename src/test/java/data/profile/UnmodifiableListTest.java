/*
 * Checks that UnmodifiableList is a read-only view: reads see later changes to the backing list.
 * Every mutator, including those reached through iterator, listIterator and subList, throws
 * UnsupportedOperationException and leaves the source untouched.
 */
package data.profile;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class UnmodifiableListTest {
    private final List<String> source = new ArrayList<>(Arrays.asList("a", "b"));
    private final UnmodifiableList<String> list = new UnmodifiableList<>(source);

    @Test
    public void readsThroughToTheSource() {
        source.add("c");
        assertEquals(3, list.size());
        assertEquals("c", list.get(2));
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // subList(1, 3) of [a, b, c] is [b, c], so c sits at index 1.
        assertEquals(1, list.subList(1, 3).indexOf("c"));
    }

    @Test
    public void refusesEveryChange() {
        List<String> other = Collections.singletonList("a");
        ThrowingRunnable[] changes = {
            () -> list.add("x"), () -> list.add(0, "x"), () -> list.addAll(other),
            () -> list.addAll(0, other), () -> list.remove(0), () -> list.remove("a"),
            () -> list.removeAll(other), () -> list.retainAll(other), () -> list.set(0, "x"),
            () -> list.clear(), () -> list.iterator().remove(),
            () -> list.listIterator().add("x"), () -> list.subList(0, 1).clear(),
        };
        for (ThrowingRunnable change : changes) {
            assertThrows(UnsupportedOperationException.class, change);
        }
        // The source is still [a, b], so no refused call changed it before throwing.
        assertEquals(Arrays.asList("a", "b"), source);
    }
}
