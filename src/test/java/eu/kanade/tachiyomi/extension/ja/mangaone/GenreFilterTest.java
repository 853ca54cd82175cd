/*
 * Checks that selecting index 2 of three genres makes the filter report the id of the third genre,
 * 4, rather than the index itself.
 */
package eu.kanade.tachiyomi.extension.ja.mangaone;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import unnamed.GenreItem;

public class GenreFilterTest {
    @Test
    public void selectedIdIsTheIdOfTheGenreAtTheSelectedIndex() {
        GenreFilter filter = new GenreFilter(List.of(new GenreItem(7, "A"), new GenreItem(9, "B"), new GenreItem(4, "C")));
        filter.setState(2);
        assertEquals(4, filter.getSelectedId());
    }
}
