/*
 * An ArrayList seeded with the given filters.
 */
package eu.kanade.tachiyomi.source.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the host app's list of a source's search filters.
 */
public class FilterList extends ArrayList<Filter<?>> {
    public FilterList(Filter<?>... filters) {
        super(Arrays.asList(filters));
    }
}
