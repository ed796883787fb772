/*
 * A List that forwards every call to a Collections.unmodifiableList view of the given list, so
 * reads always reflect the backing list while mutating calls throw UnsupportedOperationException.
 * It also declares RandomAccess, whatever the access cost of the backing list.
 */
package data.profile;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList<E> implements List<E>, RandomAccess {
    public final List<E> delegate;

    public UnmodifiableList(List<E> delegate) {
        // Only the view is stored, not a copy: later changes made to the passed list through other
        // references show up here.
        this.delegate = Collections.unmodifiableList(delegate);
    }

    /**
     * This and every other mutator below, namely add, addAll, clear, both remove methods,
     * removeAll, retainAll and set, throw UnsupportedOperationException from the view instead of
     * changing anything.
     */
    @Override public void add(int index, E element) { delegate.add(index, element); }

    @Override public boolean add(E element) { return delegate.add(element); }

    @Override public boolean addAll(int index, Collection<? extends E> elements) { return delegate.addAll(index, elements); }

    @Override public boolean addAll(Collection<? extends E> elements) { return delegate.addAll(elements); }

    @Override public void clear() { delegate.clear(); }

    @Override public boolean contains(Object object) { return delegate.contains(object); }

    @Override public boolean containsAll(Collection<?> collection) { return delegate.containsAll(collection); }

    /**
     * Equality and hash come from the backing list's contents, so this equals any List holding the
     * same elements in the same order.
     */
    @Override public boolean equals(Object object) { return delegate.equals(object); }

    @Override public E get(int index) { return delegate.get(index); }

    @Override public int hashCode() { return delegate.hashCode(); }

    @Override public int indexOf(Object object) { return delegate.indexOf(object); }

    @Override public boolean isEmpty() { return delegate.isEmpty(); }

    /**
     * Iterators come from the view, so calling their remove, set or add also throws
     * UnsupportedOperationException.
     */
    @Override public Iterator<E> iterator() { return delegate.iterator(); }

    @Override public int lastIndexOf(Object object) { return delegate.lastIndexOf(object); }

    @Override public ListIterator<E> listIterator() { return delegate.listIterator(); }

    @Override public ListIterator<E> listIterator(int index) { return delegate.listIterator(index); }

    @Override public E remove(int index) { return delegate.remove(index); }

    @Override public boolean remove(Object object) { return delegate.remove(object); }

    @Override public boolean removeAll(Collection<?> collection) { return delegate.removeAll(collection); }

    @Override public boolean retainAll(Collection<?> collection) { return delegate.retainAll(collection); }

    @Override public E set(int index, E element) { return delegate.set(index, element); }

    @Override public int size() { return delegate.size(); }

    /**
     * The sub-list is itself an unmodifiable view over the same range of the backing list.
     */
    @Override public List<E> subList(int fromIndex, int toIndex) { return delegate.subList(fromIndex, toIndex); }

    /**
     * The returned arrays are new, so writing into them does not change the list.
     */
    @Override public Object[] toArray() { return delegate.toArray(); }

    @Override public <T> T[] toArray(T[] array) { return delegate.toArray(array); }
}
