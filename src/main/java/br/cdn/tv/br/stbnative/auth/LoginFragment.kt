/*
 * Runs the login screen. onCreateView inflates the layout and starts one collector for the
 * provider list and one for the login network state, then wires the focus and click handlers. A
 * click locks the form and passes the credentials to LoginViewModel. The networkState collector
 * then reacts: on success it stores the account fields, reads the auth renew result, loads
 * channels and replaces this fragment with the player or the no-channel screen. Choosing a
 * provider in SearchProvidersActivity stores its base URL and writes an edited copy of
 * configuration.properties to internal storage. Every error path calls setUpUiOnError to unlock
 * the form.
 */
package br.cdn.tv.br.stbnative.auth

import com.google.android.material.snackbar.Snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi

import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.auth.searchProviders.ProvidersViewModel
import br.cdn.tv.br.stbnative.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.channel.NoChannel
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.util.ViewState
import br.cdn.tv.br.stbnative.utils.ResultState

import com.google.gson.GsonBuilder

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import databinding.FragmentLoginBinding

import br.cdn.tv.br.stbnative.utils.NetworkState


import androidx.fragment.app.Fragment

/**
 * Hilt injects this fragment through the generated Hilt_LoginFragment base, so pref is filled
 * before the fragment's own code reads it.
 */
@UnstableApi
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    /**
     * Written when channels load with a non-empty list; this fragment does not read it again.
     */
    private var channelPlayerFragment: PlayerFragment? = null
    /**
     * Set to true on any focus change of the provider view, both gain and loss, and never reset
     * here.
     */
    private var isSelectedProvider: Boolean = false
    /**
     * Assigned in onCreateView; every handler and collector below assumes it is already set.
     */
    private lateinit var binding: FragmentLoginBinding
    private val viewModel: ProvidersViewModel by viewModels()
    /**
     * Scoped to this fragment, so it is separate from mainActivity.channelViewModel; results are
     * copied across in retrieveChannelsAndRedirect.
     */
    private val channelsViewModel: ChannelViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    @Inject
    lateinit var pref: SharedPreferences
    /**
     * Set in onCreateView; the !! throws NullPointerException if the host activity is not a
     * MainActivity.
     */
    private lateinit var mainActivity: MainActivity;
    private val TAG: String = "LoginFragment"

    /**
     * Runs after onCreateView, so binding is already inflated when it is read here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Esconde o teclado ao iniciar, caso o provider esteja com foco
        if (binding.providerView.hasFocus()) {
            hideKeyboard()
        }
    }

    /**
     * Switches the view between the selected and normal login backgrounds, so the focused control
     * is visible without a touch screen.
     */
    internal fun onBackgroundFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideKeyboard()
        }
        val background = if (hasFocus) R.drawable.background_login_focusable_selected else R.drawable.background_login_focusable
        v.background = requireContext().getDrawable(background)
    }

    /**
     * Only records that the provider view had a focus event; v and hasFocus are not read.
     */
    fun onProviderFocusChanged(v: View, hasFocus: Boolean) {
        isSelectedProvider = true
    }

    fun onKeyboardFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideKeyboard()
        }
    }

    @OptIn(UnstableApi::class)
    internal fun onLoginButtonClick(v: View) {
        binding.loginButton.visibility = View.INVISIBLE
        // Desativa views enquanto realiza login
        binding.providerView.isEnabled = false
        binding.emailInput.isEnabled = false
        binding.passwordInput.isEnabled = false

        // Esconde o teclado
        hideKeyboard()

        // Mostra a barra de progresso
        binding.progressBar.visibility = View.VISIBLE

        // Realiza o login passando os dados inseridos
        loginViewModel.processLogin(
            AuthDTO(
                username = binding.emailInput.text.toString(),
                password = binding.passwordInput.text.toString()
            )
        )
    }

    @OptIn(UnstableApi::class)
    private fun retrieveChannelsAndRedirect(token: String?){
        runBlocking {
            channelsViewModel.loadChannels(token!!)
        }

        viewLifecycleOwner.lifecycleScope.launch() {
            // This collector is tied to viewLifecycleOwner, so it stops with the view, and it
            // handles every emission of channelsFlow.
            channelsViewModel.channelsFlow.collect{ data ->
                if (data.isNotEmpty()) {

                    // The lists are copied into the activity's view model so they are still
                    // available after this fragment is removed.
                    mainActivity.channelViewModel.channelsState.value = data

                    mainActivity.channelViewModel.channelListState.value = channelsViewModel.channelListFlow.value

                    // The token is saved only after a non-empty channel list arrives.
                    pref.edit().also()
                    {
                        it.putString("token", token)
                    }.apply()

                    val fragment = PlayerFragment()
                    channelPlayerFragment = fragment
                    // The login screen leaves with either hand-over, so it takes no focus or key
                    // under the player or the no-channels screen.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.player, fragment)
                        .remove(this@LoginFragment)
                        .commit()
                }else if (data.isEmpty()) {
                    // With an empty list, NoChannel fills the fragment_no_channel container
                    // instead of the player.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.fragment_no_channel, NoChannel())
                        .remove(this@LoginFragment)
                        .commit()
                }
            }

        }
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setListeners() {
        mainActivity.inChildMenu = false
        binding.emailInput.onFocusChangeListener = LoginFocusListener(this, 0)

        binding.loginButton.onFocusChangeListener = LoginFocusListener(this, 1)

        binding.loginButton.setOnClickListener {
            onLoginButtonClick(it)
        }

        // The provider listener is attached after this request, so any focus change this call
        // causes does not reach onBackgroundFocusChanged.
        binding.providerView.requestFocus()

        binding.providerView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onBackgroundFocusChanged(v, hasFocus)
        }

        // Shows the provider saved by onActivityResult; the empty default leaves the view's own
        // text in place.
        pref.getString("providerEdge", "").let {
            if (!it.isNullOrEmpty()) {
                binding.providerView.text = it
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the collectors and listeners below touch it. processLogin
        // is called only here, so one collector serves every click.
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // Libera todas as restrições do StrictMode nesta thread
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )

        binding.tvDetails.movementMethod = LinkMovementMethod.getInstance()
        // as? returns null for any other activity type, and the !! then throws.
        mainActivity = (requireActivity() as? MainActivity)!!

        // Observa os providers da ProvidersViewModel
        onResultProviders()

        // Observa o estado da requisição de login (um único coletor para todos os cliques)
        processLogin()

        setListeners()

        setUpBackground()

        return binding.root
    }

    /**
     * The cast assumes the Snackbar sits in a FrameLayout; setting Gravity.TOP then moves it to
     * the top of the screen.
     */
    private fun dialog(root: View, message: String) {
        val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        view.layoutParams = params
        snackbar.show()
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus can be null, and so can the window token passed on.
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * Collects on the fragment's lifecycleScope, not the view's, and maps each provider state to
     * the progress bar, login button and provider view.
     */
    private fun onResultProviders(){
        lifecycleScope.launch{
            viewModel.providers.collect { state ->
                when (state) {
                    ViewState.LoadingViewState -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.loginButton.visibility = View.INVISIBLE
                        // Each Loading emission posts a new DeferredAction with this fragment and
                        // 0 to run three seconds later.
                        Handler(Looper.getMainLooper()).postDelayed(DeferredAction(this@LoginFragment, 0), 3000)
                    }
                    is ViewState.SuccessViewState -> {
                        binding.progressBar.visibility = View.GONE
                        binding.loginButton.visibility = View.VISIBLE
                        // One provider, or none, hides the picker and focuses the email field; two
                        // or more show the picker and focus it.
                        if (state.data.size < 2) {
                            binding.providerView.visibility = View.GONE
                            binding.emailInput.requestFocus()
                        } else {
                            binding.providerView.visibility = View.VISIBLE
                            binding.providerView.requestFocus()
                        }
                    }
                    is ViewState.ErrorViewState -> {
                        // On error the picker is hidden and the form stays usable with email and
                        // password only.
                        binding.progressBar.visibility = View.GONE
                        binding.providerView.visibility = View.GONE
                        binding.emailInput.requestFocus()
                        binding.loginButton.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The result comes back in onActivityResult, which checks the same request code 607.
        binding.providerView.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), SearchProvidersActivity::class.java),
                607
            )
        }
    }

    /**
     * Hides the progress bar and shows the login button, without changing whether the inputs are
     * enabled.
     */
    fun resetLoadingState() {
        binding.progressBar.visibility = View.GONE
        binding.loginButton.visibility = View.VISIBLE
    }

    private fun onSuccessfulLogin(loginResponse: AuthResponseDTO) {
        // Asks the view model to renew the session with the refresh token. The coroutine below
        // then reads authRenew.value once and does not wait for later values, so the branch taken
        // depends on the state at that moment.
        loginViewModel.refreshToken(loginResponse.rtoken)

        lifecycleScope.launch {
            val editor = pref.edit()
            editor
                .putString("rtoken", loginResponse.rtoken)
                .putString("userName", loginResponse.name)
                .putString("email", loginResponse.email)
                .putString("validated_email", loginResponse.validatedEmail.toString())
                .putString("email", loginResponse.email)
                .apply()
            Log.i(TAG, "Login response received")

            val authState = loginViewModel.authRenew.value
            when (authState) {
                is ResultState.Success -> {
                    val data = authState.data
                    // The same editor is reused after its first apply to add userData, the renew
                    // response serialized to JSON with Gson.
                    editor.putString("userData",
                        GsonBuilder().create().toJson(data, AuthRenewResponseDTO::class.java))
                    editor.apply()
                    // Channels are loaded with the renewed token, not with rtoken.
                    retrieveChannelsAndRedirect(data.token)
                    binding.progressBar.visibility = View.GONE
                    dialog(binding.root, getString(R.string.auth_success))
                }
                // Only the progress bar changes; nothing in this method acts on a later state.
                ResultState.Loading -> binding.progressBar.visibility = View.VISIBLE
                is ResultState.Error -> {
                    setUpUiOnError()
                    dialog(binding.root, getString(R.string.auth_error))
                }
                // A null value, meaning no renew state is present yet, is handled like an error.
                null -> {
                    setUpUiOnError()
                    dialog(binding.root, getString(R.string.auth_error))
                }
                else -> {}
            }
        }
    }

    private fun processLogin(){
        // The work is started on IO but every branch touches views, so collection runs inside
        // withContext(Main).
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Collection switches straight back to Main because every branch touches views.
                // The collector never ends; it is started once, with the view, and serves every click.
                loginViewModel.networkState.collect { state ->
                    when (state) {
                        is NetworkState.Success -> {
                            // The cast assumes a successful login always carries an
                            // AuthResponseDTO; any other type throws ClassCastException.
                            onSuccessfulLogin(state.data as AuthResponseDTO)
                        }
                        is NetworkState.ServerError -> {
                            setUpUiOnError()
                            dialog(binding.root,getString(R.string.auth_server_error))
                        }
                        is NetworkState.UnauthorizedError -> {
                            setUpUiOnError()
                            dialog(binding.root,getString(R.string.auth_incorrect_user))
                        }
                        is NetworkState.ApiError -> {
                            setUpUiOnError()
                            dialog(binding.root,getString(R.string.auth_exception))
                        }
                        // The state before any login attempt.
                        NetworkState.Idle -> {}
                        is NetworkState.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        else -> {
                            // Covers any NetworkState not listed above, with the generic auth
                            // error message.
                            setUpUiOnError()
                            dialog(binding.root,getString(R.string.auth_error))
                        }
                    }
                }
            }
        }
    }

    private fun setUpBackground(){
        // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing the
        // layout.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE
        val resources = requireContext().resources
        // The drawable is looked up by name at run time; getIdentifier returns 0 when the resource
        // is absent, which selects the fallback branch.
        val res = resources.getIdentifier("stb_native_background",
            "drawable",
            requireContext().packageName
        )
        if(res!=0){
            val drawable: Drawable? = ContextCompat.getDrawable(requireContext(),res)
            binding.backgroundImage.setImageDrawable(drawable)
            // With the custom image present, the fallback layer is hidden.
            binding.fallbackBackground.visibility = View.INVISIBLE
        }else{
            Log.e(
                "setDrawableByName",
                "Drawable not found: stb_native_background"
            )
            binding.fallbackBackground.visibility = View.VISIBLE
            val bk = ContextCompat.getDrawable(requireContext(),R.drawable.background_default_message)
            @Suppress("DEPRECATION")
            binding.backgroundImage.background = bk
        }
    }

    // Substitui a URL base padrão pela do provider selecionado
    private fun setUpConfiguration(baseUrl: String?){
        // Reads the bundled asset as text. replace only changes text that matches the base_url
        // line exactly, so an asset with another value is copied unchanged.
        val stream = requireActivity().
        assets.open("configuration" +
                ".properties")
        val propTxt = stream.bufferedReader().use{
            it.readText()
        }

        val newPropTxt: String = propTxt.replace(
            "application" +
                    ".base_url=https://apprelease.cdn.tv.br",
            "application" +
                    ".base_url=https://${baseUrl}")

        // Written to filesDir, replacing the copy from any earlier provider choice.
        val file =  File(requireContext().filesDir,"configuration.properties")

        file.writeText(newPropTxt)

    }

    /**
     * Undoes what onLoginButtonClick changed: it enables the inputs again, hides the progress bar
     * and shows the button.
     */
    private fun setUpUiOnError(){
        binding.providerView.isEnabled = true
        binding.emailInput.isEnabled = true
        binding.passwordInput.isEnabled = true
        binding.progressBar.visibility = View.GONE
        binding.loginButton.visibility = View.VISIBLE
        binding.loginButton.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 607 && data?.getStringExtra("provider") != null) {
            val provider = data.getStringExtra("provider")
            // The edge follows the last " - ", so a provider name may itself hold "-". For "Acme
            // - edge.example.com" the base URL becomes "edge.example.com"; a value with no " - "
            // is used whole.
            val baseUrl = provider?.substringAfterLast(" - ")
            pref.edit().also {
                it.putString("baseUrl", "https://$baseUrl")
                it.putString("providerEdge", provider)
            }.apply()
            this.setUpConfiguration(baseUrl)
            // Once a provider is chosen, focus moves to the email field as the next input.
            binding.emailInput.requestFocus()
        }
    }

    override fun onResume() {
        // Assumes an AppCompatActivity with an action bar; the cast or the !! throws otherwise.
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.hide()
    }

}
