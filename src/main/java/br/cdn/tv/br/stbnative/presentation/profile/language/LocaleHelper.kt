/*
 * Switches the app's language by setting the default Locale and applying a copied Configuration
 * with that locale to a Context. applyLocale and setLocale do this differently: applyLocale always
 * updates the given context's resources and, from API 24, also returns a configuration context,
 * while setLocale on API 24+ only returns a new context and sets layout direction. loadLanguage
 * falls back to the current default language, and applyLocaleAndRestart recreates the activity so
 * screens are rebuilt.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object LocaleHelper {

    fun applyLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        // A copy is edited so the live configuration changes only through updateConfiguration
        // below.
        val configuration = Configuration(context.resources.configuration)

        configuration.setLocale(locale)

        // The given context's resources are updated too, since callers do not use the returned
        // context; from API 24 on the returned context also carries the new locale.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        } else {
            context
        }
    }

    fun applyLocaleAndRestart(context: Context, languageCode: String) {
        setLocale(context, languageCode)
        // The context must be an Activity; any other Context makes this cast throw.
        val activity = context as Activity
        activity.finish()
        // Starts a new instance of the same Activity class so its views are inflated again after
        // the locale change.
        activity.startActivity(Intent(activity, activity.javaClass))
    }

    fun getCurrentLanguage(context: Context): String {
        val configuration = context.resources.configuration
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                // The first entry of the locale list is the primary locale.
                configuration.locales[0].language
            }
            else -> {
                @Suppress("DEPRECATION")
                configuration.locale.language
            }
        }
    }

    fun loadLanguage(context: Context, lang: String?) {
        // A null lang reapplies the current default, for example "pt" stays "pt".
        val appLang = lang ?: Locale.getDefault().language
        applyLocale(context, appLang)
    }

    fun setLocale(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            // Right-to-left languages also flip the layout direction.
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return context
        }
    }
}
