/*
 * Only the title list is kept.
 */
package eu.kanade.tachiyomi.source.model;

import java.util.List;

/**
 * Stand-in for the host app's page of a title list, and whether another page follows.
 */
public class MangasPage {
    private final List<SManga> mangas;

    /** Whether another page follows is not read here. */
    public MangasPage(List<SManga> mangas, boolean hasNextPage) {
        this.mangas = mangas;
    }

    public final List<SManga> getMangas() {
        return mangas;
    }
}
