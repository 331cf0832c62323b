/*
 * Shows a profile screen with a side menu of back, profile, restrict access, language and about
 * buttons beside one fragment container. onCreate wires each button's click and focus listeners,
 * performs a click on the profile button and focuses it, then re-applies the language stored in
 * SharedPreferences and sets the inProfile flag. The four public click methods each swap in their
 * fragment through loadFragment and give only their own button the selected background. The
 * companion's static focus handlers turn an item's text and icon black while it has focus and
 * white otherwise.
 */
package br.cdn.tv.br.stbnative.presentation.profile

import com.google.android.material.snackbar.Snackbar
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileBinding
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    /**
     * Assigned in onCreate before setListeners runs; any method using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileBinding

    /**
     * Supplies the SELECTED_LANGUAGE and inProfile keys used below.
     */
    @Inject
    lateinit var pref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners must be attached before performClick, otherwise the simulated click has no
        // listener to run.
        setListeners()
        // The profile button's click listener runs at once, and requestFocus also fires its focus
        // listener, so the screen opens with that item both selected and focused.
        binding.btnProfile.performClick()
        binding.btnProfile.requestFocus()


        // verifyLanguage may change this activity's locale; LocaleHelper then applies the stored
        // language to the application context, with "pt" used when the key is missing or null.
        verifyLanguage()
        pref.edit { putBoolean("inProfile", true) }
        LocaleHelper.applyLocale(
            applicationContext,
            pref.getString("SELECTED_LANGUAGE", "pt") ?: "pt"
        )
    }

    // Clears the back stack down to its first entry before showing the new fragment
    private fun loadFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Popping the entry at index 0 inclusively removes every entry, so after each menu choice
        // the stack holds only the new fragment; with an empty stack nothing is popped.
        if (fm.backStackEntryCount > 0) {
            val lastEntry = fm.getBackStackEntryAt(0)
            fm.popBackStack(lastEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        transaction.replace(R.id.fragment_profile, fragment)
        transaction.addToBackStack(null)
        // The pop was queued first, so it runs before this replace when the manager executes
        // pending operations.
        transaction.commit()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Focus listeners are numbered 0 for back through 4 for about, while click listeners start
        // at 0 for profile, so each menu button carries a different number in the two sequences.
        binding.btnBack.onFocusChangeListener = ProfileMenuFocusListener(binding, 0)
        binding.btnProfile.setOnClickListener(ProfileMenuClickListener(this, binding.btnProfile, binding, 0))
        binding.btnProfile.onFocusChangeListener = ProfileMenuFocusListener(binding, 1)
        binding.btnRestrictAccess.setOnClickListener(ProfileMenuClickListener(this, binding.btnRestrictAccess, binding, 1))
        binding.btnRestrictAccess.onFocusChangeListener = ProfileMenuFocusListener(binding, 2)
        binding.btnLanguage.setOnClickListener(ProfileMenuClickListener(this, binding.btnLanguage, binding, 2))
        binding.btnLanguage.onFocusChangeListener = ProfileMenuFocusListener(binding, 3)
        binding.btnAbout.setOnClickListener(ProfileMenuClickListener(this, binding.btnAbout, binding, 3))
        binding.btnAbout.onFocusChangeListener = ProfileMenuFocusListener(binding, 4)
    }

    fun onProfileClick() {
        loadFragment(ProfileFragment())

        // Exactly one entry is true; the back button is left out, so its background is never
        // changed here.
        val buttons = mapOf(
            binding.btnProfile to true,
            binding.btnRestrictAccess to false,
            binding.btnAbout to false,
            binding.btnLanguage to false
        )

        buttons.forEach { (btn, isSelected) ->
            btn.setBackgroundResource(
                if (isSelected) R.drawable.selector_movie_channel_menu_item_background
                else R.drawable.transparent_background_selector
            )
        }

    }

    fun onRestrictAccessClick() {
        loadFragment(RestrictAccessFragment())
        // Same pattern as onProfileClick, with restrict access as the only selected button.
        val buttons = mapOf(
            binding.btnRestrictAccess to true,
            binding.btnProfile  to false,
            binding.btnAbout    to false,
            binding.btnLanguage to false
        )

        buttons.forEach { (btn, isSelected) ->
            btn.setBackgroundResource(
                if (isSelected) R.drawable.selector_movie_channel_menu_item_background
                else R.drawable.transparent_background_selector
            )
        }
    }

    fun onLanguageClick() {
        loadFragment(LanguageFragment())
        // Same pattern again, marking language as the only selected button.
        val buttons = mapOf(
            binding.btnLanguage to true,
            binding.btnProfile to false,
            binding.btnAbout to false,
            binding.btnRestrictAccess to false
        )
        buttons.forEach { (btn, isSelected) ->
            btn.setBackgroundResource(
                if (isSelected) R.drawable.selector_movie_channel_menu_item_background
                else R.drawable.transparent_background_selector
            )
        }


    }

    fun onAboutClick() {
        loadFragment(AboutFragment())
        // Same pattern, marking about as the only selected button.
        val buttons = mapOf(
            binding.btnAbout to true,
            binding.btnProfile to false,
            binding.btnRestrictAccess to false,
            binding.btnLanguage to false
        )
        buttons.forEach { (btn, isSelected) ->
            btn.setBackgroundResource(
                if (isSelected) R.drawable.selector_movie_channel_menu_item_background
                else R.drawable.transparent_background_selector
            )
        }
    }

    /**
     * Sets the JVM default locale and rewrites this activity's resource configuration in place;
     * text already set on inflated views, such as the menu labels, is not reloaded by this.
     */
    private fun setLocale(activity: Activity, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = activity.resources.configuration
        config.setLocale(locale)
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }
    // Re-applies the saved language when it differs from the one currently in use
    private fun verifyLanguage() {
        val currentLanguage = pref.getString("SELECTED_LANGUAGE", "pt")
        // An empty stored value skips the check entirely, while a missing key falls back to "pt"
        // and is compared normally.
        if (!currentLanguage.isNullOrEmpty()) {
            if (LocaleHelper.getCurrentLanguage(this) != currentLanguage) {
                pref.edit { putString("SELECTED_LANGUAGE", currentLanguage) }
                setLocale(this, currentLanguage)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only a focused view supplies a window token; with nothing focused no keyboard is hidden,
        // and a failed cast leaves imm null so the call is skipped.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Anchored to snackbarContainer, so the message appears over whichever fragment is shown.
     */
    fun showSnackBar(message: String) {
        Snackbar.make(
            binding.snackbarContainer,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    companion object {
        @JvmStatic
        fun onBackFocus(binding: ProfileBinding, view: View, hasFocus: Boolean) {
            binding.tvBack.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
            binding.imgBack.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)
        }

        @JvmStatic
        fun onProfileFocus(binding: ProfileBinding, view: View, hasFocus: Boolean) {

            binding.tvProfile.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
            binding.imgProfile.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)
        }

        @JvmStatic
        fun onRestrictAccessFocus(binding: ProfileBinding, view: View, hasFocus: Boolean) {
            binding.tvRestrictAccess.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
            binding.imgRestrictAccess.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)

        }

        @JvmStatic
        fun onLanguageFocus(binding: ProfileBinding, view: View, hasFocus: Boolean) {

            binding.tvLanguage.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
            binding.imgLanguage.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)
        }

        @JvmStatic
        fun onAboutFocus(binding: ProfileBinding, view: View, hasFocus: Boolean) {

            binding.tvAbout.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
            binding.imgAbout.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)
        }
    }
}
