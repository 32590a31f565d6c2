package app.start;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.solvidor.thousand.activity.MainActivity;

import java.util.Locale;

/**
 * The language dialog's choice: position 0 saves "en", position 1 saves "my", as "Lang" in the
 * "pthw-thousand" preferences; the activity and its resources take the new language at once.
 */
public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int checkedIndex;

    public LanguageChoiceListener(MainActivity activity, int checkedIndex) {
        this.activity = activity;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String language = which == 0 ? "en" : "my";
        this.activity.getSharedPreferences("pthw-thousand", 0).edit().putString("Lang", language).apply();
        this.activity.language = language;
        Resources resources = this.activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        dialog.dismiss();
    }
}
