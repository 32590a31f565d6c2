package settings;

import android.content.Context;

import util.Helpers;

/**
 * The language saved as "Lang" in the "pthw-thousand" preferences: "en" (Unicode, the default) or
 * "my" (Zawgyi).
 */
public final class LanguageManager {
    public final Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    public final String getLanguage() {
        return this.context.getSharedPreferences("pthw-thousand", Context.MODE_PRIVATE).getString("Lang", "en");
    }

    /**
     * Unicode text as the saved language shows it: converted to Zawgyi for "my", else unchanged.
     */
    public final String translate(String text) {
        return "my".equals(getLanguage()) ? Helpers.convertName(text) : text;
    }
}
