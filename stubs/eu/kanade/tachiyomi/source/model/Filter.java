/*
 * Holds one mutable state; Select pairs it with an array of values.
 */
package eu.kanade.tachiyomi.source.model;

/**
 * Stand-in for the host app's search filter: a named value that the user sets.
 */
public abstract class Filter<T> {
    private T state;

    /** The name is the label that the host shows; nothing here reads it. */
    protected Filter(String name, T state) {
        this.state = state;
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
    }

    /**
     * A choice of one of its values; the state is the chosen value's index.
     */
    public abstract static class Select<V> extends Filter<Integer> {
        private final V[] values;

        public Select(String name, V[] values, int state) {
            super(name, state);
            this.values = values;
        }

        public final V[] getValues() {
            return values;
        }
    }
}
