/*
 * Runs the app's main screen, which holds a navigation drawer, a category grid and a channel grid.
 * onCreate loads the configuration, may open the overlay permission settings, sets up fullscreen
 * and the view binding, and attaches listener objects to the drawer and the menu buttons. On each
 * resume, init does one of three things: it renews the session when a refresh token is stored,
 * runs an update check when the configuration asks for one, or else shows the login fragment.
 * Clicking a category builds a ChannelAdapter for the channel grid and publishes that category's
 * channels in categoryChannels, which the name search uses to pick a scroll target. Every key-up
 * is broadcast locally and posted on EventBus, and most state sits in public mutable fields next
 * to handler objects that are built with this activity.
 */
package br.cdn.tv.br.stbnative

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi

import adapters.ChannelAdapter
import adapters.ChannelCallback
import adapters.ItemClickListener
import adapters.ListCallback

import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Event
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import categories.CategoriesAdapter

import cyneren.PositionRunnable

import com.google.android.material.navigation.NavigationView

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityMainBinding

import app.ui.handlers.DelayedFocusTask
import app.ui.handlers.GridFocusRunnable
import app.ui.handlers.IndexUpdater
import app.ui.handlers.MenuClickListener
import app.ui.handlers.MenuFocusListener
import app.ui.handlers.TintFocusListener
import app.ui.handlers.TokenRenewCoroutine
import app.ui.handlers.ToggleCoroutine
import app.ui.handlers.UpdateCheckCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import java.util.regex.Pattern

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
@UnstableApi
class MainActivity : Hilt_MainActivity(), ChannelCallback, ListCallback {
    /**
     * Activity-scoped view models, created lazily by the viewModels delegate on first access and
     * kept across configuration changes.
     */
    val channelViewModel: ChannelViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Current channel search text; while it is non-empty, scrollToChannel ignores its index
     * argument and looks the channel up by name.
     */
    val searchText = MutableStateFlow("")
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    lateinit var binding: ActivityMainBinding
    /**
     * When true, DPAD_CENTER key-ups also toggle the drawer in onKeyUp.
     */
    var inChildMenu = false
    var isCategoryFocused = false
    var playerFragment: PlayerFragment? = null
    lateinit var drawerLayout: DrawerLayout
    lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    lateinit var navigationView: NavigationView
    var categoriesAdapter: CategoriesAdapter? = null
    lateinit var channelAdapter: ChannelAdapter
    var focusedIndex = 0
    var categoryIndex = 0
    var config: Config? = null
    /**
     * One of the three flags that let updateFocusState raise the main view model's flag;
     * toggleDrawer's parameter of the same name shadows it inside that method.
     */
    var enterFrom2ch = false
    var isPerformed = false
    var StateChange: MutableStateFlow<Any?>? = null
    /**
     * Channels of the category opened last or set through updateChannelList; findChannelIndex
     * searches this list, and since the field is nullable every access uses a safe call.
     */
    var categoryChannels: MutableStateFlow<List<ChannelData>>? = MutableStateFlow(emptyList())

    var permissionRequestCount = 0
    var retryCount = 0
    var currentPosition = 0
    var previousPosition = 0
    var pendingName: String = ""
    var scrollPending: Boolean = false
    /**
     * Holds the job from the latest startScrollJob call, and cancelScroll cancels whichever job is
     * stored here.
     */
    var scrollJob: Job? = null


    fun setSearchQuery(name: String) {
        // On a MutableStateFlow, tryEmit always succeeds and simply sets the value; emitting the
        // same text again does not notify collectors, because state flows skip equal values.
        searchText.tryEmit(name)
    }

    fun updateVodVisibility() {
        // The button stays hidden when the flag was never stored, and GONE also takes it out of
        // layout and focus order.
        val show = sharedPreferences.getBoolean("vodVisibility", false)
        binding.vodButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setToolbarTitle(title: String) {
        binding.titleText.text = title
    }

    @SuppressLint("NewApi")
    fun init() {
        // A stored refresh token takes priority: the renewal is launched on the main thread and
        // init returns, so this call reaches neither the update check nor the login screen.
        var refreshToken = sharedPreferences.getString("rtoken", "")

        if (!refreshToken.isNullOrBlank()) {
            lifecycleScope.launch(Dispatchers.Main) { TokenRenewCoroutine(this@MainActivity, refreshToken).invoke() }
            return
        }


        // A fresh Config is read here rather than config, because init() runs again on every
        // resume.
        if (Config(applicationContext, sharedPreferences).get(PropertiesEnum.SHOULD_UPDATE_XML).toBoolean()) {

            // Verifica perms antes de atualizar
            val permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.INSTALL_PACKAGES
            )
            // Permission prompts are limited to the first two calls of init(), which runs on every
            // resume; later resumes skip straight to the update check.
            if (permissionRequestCount < 2) {
                permissionRequestCount++
                val missing = mutableListOf<String>()
                permissions.forEachIndexed { index, permission ->
                    if (ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        missing.add(permission)
                    }
                }
                // The missing permissions go in one request, since a second request made while the
                // first is showing is dropped; request code 101 is the one the overlay settings
                // result uses too.
                if (missing.isNotEmpty()) ActivityCompat.requestPermissions(this, missing.toTypedArray(), 101)
            }


            // The update check runs on the IO dispatcher so it stays off the UI thread, and init
            // then returns without showing the login screen.
            lifecycleScope.launch(Dispatchers.IO) { UpdateCheckCoroutine(this@MainActivity).invoke() }

            return
        }
        // Reached only when no refresh token is stored and the configuration does not ask for an
        // update; the login fragment then replaces whatever fragment was showing, on every such
        // resume.
        replaceFragment(LoginFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for later use, such as reading BASE_URL in onCategoryClick; sharedPreferences is
        // already injected at this point because super.onCreate has run.
        config = Config(applicationContext, sharedPreferences)

        when {
            // A when with a single branch acts as an if: the settings screen is offered only when
            // auto start is configured and the app cannot yet draw over other apps.
            config!!.get(PropertiesEnum.SHOULD_AUTO_START).toBoolean() && !Settings.canDrawOverlays(
                applicationContext
            ) -> {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                // The package URI opens the overlay setting for this app instead of the general
                // list of apps.
                intent.data = Uri.fromParts("package", packageName, null)
                val version = Build.VERSION.RELEASE
                val m = Pattern.compile("(\\d+[.]\\d+)(.*)").matcher(version)
                // Keeps only major.minor from the release string: 8.1.0 becomes 8.1, and 11 has no
                // dot, so the pattern does not match and the string stays 11.
                val firstVersion = m.replaceAll("\$1")
                val number = java.lang.Double.valueOf(firstVersion)
                // The overlay settings screen is not opened on versions strictly between 8 and 10
                if (!(number > 8.0) || !(number < 10.0)) {
                    // Checking resolveActivity first avoids ActivityNotFoundException on devices
                    // that lack this settings screen; on those devices an error is logged and
                    // nothing else happens.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, 101)
                    } else {
                        Log.e(
                            "OverlayPermission",
                            "Nenhuma atividade encontrada para lidar com a intent."
                        )
                    }
                }

            }
        }

        // Hides the status bar; onResume later also hides the support action bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lets main-thread disk and network calls run without StrictMode penalties,
            // and the SDK check is true on every version AndroidX supports.
            val policy = ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        // binding is lateinit, so every method that touches it must run after this inflation.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        // init() runs from onResume, which always follows onCreate.
        drawerLayout = findViewById(R.id.drawer_layout)
        // Passing the drawer to the toggle and registering it as a listener keeps the toggle's
        // state in step with the drawer's open and closed events.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        navigationView = binding.navigationView
        // Clearing the items leaves the drawer showing only the layout's own views.
        navigationView.menu.clear()
        navigationView.menu.setGroupVisible(R.id.mainmenuitems, false)
        // The cleared menu's own list takes no focus, so focus entering the drawer reaches the
        // guard above the menu, which hands it to the category list.
        navigationView.findViewById<View>(R.id.design_navigation_view).isFocusable = false

        // A null tint list shows item icons in their own colors instead of the default tint.
        navigationView.itemIconTintList = null




        binding.focusGuardTop.onFocusChangeListener = MenuFocusListener(this, 2)
        binding.focusGuardBottom.onFocusChangeListener = MenuFocusListener(this, 3)


        // Removing the state list animators drops the default elevation change on press and focus,
        // so only the focus listeners change how these buttons look.
        binding.startButton.stateListAnimator = null
        binding.vodButton.stateListAnimator = null
        binding.menuButton.stateListAnimator = null
        binding.startButton.setOnClickListener(MenuClickListener(this, 1))
        binding.vodButton.setOnClickListener(MenuClickListener(this, 2))
        binding.actionButton.setOnClickListener(MenuClickListener(this, 3))
        binding.startButton.onFocusChangeListener = MenuFocusListener(this, 4)
        binding.vodButton.onFocusChangeListener = MenuFocusListener(this, 5)
        binding.actionButton.onFocusChangeListener = MenuFocusListener(this, 0)
        binding.menuButton.onFocusChangeListener = MenuFocusListener(this, 1)


        val menuBackgroundFocused = ContextCompat.getDrawable(
            this,
            R.drawable.nav_bar_menu_item_background_focused
        )
        // A view keeps only one focus listener, so this TintFocusListener replaces the
        // MenuFocusListener set on menuButton above.
        binding.menuButton.onFocusChangeListener = TintFocusListener(this, menuBackgroundFocused, binding)
        // Initial focus goes to the start button, giving D-pad navigation a place to start.
        this.binding.startButton.requestFocus()


        Log.d("IN-PROFILE", sharedPreferences.getBoolean("inProfile", false).toString())
        // inProfile is logged and then reset to false on every creation, and apply writes the
        // change asynchronously.
        sharedPreferences.edit().putBoolean("inProfile", false).apply()
        val languageCode = sharedPreferences.getString("SELECTED_LANGUAGE", "pt") ?: "pt"
        // Falls back to pt when no language was stored or the stored value is null.
        LocaleHelper.applyLocale(applicationContext, languageCode)
    }


    override fun onCategoryClick(
        model: Categories,
        index: Int,
        listChild: List<ChannelData>,
        onClickListener: ItemClickListener,
    ) {
        // Uses an empty base URL when config is null or returns null for the key.
        val baseUrl = config?.get(PropertiesEnum.BASE_URL) ?: ""
        // Each click builds a new adapter over this category's children, so the grid never shows
        // another category's stale items.
        channelAdapter = ChannelAdapter(listChild, this, baseUrl, IndexUpdater(this, 0))

        binding.parentMenu.visibility = View.GONE
        binding.childMenu.visibility = View.VISIBLE
        binding.channelGrid.visibility = View.VISIBLE


        binding.titleText.text = model.name
        binding.categoryGrid.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        binding.channelGrid.adapter = channelAdapter
        binding.channelGrid.setHasFixedSize(true)
        binding.channelGrid.adapter!!.notifyDataSetChanged()
        channelAdapter.clickListener = onClickListener
        val menuButton = binding.menuButton
        menuButton.setOnClickListener(MenuClickListener(this, 0))
        // Focus first goes to the menu button, and then focusGrid below moves it to the channel
        // grid and posts a further focus task.
        menuButton.requestFocus()

        // Publishing the children lets findChannelIndex search the category that was just opened.
        categoryChannels?.tryEmit(listChild)
        // onResume resets this to 0 each time the activity returns.
        categoryIndex = index
        focusGrid()
    }


    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // commit is asynchronous: the swap happens when the main looper runs the transaction, and
        // committing after state has been saved throws IllegalStateException.
        transaction.replace(binding.fragmentContainer.id, fragment).commit()
    }

    fun focusGrid() {
        binding.channelGrid.requestFocus()
        // Scrolling to the top before posting the task lets the delayed focus run after the grid
        // has laid out its first rows.
        binding.channelGrid.scrollToPosition(0)
        binding.channelGrid.post(DelayedFocusTask(this, 6))
    }

    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }


    /**
     * Returns the position of the first channel whose name matches exactly, or 0 when there is no
     * match or no list, so a failed search lands on the first channel.
     */
    fun findChannelIndex(filter: String): Int {
        val channels = categoryChannels?.value
        channels?.forEachIndexed { index, item ->
            if (filter == item.name) {
                return index
            }
        }
        return 0
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key-up, whatever the key, is broadcast in-process with its code under KEY_CODE
        // before the drawer logic runs.
        val intent = Intent("CHANNEL_PLAYER")
        intent.putExtra("KEY_CODE", keyCode)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)


        // && binds tighter than ||, so ENTER toggles the drawer whether or not inChildMenu is set,
        // while DPAD_CENTER does only when inChildMenu is true.
        if (inChildMenu && keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            toggleDrawer(true)
        }

        // The same code also goes out on the default EventBus, so both broadcast receivers and bus
        // subscribers see every key-up.
        EventBus.getDefault().post(Event(keyCode))
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Returns false whenever the menu button has focus, even while the child menu is shown;
     * otherwise it is true only while childMenu is VISIBLE, and both INVISIBLE and GONE give
     * false.
     */
    fun isChildMenuVisible(): Boolean {
        return if (binding.menuButton.isFocused) {
            return false
        } else (binding.childMenu.visibility == View.VISIBLE)
    }


    fun startScrollJob() {
        // The new scope is not tied to lifecycleScope, so cancelScroll is what stops this
        // coroutine.
        scrollJob =
            CoroutineScope(Dispatchers.Main).launch { ToggleCoroutine(this@MainActivity).invoke() }
    }


    fun updateFocusState() {
        // Any one of the three flags is enough, and this method only ever sets the value to true.
        if (scrollPending || isCategoryFocused || enterFrom2ch) {
            mainViewModel.liveData.value = true
        }
    }


    /**
     * Clearing scrollPending first keeps updateFocusState from raising the progress flag again after the
     * job is cancelled.
     */
    fun cancelScroll() {
        scrollPending = false
        scrollJob?.cancel()
    }

    override fun onResume() {
        supportActionBar!!.hide()
        super.onResume()
        // The token, update and login decision is made again each time the activity comes back to
        // the foreground, and categoryIndex returns to 0 afterwards.
        init()
        categoryIndex = 0
    }

    fun isDrawerOpen(): Boolean {
        return this.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    @SuppressLint("PrivateResource")
    fun toggleDrawer(enterFrom2ch: Boolean?) {
        // Three cases, checked in order: a true argument or a visible child menu opens the drawer
        // (never closes it) and runs a focus task after 500 ms; otherwise an open drawer is
        // closed; otherwise the drawer opens and the category grid gets one posted runnable and
        // another after 800 ms.
        val drawerOpen = this.drawerLayout.isDrawerOpen(GravityCompat.START)
        val isDrawerVisible = this.binding.childMenu.visibility == View.VISIBLE

        if (enterFrom2ch == true || isDrawerVisible) {
            // An empty title is refilled from the stored categoryName, and stays empty if none was
            // stored.
            if (this.binding.titleText.text.isNullOrEmpty()) this.binding.titleText.text =
                sharedPreferences.getString("categoryName", "")
            this.drawerLayout.openDrawer(GravityCompat.START)
            // Handler() with no looper argument binds to the current thread's looper, which is the
            // main one here.
            Handler().postDelayed(DelayedFocusTask(this, 5), 500)
        } else if (drawerOpen) this.drawerLayout.closeDrawer(GravityCompat.START)
        else {
            this.drawerLayout.openDrawer(GravityCompat.START)
            this.binding.categoryGrid.post(GridFocusRunnable(binding, this, 0))
            Handler().postDelayed(
                GridFocusRunnable(
                    binding,
                    this,
                    1
                ), 800
            )

        }
    }

    fun openDrawer() {
        this.drawerLayout.openDrawer(GravityCompat.START)
        // Opening the drawer scrolls to channel 0, unless search text is set, in which case
        // scrollToChannel jumps to the matching channel instead.
        scrollToChannel(0)
    }

    fun scrollToChannel(index: Int) {
        var to = 0
        // Example: with search text News and channels [Sports, News], to becomes 1 whatever index
        // was passed, and a name missing from the list gives 0.
        to = if (searchText.value.isNotEmpty()) {
            findChannelIndex(searchText.value)
        } else {
            index
        }
        binding.channelGrid.scrollToPosition(to)
        // The grid scrolls first, then the runnable is posted, so it runs after the grid has had a
        // layout pass at the new position.
        binding.channelGrid.post(PositionRunnable(this, to, 3))
    }

    fun selectChannel(nameChannel: String) {
        // Scrolling to the top and posting the focus task come before scrollToChannel, so its
        // PositionRunnable runs after the reset has been queued.
        currentPosition = 0
        binding.channelGrid.scrollToPosition(0)
        binding.channelGrid.post(DelayedFocusTask(this, 0))
        this.scrollToChannel(
            this.findChannelIndex(
                nameChannel
            )
        )
    }

    fun updateChannelList(title: String, list: List<ChannelData>) {
        // Collectors are notified only when the new list differs from the current one by equals.
        categoryChannels?.value = list
        setToolbarTitle(title)
    }

}
