/*
 * Shows the signed-in user's name and a logout button, and ends the session when the user asks. A
 * confirmed logout first writes a runtime copy of the bundled configuration properties. It then
 * calls the auth service's logout with the stored tokens on an IO coroutine. Last, it switches to
 * the main thread to wipe preferences through the view model, delete cached files and restart the
 * main activity in a fresh task. The injected preferences are shared with the view model and the
 * auth service, so they must be read before clearSession empties them.
 */
package br.cdn.tv.br.stbnative.presentation.profile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.OptIn
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import bindings.FragmentProfileBinding
import app.tvwidgets.LogoutConfirmListener
import app.tvwidgets.LogoutDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    private lateinit var binding: FragmentProfileBinding
    @Inject
    lateinit var pref: SharedPreferences
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Deletes each entry under the cache directory bottom-up, so files go before their folders,
     * because a non-empty directory cannot be deleted; the cache directory itself is kept.
     */
    private fun clearAppCache(){
        val cacheDir = requireActivity().cacheDir
        if (cacheDir.isDirectory) {
            cacheDir.listFiles()?.forEach { file ->
                file.walkBottomUp().forEach { it.delete() }
            }
        }
    }

    /**
     * Must run after the logout call, because the view model clears the tokens that call reads;
     * clearing the task and finishing this activity leaves only the new main activity.
     */
    @OptIn(UnstableApi::class)
    suspend fun clearSession(){
        withContext(Dispatchers.Main){
            viewModel.clearSession()
            clearAppCache()
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        setListeners()
        return binding.root
    }

    @OptIn(UnstableApi::class)
    private fun dialogLogout() {
        val logoutDialog = LogoutDialogFragment(object : LogoutConfirmListener {
            override fun onConfirm() {
                setUpConfiguration()
                val authService = AuthService(context = requireContext(), pref = pref)
                lifecycleScope.launch(Dispatchers.IO) {
                    // Missing tokens fall back to "-", and toString keeps the values non-null for
                    // logout.
                    val token = pref.getString("token", "-").toString()
                    val rtoken = pref.getString("rtoken", "-").toString()
                    authService.logout(token, rtoken)
                    clearSession()
                }
            }
        })
        logoutDialog.show(parentFragmentManager, "exitDialog")
    }

    private fun setListeners() {
        // The button is hidden only when NO_LOGOUT reads as "true" in any letter case; any other
        // text or null gives false and keeps it visible.
        val noLogout = Config(requireContext(), pref).get(PropertiesEnum.NO_LOGOUT).toBoolean()
        binding.apply {
            userNameText.text = pref.getString("userName", "-").toString()
            logoutButton.visibility = if (noLogout) { View.GONE } else { View.VISIBLE }
            logoutButton.setOnClickListener { dialogLogout() }
        }
    }

    private fun setUpConfiguration() {
        // The base_url line is rewritten only where the bundled text holds exactly the stored
        // value; otherwise the copy in filesDir is written unchanged, replacing any earlier copy.
        val urlStored = pref.getString("baseUrl","")
        val assetsManager = requireActivity().assets
        val propertiesFile = assetsManager.open("configuration.properties").bufferedReader().use {
            it.readText()
        }
        //quando precisar de ajustes no properties em tempo de execução, vai ser aqui!
        val propertiesFileInternal = File(requireContext().filesDir, "configuration.properties")
        val modifiedProperties = propertiesFile.replace(
                "application.base_url=${urlStored}",
                "application.base_url=https://release.example"
        )
        propertiesFileInternal.writeText(modifiedProperties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back press finishes the whole activity instead of popping this fragment.
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }
}
