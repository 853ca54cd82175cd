/*
 * Looks up the shared Application through Injekt on every call and opens a private preferences
 * file named from the source id. For example, id 42 opens "source_42".
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import uy.kohesive.injekt.InjektKt;

/**
 * Opens a source's preferences in the Application that the host hands extensions through Injekt.
 */
public final class SourcePreferences {
    private SourcePreferences() {
    }

    public static SharedPreferences get(long id) {
        Application application = InjektKt.getInjekt().getInstance(Application.class);
        return application.getSharedPreferences("source_" + id, Context.MODE_PRIVATE);
    }
}
