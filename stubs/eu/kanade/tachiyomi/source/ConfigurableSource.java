/*
 * Only the settings-screen hook is declared here.
 */
package eu.kanade.tachiyomi.source;

import androidx.preference.PreferenceScreen;

/**
 * Stand-in for the host app's interface of a source that has a settings screen.
 */
public interface ConfigurableSource {
    void setupPreferenceScreen(PreferenceScreen screen);
}
