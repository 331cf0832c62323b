/*
 * Lets the user pick Portuguese, Spanish or English on a screen driven by focus and clicks,
 * marking the chosen row with a check icon. setListeners shows the check for the stored language
 * and gives each row a focus listener and a click listener built with the binding and the indexes
 * 0, 1 and 2. onClickBr, onClickEs and onClickEn ask the view model to select a language, and
 * observeState turns its emitted states into a progress bar, a snackbar and a locale change on the
 * host ProfileActivity. onViewCreated calls setListeners before observeState, so the binding is
 * set up before any state is handled.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.LanguageBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    private lateinit var binding: LanguageBinding
    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation and its state flow
     * can emit again to a new collector.
     */
    private val viewModel: LanguageViewModel by viewModels()

    @Inject
    lateinit var pref: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun observeState() {
        // Collects on the view's lifecycleScope, so a view created again does not add a second
        // collector. Each ViewState branch casts the host to ProfileActivity, so hosting this
        // fragment elsewhere throws.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onState.collect { state ->
                when (state) {
                    ViewState.Fail -> {
                        (activity as ProfileActivity).showSnackBar(getString(R.string.language_error))
                    }

                    ViewState.Loading -> {
                        // The bar is hidden again after a fixed 1250 ms, whether or not Success or
                        // Fail has arrived by then.
                        binding.progressBar.visibility = View.VISIBLE
                        // Hide the progress indicator again after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.progressBar.visibility = View.GONE
                        }, 1250)
                    }

                    ViewState.Success -> {
                        // Sets the "languageChanged" flag in the shared preferences before the
                        // locale is applied.
                        pref.edit().putBoolean("languageChanged", true).apply()
                        (activity as ProfileActivity).showSnackBar(getString(R.string.language_changed))
                        // Falls back to "pt" when no language is stored, so a locale is applied
                        // even without a saved choice.
                        val language = pref.getString(SELECTED_LANGUAGE, "pt")
                        LocaleHelper.applyLocale((activity as ProfileActivity), language!!)
                    }
                }
            }
        }
    }

    private fun setListeners() {
        // The default is "", so when nothing is stored no check is shown; a stored value other
        // than "pt", "es" or "en" also leaves all three checks hidden.
        val language = pref.getString(SELECTED_LANGUAGE, "")
        if (language.isNullOrEmpty().not()) {
            Log.d(SELECTED_LANGUAGE, "onViewCreated: $language")

            when (language) {
                "pt" -> binding.ivCheckBr.visibility = View.VISIBLE
                "es" -> binding.ivCheckEsp.visibility = View.VISIBLE
                "en" -> binding.ivCheckEng.visibility = View.VISIBLE
            }
        }

        // Index 0 is the Portuguese row, 1 the Spanish row and 2 the English row; the same index
        // goes to both listeners of a row.
        binding.layoutBr.onFocusChangeListener = LanguageFocusListener(binding, 0)
        binding.layoutBr.setOnClickListener(LanguageClickListener(binding, this, 0))
        binding.layoutEs.onFocusChangeListener = LanguageFocusListener(binding, 1)
        binding.layoutEs.setOnClickListener(LanguageClickListener(binding, this, 1))
        binding.layoutEn.onFocusChangeListener = LanguageFocusListener(binding, 2)
        binding.layoutEn.setOnClickListener(LanguageClickListener(binding, this, 2))
    }

    fun onClickBr() = binding.run {
        // The visible check doubles as the current selection, so clicking the language already
        // checked sends no request; the other two checks are then hidden so only one row stays
        // marked.
        if (ivCheckBr.visibility != View.VISIBLE) {
            viewModel.selectLanguage("pt", pref, requireContext())
            ivCheckBr.visibility = View.VISIBLE
            ivCheckEsp.visibility = View.GONE
            ivCheckEng.visibility = View.GONE
        }
    }

    fun onClickEs() = binding.run {
        if (ivCheckEsp.visibility != View.VISIBLE) {
            viewModel.selectLanguage("es", pref, requireContext())
            ivCheckEsp.visibility = View.VISIBLE
            ivCheckBr.visibility = View.GONE
            ivCheckEng.visibility = View.GONE
        }
    }

    fun onClickEn() = binding.run {
        if (ivCheckEng.visibility != View.VISIBLE) {
            viewModel.selectLanguage("en", pref, requireContext())
            ivCheckEng.visibility = View.VISIBLE
            ivCheckBr.visibility = View.GONE
            ivCheckEsp.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeState()
        // The Portuguese row takes the first focus, whatever language is stored, so remote
        // navigation starts there.
        binding.layoutBr.requestFocus()
        // Bound to viewLifecycleOwner, so the callback is removed with the view; back closes the
        // whole activity instead of popping the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    companion object {
        /**
         * Preference key for the chosen language code, read when the screen opens and after a
         * successful change.
         */
        const val SELECTED_LANGUAGE = "SELECTED_LANGUAGE"

        // The focused row gets the focus border; the others the plain one.
        @JvmStatic
        fun onFocusBr(binding: LanguageBinding, hasFocus: Boolean) = binding.run {
            layoutBr.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_border else R.drawable.border
            )
        }

        @JvmStatic
        fun onFocusEs(binding: LanguageBinding, hasFocus: Boolean) = binding.run {
            layoutEs.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_border else R.drawable.border
            )
        }

        @JvmStatic
        fun onFocusEn(binding: LanguageBinding, hasFocus: Boolean) = binding.run {
            layoutEn.setBackgroundResource(
                if (hasFocus) R.drawable.drawable_focus_border else R.drawable.border
            )
        }
    }
}
