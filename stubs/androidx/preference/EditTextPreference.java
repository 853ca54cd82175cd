/*
 * The text lives only in the attached screen's SharedPreferences, so getText and setText need
 * addPreference first.
 */
package androidx.preference;

import android.content.Context;

/**
 * Stand-in for AndroidX's text setting: its text is kept under its key in the preferences of the
 * screen it is on.
 */
public class EditTextPreference {
    private PreferenceScreen screen;
    private String key;
    private CharSequence title;

    public EditTextPreference(Context context) {
    }

    void attach(PreferenceScreen screen) {
        this.screen = screen;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getText() {
        return screen.getSharedPreferences().getString(key, null);
    }

    /** What the user's entry in the dialog does: the text is stored at once. */
    public void setText(String text) {
        screen.getSharedPreferences().edit().putString(key, text).commit();
    }
}
