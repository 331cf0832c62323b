/*
 * Shows a screen whose refresh button renews the saved refresh token and, on success, loads
 * channels and moves to the player. The click path calls AuthService on the view's lifecycle scope
 * and saves the renewed data as JSON under "userData". It then has ChannelViewModel load channels
 * with the new token and collects them through collectChannels. A missing token, or an error
 * message of "403" or "429", replaces this fragment with LoginFragment in fragmentContainer; other
 * errors show a snackbar.
 */
package app.channel

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.utils.Status
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar

@UnstableApi
class ChannelFragment: InjectableFragment() {
    /**
     * A lateinit, so it must be assigned before onCreateView reads it, or that read throws.
     */
    lateinit var pref: SharedPreferences

    val channelViewModel: ChannelViewModel by activityViewModels()
    /**
     * Set by MultiCollector when a channel list arrives, just before that player fragment replaces
     * this one.
     */
    lateinit var channelPlayerFragment: PlayerFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_channels, container, false)
        val progressBar: ProgressBar = view.findViewById(R.id.includes_progressBar)
        val btnChannelRefresh: Button = view.findViewById(R.id.btn_refresh)
        btnChannelRefresh.requestFocus()
        // Read once here, so every click reuses this value; a missing key gives an empty string,
        // which counts as blank below.
        val token : String? = pref.getString("rtoken","")

        btnChannelRefresh.setOnClickListener {

            progressBar.visibility = View.VISIBLE

            // A null or blank token skips the network call and goes straight to login.
            if (token.isNullOrBlank()) {
                progressBar.visibility = View.INVISIBLE
                val transaction = parentFragmentManager.beginTransaction()
                val loginFragment = LoginFragment()
                transaction.replace(R.id.fragmentContainer, loginFragment).commit()
                return@setOnClickListener
            }

            viewLifecycleOwner.lifecycleScope.launch {
                val authService = AuthService(requireContext(),pref)
                val authRenewalResponse = authService.refreshToken(token)
                val prefsEditor: SharedPreferences.Editor = pref.edit()
                progressBar.visibility = View.INVISIBLE
                when (authRenewalResponse.status) {
                    Status.SUCCESS -> {
                        // SUCCESS with null data saves and loads nothing, leaving this screen as
                        // it is.
                        if (authRenewalResponse.data != null) {
                            val gson = GsonBuilder().create()
                            val json = gson.toJson(authRenewalResponse.data, AuthRenewResponseDTO::class.java)
                            prefsEditor.putString("userData", json).apply()
                            val renewedToken = authRenewalResponse.data.token
                            // Runs on the view's lifecycle scope, so loading and collection are
                            // cancelled when the view is destroyed.
                            viewLifecycleOwner.lifecycleScope.launch {
                                channelViewModel.loadChannels(renewedToken)
                                collectChannels()
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Any other message, including null, falls through to the snackbar.
                        if (authRenewalResponse.message == "403" || authRenewalResponse.message == "429"){
                            val transaction = parentFragmentManager.beginTransaction()
                            val loginFragment = LoginFragment()
                            transaction.replace(R.id.fragmentContainer, loginFragment).commit()
                        }else{
                            Snackbar.make(view, getString(R.string.try_again_later), Snackbar.LENGTH_LONG).show()
                        }
                    }
                    else -> Unit
                }
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The cast requires an AppCompatActivity host, and the !! throws if that host has no
        // support action bar.
        actionBar!!.hide()
    }
}
