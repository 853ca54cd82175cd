/*
 * Adding a preference attaches it, so its text goes to these SharedPreferences; the order of
 * adding is kept.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's settings screen: it holds preferences and keeps their values in the
 * SharedPreferences it was opened on.
 */
public class PreferenceScreen {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final List<EditTextPreference> preferences = new ArrayList<>();

    public PreferenceScreen(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public Context getContext() {
        return context;
    }

    SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean addPreference(EditTextPreference preference) {
        preference.attach(this);
        return preferences.add(preference);
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public EditTextPreference getPreference(int index) {
        return preferences.get(index);
    }
}
