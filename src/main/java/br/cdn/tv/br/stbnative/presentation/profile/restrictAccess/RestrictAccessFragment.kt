/*
 * Takes a new adult PIN in two fields, checks it locally, and sends it through
 * AdultPasswordViewModel together with the stored token. Results arrive on the view model's
 * adultPassword flow: Success and Error each show a snackbar on the host and then call resetState,
 * and any other state is ignored. The host must be a ProfileActivity, because the activity is cast
 * to it for every snackbar. Back finishes the whole activity.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.ViewCompat
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.presentation.util.LoadState
import br.cdn.tv.br.stbnative.utils.PrefUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Changes the adult (parental) password: the new PIN is typed twice and sent when both match.
 */
@AndroidEntryPoint
class RestrictAccessFragment : Hilt_RestrictAccessFragment() {

    /**
     * Read by token() each time Save is pressed.
     */
    @Inject
    lateinit var pref: SharedPreferences
    /**
     * Scoped to this fragment, so the state survives configuration changes but not leaving the
     * fragment.
     */
    private val viewModel: AdultPasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_restrict_access, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val password = ViewCompat.requireViewById<EditText>(view, R.id.et_password)
        val confirm = ViewCompat.requireViewById<EditText>(view, R.id.et_confirm_password)
        val save = ViewCompat.requireViewById<Button>(view, R.id.btn_save_password)
        // Each field and the button gets its own listener with a distinct index (0, 1, 2).
        password.onFocusChangeListener = RestrictAccessFocusListener(this, 0)
        confirm.onFocusChangeListener = RestrictAccessFocusListener(this, 1)
        save.onFocusChangeListener = RestrictAccessFocusListener(this, 2)
        save.setOnClickListener {
            val parpass = password.text.toString()
            // An empty PIN is rejected even when both fields match. For example, "1234" against
            // "1243" shows restrict_mismatch, and so do two empty fields.
            if (parpass.isEmpty() || parpass != confirm.text.toString()) {
                (activity as ProfileActivity).showSnackBar(getString(R.string.restrict_mismatch))
            } else {
                // The token is read when Save is clicked, so a renewal stored since the screen
                // opened is used.
                viewModel.changePassword(parpass, token())
            }
        }
        // Collection starts before focus is requested, and before any click can trigger a request.
        observeState()
        password.requestFocus()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    /** The PIN fields' border follows their focus. */
    fun onFocusChanged(v: View, hasFocus: Boolean) {
        // The focus border replaces the whole background, and losing focus restores the plain
        // border.
        v.setBackgroundResource(if (hasFocus) R.drawable.drawable_focus_border else R.drawable.border)
    }

    /**
     * The token of the last renewal (userData), else the one saved at login.
     */
    private fun token(): String =
        PrefUtil.getObjectFromSharedPreferences(pref, "userData", AuthRenewResponseDTO::class.java)?.token
            ?: pref.getString("token", "").toString()

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * restarts with a new view.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.adultPassword.collect { state ->
                when (state) {
                    // The cast throws ClassCastException if the host is not a ProfileActivity.
                    LoadState.Success -> (activity as ProfileActivity).showSnackBar(getString(R.string.restrict_success))
                    LoadState.Error -> (activity as ProfileActivity).showSnackBar(getString(R.string.restrict_error))
                    else -> return@collect
                }
                // Reached only after Success or Error, because return@collect skips Loading and
                // any other state without resetting.
                viewModel.resetState()
            }
        }
    }
}
