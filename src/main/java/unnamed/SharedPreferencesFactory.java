/*
 * A Function0 that, when invoked, looks up the SharedPreferences of the given HttpSource by its id
 * through SourcePreferences.
 */
package unnamed;

import android.content.SharedPreferences;

import eu.kanade.tachiyomi.source.online.HttpSource;

import kotlin.jvm.functions.Function0;

public final class SharedPreferencesFactory implements Function0 {
    final HttpSource source;

    public SharedPreferencesFactory(HttpSource httpSource) {
        this.source = httpSource;
    }

    public final SharedPreferences getPreferences() {
        // The id is read on each call, not at construction.
        return SourcePreferences.get(this.source.getId());
    }

    @Override
    public Object invoke() {
        return getPreferences();
    }
}
