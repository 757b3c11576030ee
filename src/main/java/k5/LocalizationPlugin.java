package k5;

import android.content.Context;
import android.content.res.Configuration;
import java.util.Locale;

/** Looks up the app's string resources for the framework (Flutter's LocalizationPlugin). */
public class LocalizationPlugin {
    // Set by the activity that serves the localization channel.
    public Context context;

    public LocalizationPlugin(int classId) {
    }

    // The string named key, in the locale (e.g. "fr-FR") if given; null when the app has none.
    public String g(String key, String locale) {
        Context localized = context;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(locale.replace('_', '-')));
            localized = context.createConfigurationContext(configuration);
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : localized.getString(id);
    }
}
