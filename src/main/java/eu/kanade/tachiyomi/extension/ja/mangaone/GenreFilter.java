package eu.kanade.tachiyomi.extension.ja.mangaone;

import eu.kanade.tachiyomi.source.model.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.GenreItem;

final class GenreFilter extends Filter.Select {
    private final List<GenreItem> items;

    public GenreFilter(List genres) {
        // Labels come from names(genres) in list order, so a selected index also indexes items.
        // The initial selection is index 0, the first genre.
        super("ジャンル", names(genres), 0, 4, (DefaultConstructorMarker)null);
        this.items = genres;
    }

    public final int getSelectedId() {
        // The state is the selected label's index. With an empty genre list, get(0) throws
        // IndexOutOfBoundsException.
        return ((GenreItem)this.items.get(((Number)super.getState()).intValue())).getId();
    }

    private static String[] names(List<unnamed.GenreItem> genres) {
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(genres, 10));

        GenreItem genreItem;
        for(Iterator iterator = genres.iterator(); iterator.hasNext(); collection.add(genreItem.getName())) {
            genreItem = (GenreItem)iterator.next();
        }
        return (String[])((Collection)((List)collection)).toArray(new String[0]);
    }
}
