/*
 * Inflates a screen with one focused login button, after loading the stored session from injected
 * preferences: the access token from the "userData" JSON and the refresh token from "rtoken".
 * Clicking the button sends both tokens to AuthService.logout on the IO dispatcher. On success it
 * returns to the main thread, wipes all preferences and replaces the container with LoginFragment.
 */
package br.cdn.tv.br.stbnative.channel

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.Status

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class NoChannel : Hilt_NoChannel() {
    /**
     * Hilt fills this before onCreateView runs, which reads it at once.
     */
    @Inject
    lateinit var pref: SharedPreferences
    private var authRenewResponseDTO: AuthRenewResponseDTO? = null
    var token: String? = null
    var rtoken: String? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val gson: Gson = Gson()
        val value = pref.getString("userData", "")
        // Requires "userData" to hold a stored AuthRenewResponseDTO; a missing key gives "", which
        // Gson turns into null, so the !! below throws.
        authRenewResponseDTO = gson.fromJson(value, AuthRenewResponseDTO::class.java)
        rtoken = pref.getString("rtoken", "")
        token = authRenewResponseDTO!!.token
        val v = inflater.inflate(R.layout.fragment_not_found_channel, container, false)
        val loginButton: Button = v.findViewById(R.id.login)
        // Focus is asked for once the view is attached; before that the request has no window.
        loginButton.post { loginButton.requestFocus() }
        loginButton.setOnClickListener {
            onPositiveButtonClick()
        }

        return v
    }

    // Logs out on the IO dispatcher; on success clears stored data and returns to the login screen.
    @OptIn(UnstableApi::class)
    private fun onPositiveButtonClick() {
        val context = requireContext()
        val authService = AuthService(context, pref)
        lifecycleScope.launch(Dispatchers.IO) {
            // A null token or rtoken reaches the call as the text "null", because toString is used
            // on it.
            val resource = authService.logout(
                    token.toString(), rtoken.toString()
            )
            when (resource.status) {
                Status.SUCCESS -> {
                    // Fragment transactions must run on the main thread, so the result handling
                    // switches back from IO.
                    withContext(Dispatchers.Main) {
                        // Clearing removes every key, including "userData" and "rtoken", so no
                        // session remains after logout.
                        pref.edit().clear().apply()
                        parentFragmentManager.beginTransaction()
                                .replace(R.id.fragment_no_channel, LoginFragment())
                                .commit()
                    }
                }

                else -> {
                    // A failed logout is only logged and the screen stays, so the button can be
                    // pressed again.
                    Log.i("PlayerFragment", resource.message.toString())
                }
            }
        }
    }
}
