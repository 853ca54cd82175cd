/*
 * Shows a single-choice genre list whose labels are the genres' names and maps the chosen position
 * back to that genre's id; names and items share one list order.
 */
package eu.kanade.tachiyomi.extension.ja.mangaone;

import eu.kanade.tachiyomi.source.model.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.GenreItem;

final class GenreFilter extends Filter.Select<String> {
    private final List<GenreItem> items;

    public GenreFilter(List<GenreItem> genres) {
        super("ジャンル", names(genres), 0);
        this.items = genres;
    }

    /**
     * The selected index indexes items directly, so state 0, the default, picks the first genre.
     */
    public final int getSelectedId() {
        return this.items.get(super.getState()).getId();
    }

    private static String[] names(List<GenreItem> genres) {
        Collection<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genres, 10));

        GenreItem genreItem;
        // The add sits in the update clause, so it runs after each body assignment and keeps list
        // order.
        for(Iterator<GenreItem> iterator = genres.iterator(); iterator.hasNext(); collection.add(genreItem.getName())) {
            genreItem = iterator.next();
        }
        return collection.toArray(new String[0]);
    }
}
