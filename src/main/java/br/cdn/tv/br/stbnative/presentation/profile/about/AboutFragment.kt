/*
 * Inflates the about screen, sets the application name from Config and the installed version from
 * the package manager, and makes Back finish the host activity. Config needs the injected
 * preferences, so the name can only be set after injection has filled pref.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the configured application name and the installed version.
 */
@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    /**
     * Must be injected before onCreateView runs, because Config reads it there; touching it
     * earlier throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var pref: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        val context = requireContext()
        // The version comes from this app's own package info with no flags.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // requireViewById throws if the layout lacks the view, rather than returning null.
        ViewCompat.requireViewById<TextView>(view, R.id.tv_app_name).text =
            Config(context, pref).get(PropertiesEnum.APPLICATION_NAME)
        // The version name is passed into the about_version format string.
        ViewCompat.requireViewById<TextView>(view, R.id.tv_version).text = getString(R.string.about_version, versionName)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes the profile screen, as in the other profile sections.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // This finishes the whole activity instead of popping the fragment back stack.
                    requireActivity().finish()
                }
            })
    }
}
