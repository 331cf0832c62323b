/*
 * Plays live channels. onCreateView reads the session from preferences, loads the channel and
 * category lists into PlayerViewModel and the drawer adapter, builds the ExoPlayer and starts the
 * channel lastChannelData() gives. Zaps come from EventBus key events, drawer clicks through
 * onItemClick and the guide; each ends in play(), which picks the ChannelDTO by the channel's
 * index in the view model list, runs PlayChannelAction on the IO dispatcher and then asks for the
 * guide. One main-thread handler times the overlay, the idle menu timer and reconnection retries,
 * and onDestroyView empties it before releasing the player.
 */
package br.cdn.tv.br.stbnative.channel

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import adapters.ItemClickListener
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.base.BaseFragment
import br.cdn.tv.br.stbnative.channel.components.CustomTvAlertDialog
import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Event
import categories.CategoriesAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cyneren.ClickAction
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live player: plays the chosen channel with ExoPlayer, shows the now/next overlay, fills the
 * drawer's category grid, zaps on remote keys and keeps the session token fresh.
 */
@UnstableApi
@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment(), ItemClickListener {
    lateinit var mainActivity: MainActivity
    val viewModel: PlayerViewModel by viewModels()

    /**
     * Taken from userData when present, else from the plain "token" preference; buildMediaItem and
     * the guide request both send it.
     */
    var token: String? = null
    var rtoken: String? = null
    var username: String = ""
    var parpass: String = ""
    /**
     * Text for the overlay's now line; play() resets it to the loading string each time a channel
     * starts.
     */
    var programNow: String = ""
    var currentChannel: ChannelDTO? = null
    /**
     * When false, showOverlay only refreshes an overlay already on screen; info and left/right
     * keys set it to open one, and hideOverlay clears it.
     */
    var overlayToShow = false
    var exoPlayer: ExoPlayer? = null
    lateinit var exoView: PlayerView
    lateinit var dataSourceFactory: DefaultHttpDataSource.Factory
    var currentChannelName: String = ""
    var tokenRenewTime: Long = 0
    var expire: Long = 0
    var economicMode = false
    var isNetWorkOut = false
    var shouldStopRetry = false
    var onItemClicked = false
    var lastChannel = true
    /**
     * Kept so onSubmitClicked can dismiss the dialog once the password matches.
     */
    var parentalDialog: AlertDialog? = null
    var userDialog: CustomTvAlertDialog? = null

    private var userData: AuthRenewResponseDTO? = null
    private lateinit var poster: ImageView
    private lateinit var overlay: LinearLayout
    private lateinit var overlayChannel: TextView
    private lateinit var overlayNow: TextView
    private lateinit var overlayNext: TextView
    /**
     * All delayed UI work goes through this one handler, so onDestroyView can cancel every pending
     * post with a single call.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy so one instance exists, which onKeyEvent can remove and post again.
     */
    private val menuRunnable by lazy { StopMenuRunnable(handler, this) }
    lateinit var backCallback: OnBackPressedCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainActivity = requireActivity() as MainActivity
        val view = inflater.inflate(R.layout.fragment_player, container, false)
        exoView = view.findViewById(R.id.exoView)
        poster = view.findViewById(R.id.poster)
        overlay = view.findViewById(R.id.overlay)
        overlayChannel = view.findViewById(R.id.overlayChannel)
        overlayNow = view.findViewById(R.id.overlayNow)
        overlayNext = view.findViewById(R.id.overlayNext)

        // Gson returns null for an empty string, so a missing "userData" leaves userData null and
        // every fallback below applies.
        userData = Gson().fromJson(pref.getString("userData", ""), AuthRenewResponseDTO::class.java)
        token = userData?.token ?: pref.getString("token", "")
        rtoken = pref.getString("rtoken", "")
        username = pref.getString("userName", "") ?: ""
        economicMode = userData?.economic ?: false
        // Example: a lifetime of 3600 s sets expire to now plus 3,600,000 ms and tokenRenewTime to
        // about 360,000 ms, a tenth of it; a missing lifetime gives expire of about now and a
        // delay of about 0.
        expire = now().time + (userData?.lifetime ?: 0) * 1000L
        tokenRenewTime = (expire - now().time) / 10

        // Channels come as JSON in "channelList" (ChannelFragment) or from the activity's view
        // model (LoginFragment, ChannelLoadCoroutine).
        val json = arguments?.getString("channelList")
        val channels: List<ChannelData> = if (json != null) {
            Gson().fromJson(json, object : TypeToken<List<ChannelData>>() {}.type)
        } else {
            mainActivity.channelViewModel.channelsState.value
        }
        // channelListState is preferred; the plain categories flow is used only when it is empty.
        val categories: List<Categories> = mainActivity.channelViewModel.channelListState.value
            .ifEmpty { mainActivity.channelViewModel.categories.value }
        viewModel.setCategories(categories)
        viewModel.setChannels(channels, null)

        // The drawer grid gets a fresh adapter each time the view is made, with this fragment as
        // its listener.
        mainActivity.categoriesAdapter = CategoriesAdapter(categories, channels, mainActivity, this)
        mainActivity.binding.categoryGrid.adapter = mainActivity.categoriesAdapter

        dataSourceFactory = DefaultHttpDataSource.Factory()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoView.player = exoPlayer
        // No on-screen controls; remote keys reach the player through onKeyEvent instead.
        exoView.useController = false

        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CallOnBackPressedCallback(this@PlayerFragment).invoke(this)
            }
        }
        // Tied to viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        viewLifecycleOwner.lifecycleScope.launch { viewModel.titleCategory.collect(TitleCollector(this@PlayerFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.adultPassword.collect(SetParpassCollector(this@PlayerFragment)) }
        viewLifecycleOwner.lifecycleScope.launch {
            verifyVod(VodService(Config(requireContext(), pref), pref), this@PlayerFragment)
        }
        viewModel.getParpass(rtoken ?: "")
        // The first renewal waits a tenth of the session lifetime.
        refreshToken(tokenRenewTime)

        // With an empty list nothing is started.
        if (channels.isNotEmpty()) {
            play(lastChannelData(), true)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Key events arrive only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // Pending overlay, idle and retry posts are dropped first, so none of them runs after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
        exoPlayer?.release()
        // Nulled after release; replayCurrentChannel reads null as a sign to do nothing.
        exoPlayer = null
        super.onDestroyView()
    }

    /**
     * Remote keys posted by MainActivity.onKeyUp: channel up/down zap while neither the drawer nor
     * the guide is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyEvent(event: Event) {
        // Every key restarts the 30 s idle timer, so menuRunnable runs only after 30 s without
        // keys.
        handler.removeCallbacks(menuRunnable)
        handler.postDelayed(menuRunnable, MENU_IDLE_MILLIS)
        // Keys still reset the idle timer while the drawer or guide is open, but they don't zap.
        if (mainActivity.isDrawerOpen() ||
            mainActivity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EpgFragment) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                // The view model moves currentPosition first, and the channel now at that position
                // is played with the overlay.
                viewModel.nextChannel()
                play(viewModel.getChannel(viewModel.currentPosition), true)
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                viewModel.previousChannel()
                play(viewModel.getChannel(viewModel.currentPosition), true)
            }
            KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Forces the overlay open even when it is hidden.
                overlayToShow = true
                showOverlay(currentChannel)
            }
        }
    }

    override fun onItemClick(channel: ChannelData, position: Int) {
        onItemClicked = true
        // The index in the view model's full list, found by id, is preferred; the given position
        // is used only when that id isn't in the list.
        val index = viewModel.channelList.value.second.indexOfFirst { it.id == channel.id }
        viewModel.setPosition(if (index >= 0) index else position)
        mainActivity.closeDrawer()
        play(channel, true)
    }

    /**
     * Looks the channel up on the server and starts it (PlayChannelAction), then loads its guide.
     */
    fun play(channel: ChannelData, showOverlay: Boolean) {
        // The DTO is picked by the channel's position in the view model's list, matched by id.
        val dto = viewModel.returnChannelDTO(viewModel.channelList.value.second.indexOfFirst { it.id == channel.id })
        currentChannel = dto
        programNow = getString(R.string.loading)
        // Network work runs on the IO dispatcher, and the guide is requested only after
        // PlayChannelAction returns.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            PlayChannelAction(ChannelService(requireContext(), pref), this@PlayerFragment, channel, viewModel, dto, showOverlay).invoke()
            val format = SimpleDateFormat(GUIDE_DATE_FORMAT, Locale.US)
            // The guide window spans 12 hours either side of now: at 20:00 it runs from 08:00 that
            // day to 08:00 the next, both formatted with GUIDE_DATE_FORMAT.
            val start = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -GUIDE_HOURS) }.time
            val stop = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, GUIDE_HOURS) }.time
            viewModel.getGuide(channel.guide, token ?: "", format.format(start), format.format(stop))
            // Passes the view model's current guide value to ObserveEpgCollector once, without
            // collecting later changes.
            ObserveEpgCollector(this@PlayerFragment).emit(viewModel.currentEPG.value)
        }
    }

    fun buildMediaItem(token: String, url: String): MediaItem {
        // Adds the token as t, with & when the URL already has a query: "live.m3u8?x=1" becomes
        // "live.m3u8?x=1&t=" followed by the token.
        val uri = if (url.contains("?")) "$url&t=$token" else "$url?t=$token"
        return MediaItem.fromUri(uri)
    }

    /**
     * Audio-only channels show their poster over the video surface.
     */
    fun showPoster(dto: ChannelDTO, audioOnly: Boolean) {
        if (audioOnly && !dto.poster.isNullOrEmpty()) {
            poster.visibility = View.VISIBLE
            val base = Config(requireContext(), pref).get(br.cdn.tv.br.stbnative.utils.config.PropertiesEnum.BASE_URL)
            // A poster starting with "http" is used as it stands; a path such as "/img/p.png" is
            // appended to the configured BASE_URL.
            Glide.with(poster).load(if (dto.poster.startsWith("http")) dto.poster else base + dto.poster).into(poster)
        } else {
            poster.visibility = View.GONE
        }
    }

    fun showOverlay(dto: ChannelDTO?) {
        // Returns when there is no channel, or when the overlay is neither forced nor already on
        // screen, so a zap refreshes a visible overlay but opens a hidden one only when
        // overlayToShow is set.
        if (dto == null || !overlayToShow && !overlay.isShown) return
        val programs = dto.epg?.programsList.orEmpty()
        overlayChannel.text = "${dto.number} ${dto.name ?: ""}"
        overlayNow.text = "${getString(R.string.now)}: $programNow"
        // Entry 1 of the guide list fills the next line; with fewer than two entries that line is
        // blank.
        overlayNext.text = if (programs.size > 1) "${getString(R.string.next)}: ${programs[1].title}" else ""
        overlay.visibility = View.VISIBLE
        // Removing by OVERLAY_TOKEN first means each showing restarts one 5 s hide timer instead
        // of stacking them, and other posts on the handler are left alone.
        handler.removeCallbacksAndMessages(OVERLAY_TOKEN)
        handler.postAtTime(PlayerFragmentRunnable(this, 1), OVERLAY_TOKEN, android.os.SystemClock.uptimeMillis() + OVERLAY_MILLIS)
    }

    fun checkTokenExpire() {
        // Once the computed expiry has passed, renewal runs at once with a zero delay.
        if (now().time >= expire) refreshToken(0)
    }

    fun refreshToken(delayMillis: Long) {
        // Runs on the fragment's lifecycle scope, not the view's, so a pending renewal outlives a
        // view rebuild.
        lifecycleScope.launch { refreshTokenAfterDelay(delayMillis) }
    }

    fun now(): Date = Calendar.getInstance().time

    /**
     * Channels rated at or above the account's parental age ask for the parental password once
     * per session.
     */
    fun checkRestrict(name: String) {
        // Channels are matched by name, so the first channel with that name decides the rating.
        val channel = viewModel.channelList.value.second.firstOrNull { it.name == name } ?: return
        // With no userData, or a parental value that isn't a number, no channel is restricted.
        val limit = userData?.parental?.toIntOrNull() ?: return
        // Example: with a limit of 18, a channel rated 16 plays freely, while one rated 18 pauses
        // and asks unless the password was already accepted.
        if (channel.rating < limit || viewModel.unlockedAdultContent.value) return
        exoPlayer?.pause()
        val dialogView = layoutInflater.inflate(R.layout.dialog_parental, null)
        val input = dialogView.findViewById<EditText>(R.id.parpassInput)
        dialogView.findViewById<Button>(R.id.parpassSubmit).setOnClickListener(ClickAction(4, input, this))
        parentalDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.parental_title)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        parentalDialog?.show()
    }

    fun retryReconnection() {
        // Each call posts one more retry after 5 s; within this class only onDestroyView's handler
        // clear drops it.
        handler.postDelayed(PlayerFragmentRunnable(this, 2), RETRY_MILLIS)
    }

    /**
     * Clears the stored session and returns to the login screen (after logout).
     */
    fun clearSession() {
        // Runs on Main because it swaps fragments; the view model is cleared before the
        // preferences, and this fragment removes itself after LoginFragment is placed.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.clearData()
            // clear() drops every key in these preferences, the session token and userData among
            // them.
            pref.edit().clear().apply()
            mainActivity.replaceFragment(br.cdn.tv.br.stbnative.auth.LoginFragment())
            parentFragmentManager.beginTransaction().remove(this@PlayerFragment).commit()
        }
    }

    /**
     * Brings the drawer back to the playing channel's row.
     */
    fun verifyChannelSelected() {
        onItemClicked = false
        // Does nothing until a channel name has been set.
        if (currentChannelName.isNotEmpty()) mainActivity.selectChannel(currentChannelName)
    }

    /**
     * Back with the drawer closed asks whether to log out.
     */
    fun onBackPressed() {
        // With the drawer open, back only closes it.
        if (mainActivity.isDrawerOpen()) {
            mainActivity.closeDrawer()
            return
        }
        // verifyChannelSelected focused the playing channel's row in the closed drawer; focus leaves
        // it, so that after the dialog ENTER opens the menu instead of clicking that hidden row.
        mainActivity.window.decorView.findFocus()?.clearFocus()
        // Confirming runs OnPositiveButtonClickAction on the fragment's lifecycle scope;
        // cancelling does nothing.
        userDialog = CustomTvAlertDialog(
            requireContext(),
            getString(R.string.logout_title),
            getString(R.string.logout_message),
            getString(R.string.yes),
            getString(R.string.no),
            onConfirm = {
                lifecycleScope.launch { OnPositiveButtonClickAction(AuthService(requireContext(), pref), this@PlayerFragment).invoke() }
            },
            onCancel = {}
        )
        userDialog?.show()
    }

    fun stopMenu() {
        mainActivity.closeDrawer()
        overlay.visibility = View.GONE
    }

    companion object {
        /**
         * The Z suffix writes the numeric zone offset, such as -0300, after the local time.
         */
        const val GUIDE_DATE_FORMAT = "yyyyMMddHHmmss Z"
        private const val GUIDE_HOURS = 12
        private const val OVERLAY_MILLIS = 5000L
        private const val RETRY_MILLIS = 5000L
        private const val MENU_IDLE_MILLIS = 30000L
        /**
         * A plain identity object used only as the handler token for overlay posts.
         */
        private val OVERLAY_TOKEN = Any()

        /**
         * Parental password check: the typed password's SHA-1 (hex) must match the account's
         * parpass, which the server keeps hashed.
         */
        @JvmStatic
        fun onSubmitClicked(input: EditText, fragment: PlayerFragment, view: View) {
            // A wrong or empty entry only sets an error on the field, and the dialog stays open
            // with playback paused.
            if (AeSimpleSHA1.SHA1(input.text.toString()) == fragment.parpass) {
                // Stored in the view model, so checkRestrict asks no more while it stays true.
                fragment.viewModel.setUnlockedAdultContent(true)
                fragment.parentalDialog?.dismiss()
                fragment.exoPlayer?.play()
            } else {
                input.error = fragment.getString(R.string.parental_wrong)
            }
        }

        /** Hides the now/next overlay. */
        @JvmStatic
        fun hideOverlay(fragment: PlayerFragment) {
            fragment.overlay.visibility = View.GONE
            fragment.overlayToShow = false
        }

        /** Replays the current channel after a network failure. */
        @JvmStatic
        fun replayCurrentChannel(fragment: PlayerFragment) {
            // After onDestroyView has nulled the player, a late retry does nothing.
            if (fragment.exoPlayer == null) return
            fragment.isNetWorkOut = false
            // Replays without forcing the overlay.
            fragment.play(fragment.viewModel.getChannel(fragment.viewModel.currentPosition), false)
        }
    }
}
