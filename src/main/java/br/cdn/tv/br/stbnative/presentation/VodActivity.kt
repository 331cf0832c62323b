/*
 * Runs a TV screen with a side navigation bar of three menu items and a content area whose
 * fragment is swapped as items are chosen. onCreate binds the views, stores the configured base
 * URL, loads the logo from it, schedules a token refresh and shows VodDetailFragment. D-pad left
 * widens the collapsed bar and dims the content. D-pad right, or fetching the back dispatcher,
 * narrows it again, and navExpanded tracks which state the bar is in. Center or enter on a menu
 * item activates it, records currentTab, and either replaces the fragment or, for the TV item,
 * finishes the activity.
 */
package br.cdn.tv.br.stbnative.presentation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.util.getImage
import br.cdn.tv.br.stbnative.utils.Common
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.playback.tasks.ImageRequestOptions
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.NavBarCollapseListener
import search.SearchFragment
import app.detail.tasks.NavBarWidthListener
import app.detail.tasks.refreshTokenAttempts
import app.detail.tasks.VisibilityAnimatorListener
import app.detail.tasks.VodActivityRunnable
import app.detail.tasks.VodDetailFragment

@AndroidEntryPoint
class VodActivity : Hilt_VodActivity(),
    View.OnKeyListener {

    /**
     * Hilt injects it during super.onCreate, before any code here reads it.
     */
    @Inject
    lateinit var pref: SharedPreferences
    lateinit var navBar: BrowseFrameLayout
    lateinit var fragmentContainer: FrameLayout
    lateinit var backgroundView: View
    lateinit var customerLogo: ImageView
    lateinit var btnSearch: LinearLayout
    lateinit var btnHome: LinearLayout
    lateinit var btnTv: LinearLayout
    lateinit var overlayContainer: FrameLayout
    lateinit var loading: View

    /**
     * The menu item shown as activated. It starts as btnHome to match currentTab's start value,
     * and onKey moves the activated flag from it to each newly chosen item.
     */
    lateinit var lastSelectedMenu: View

    /**
     * Passed to Common.getWidthInPercent for the collapsed width; the expanded width in onKey
     * passes 22.
     */
    private val COLLAPSED_WIDTH_WEIGHT = 6
    var retryCountdown = 5
    /**
     * True while the bar is wide. Expanding runs only when this is false and collapsing only when
     * it is true, so repeated keys don't restart an animation.
     */
    var navExpanded = true
    /**
     * Holds "home", "search" or "tv"; onKey uses it to pick which item gets focus when the bar
     * reopens.
     */
    var currentTab = "home"
    /**
     * Catalogue load failures so far; from the second one the retry countdown doubles.
     */
    var failedLoads = 0

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * For each TextView child, isSelected true slides it left by its own width while fading it
         * out, and false runs the reverse; other children are untouched. For a 120 px label with
         * isSelected true, translationX goes from 0 to -120 and alpha from 1 to 0 over duration
         * ms. Width is read at call time, so a label not yet laid out has width 0 and only fades.
         */
        fun animateMenuItems(menuLayout: LinearLayout, isSelected: Boolean, duration: Long) {
            for (i in 0 until menuLayout.childCount) {
                val view = menuLayout.getChildAt(i)
                if (view is TextView) {
                    val slideAnimator = ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        if (isSelected) 0f else -view.width.toFloat(),
                        if (isSelected) -view.width.toFloat() else 0f
                    )

                    val fadeAnimator = ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        if (isSelected) 1f else 0f,
                        if (isSelected) 0f else 1f
                    )

                    slideAnimator.duration = duration
                    fadeAnimator.duration = duration

                    val animatorSet = AnimatorSet()
                    animatorSet.interpolator = FastOutSlowInInterpolator()
                    animatorSet.playTogether(slideAnimator, fadeAnimator)
                    animatorSet.addListener(VisibilityAnimatorListener(view))
                    animatorSet.start()
                }
            }
        }
    }

    /**
     * Swaps whatever is in fragment_container for the given fragment. commit() runs asynchronously
     * and no back-stack entry is added.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // The runnable fires only once the replace has actually executed.
        transaction.runOnCommit(VodActivityRunnable(this,1))
        transaction.commit()
    }

    @SuppressLint("Recycle")
    fun collapseNavBar() {
        // Starts from the bar's current width, so a collapse begun mid-expand continues from
        // wherever the bar is.
        val targetWidth = Common.getWidthInPercent(this, COLLAPSED_WIDTH_WEIGHT)
        val animator = ValueAnimator.ofInt(navBar.width, targetWidth)

        animator.addUpdateListener(NavBarWidthListener(this, 0))
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 220

        animator.addListener(NavBarCollapseListener(this, 6))

        animator.start()

        // Fully transparent, which removes the dim set while the bar was open. Focus then moves to
        // the content so the D-pad leaves the menu.
        val backgroundColor = Color.parseColor("#00000000")
        val backgroundDrawable = ColorDrawable(backgroundColor)
        backgroundView.background = backgroundDrawable
        fragmentContainer.requestFocus()

        navExpanded = false
    }

    fun refreshToken() {
        // A missing refresh token arrives as an empty string.
        val refreshToken = pref.getString("rtoken", "")
        val prefEditor = pref.edit()
        val authService = AuthService(applicationContext, pref)
        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the activity is
        // destroyed. The editor and the shared refreshAttempts counter are handed to it.
        lifecycleScope.launch(Dispatchers.IO) {
            refreshTokenAttempts(authService, refreshToken, this@VodActivity, refreshAttempts, prefEditor)
        }
    }

    /**
     * Failed refreshes, kept across retries; the third one ends the activity.
     */
    val refreshAttempts = Ref.IntRef()

    /**
     * Hides the loader and shows the nav bar and the content.
     */
    fun detailsShow() {
        runOnUiThread(VodActivityRunnable(this, 0))
    }

    /**
     * Main-looper handler holding the scheduled token refresh; onDestroy clears its pending
     * callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun scheduleTokenRefresh() {
        val userData = pref.getString("userData", "")
        val gson = GsonBuilder().create()
        val authResponse = gson.fromJson(userData, AuthResponseDTO::class.java)

        // Refresh once a third of the token lifetime (seconds) has passed
        val lifetime = authResponse.lifetime
        // For a lifetime of 3600, 3600 * 1000 / 3 = 1,200,000 ms, so the refresh runs after 20
        // minutes.
        val delay: Long = ((lifetime * 1000L) / 3)

        // Queues one refresh, counted from this call.
        mainHandler.postDelayed(VodActivityRunnable(this,4), delay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_fragment_container)

        // Each !! throws during start-up if the layout lacks that id.
        fragmentContainer = findViewById(R.id.fragment_container)!!
        navBar = findViewById(R.id.navBar)!!
        backgroundView = findViewById(R.id.backgroundView)!!

        customerLogo = findViewById(R.id.client_logo)!!

        btnSearch = findViewById(R.id.btnSearch)!!
        btnHome = findViewById(R.id.btnHome)!!
        btnTv = findViewById(R.id.btnTv)!!
        overlayContainer = findViewById(R.id.overlayContainer)!!
        loading = findViewById(R.id.loading)!!

        // All three menu items share onKey.
        btnSearch.setOnKeyListener(this)
        btnHome.setOnKeyListener(this)
        btnTv.setOnKeyListener(this)

        lastSelectedMenu = btnHome
        btnHome.isActivated = true

        val config = Config(this, pref)
        val baseUrl = config.get(PropertiesEnum.BASE_URL)
        // Stored before the logo URL below is built from the same value.
        pref.edit().putString("baseUrl", baseUrl).apply()

        val logoUrl = "$baseUrl/logo/main-logo.png"

        Log.d("LogoSource", logoUrl)

        val requestBuilder = getImage(logoUrl, this)

        val requestBuilderWithUrl = requestBuilder.load(logoUrl)

        val optionsBuilder = requestBuilderWithUrl.apply(ImageRequestOptions.options())

        // SIZE_ORIGINAL makes Glide decode the logo at its source size rather than the ImageView's
        // size.
        val requestWithOverride = optionsBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

        requestWithOverride.into(customerLogo)

        pref.edit().putBoolean("inProfile", true).apply()
        scheduleTokenRefresh()
        replaceFragment(VodDetailFragment())

        val language = pref.getString("SELECTED_LANGUAGE", "pt")
        // A stored null language also falls back to "pt".
        LocaleHelper.applyLocale(applicationContext, language ?: "pt")
    }

    /**
     * Always returns false, so the default focus handling still runs after this.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // The key action isn't checked, so a press delivers both down and up here. The
                // first event expands the bar and sets navExpanded, so the second does nothing.
                if (!navExpanded) {
                    when (currentTab) {
                        "home" -> btnHome.requestFocus()
                        "search" -> btnSearch.requestFocus()
                        "tv" -> btnTv.requestFocus()
                    }

                    val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
                    // Half-transparent black dims the content behind the open bar.
                    val backgroundColor = Color.parseColor("#80000000")
                    val backgroundDrawable = ColorDrawable(backgroundColor)

                    val targetWidth = Common.getWidthInPercent(this, 22)
                    val animator = ValueAnimator.ofInt(navBar.width, targetWidth)
                    animator.addUpdateListener(NavBarWidthListener(this, 1))
                    animator.duration = 220
                    animator.interpolator = FastOutSlowInInterpolator()

                    backgroundView.startAnimation(fadeInAnimation)

                    animator.start()

                    // Fires 150 ms in, partway through the 220 ms width animation.
                    Handler(Looper.getMainLooper()).postDelayed(VodActivityRunnable(this, 3), 150)

                    backgroundView.background = backgroundDrawable
                    navBar.requestLayout()

                    navExpanded = true
                }
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Selecting only on release means a held key doesn't reselect with each repeated
                // down event.
                if (event?.action == KeyEvent.ACTION_UP) {
                    lastSelectedMenu.isActivated = false
                    v?.isActivated = true
                    // v is always one of the three menu items, since only they carry this
                    // listener.
                    lastSelectedMenu = v!!

                    when (v.id) {
                        R.id.btnSearch -> {
                            currentTab = "search"
                            replaceFragment(SearchFragment())
                        }
                        R.id.btnHome -> {
                            currentTab = "home"
                            // Choosing home again still shows a fresh VodDetailFragment.
                            replaceFragment(VodDetailFragment())
                        }
                        R.id.btnTv -> {
                            currentTab = "tv"
                            // The TV item ends this activity instead of loading a fragment.
                            finish()
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Any call that fetches the dispatcher collapses an open bar as a side effect. The framework's
     * dispatcher is still returned, and no callback is registered here.
     */
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        if (navExpanded) {
            navExpanded = false
            collapseNavBar()
        }
        return super.getOnBackInvokedDispatcher()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Reaches the activity only if the focused view didn't consume the release; moving right
        // out of the menu closes the bar.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (navExpanded) {
                navExpanded = false
                collapseNavBar()
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending token refresh so it cannot fire after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
