/*
 * Detail screen for one VOD title, named by the vodName intent extra. onCreate binds the views,
 * builds Config and VodService, adds the episode ListFragment and calls loadVodContent.
 * loadVodContent clears the episode rows, loads the banner, posts DetailViewToggle(this, 1) to the
 * UI thread and fetches metadata on the IO dispatcher. A countdown on the error panel posts
 * DetailViewToggle(this, 0) one second ahead on timeoutHandler, and onCountdownFinished loads the
 * title again. checkVodBought, contentPrice and confirm store the purchase state in isPurchased,
 * which refresh uses to label the play button.
 */
package br.cdn.tv.br.stbnative.presentation

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.presenter.ListFragment
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.util.getImage
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import dagger.hilt.android.AndroidEntryPoint
import app.functions.MixedFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.detail.tasks.DetailKeyListener
import app.detail.tasks.DetailViewToggle
import app.detail.tasks.loadVodMetadata
import app.detail.tasks.VodClickHandler
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {

    /**
     * Built in onCreate from pref, which Hilt injects during super.onCreate, so it can't be read
     * before onCreate.
     */
    lateinit var config: Config
    @Inject
    lateinit var pref: SharedPreferences

    // UI fields
    lateinit var containerLayout: FrameLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var loading: ConstraintLayout
    lateinit var errorFrag: View
    lateinit var vodFrag: View
    lateinit var timeoutTextView: TextView
    lateinit var returnButton: ImageView
    lateinit var title: AppCompatTextView
    lateinit var description: AppCompatTextView
    lateinit var movieSize: AppCompatTextView
    lateinit var posterImage: ImageView
    lateinit var imgBanner: ImageView
    lateinit var releaseYear: AppCompatTextView
    lateinit var playButton: AppCompatTextView
    lateinit var ageRestriction: AppCompatTextView
    lateinit var genre: AppCompatTextView
    lateinit var spinner: Spinner

    // State fields
    lateinit var vodData: VODFullInfo
    lateinit var vodName: String
    var vodTitle: String? = null
    var vodImageUrl: String? = null
    var selectedEpisodeName: String? = null
    var autoPlay: Boolean = true
    var isPurchased: Boolean = false
    var isLoading: Boolean = false
    var extraParams: Map<*, *>? = null

    /**
     * Seasons of a series, by season key, each holding its episodes by episode key.
     */
    var episodes: Map<String, Map<String, VODFullInfo>>? = null
    var episodeTitle: String = ""
    /**
     * Seconds already watched, as sent by the server; null or empty plays from the start.
     */
    var watchingTime: String? = null
    var playable: Boolean = true

    // Purchase dialog
    lateinit var dialog: Dialog
    var dialogShown: Boolean = false
    var emailSent: Boolean = false

    // Helpers/dialogs/handlers
    var loadingDialog: Dialog? = null
    lateinit var episodeFragment: ListFragment
    lateinit var vodService: VodService
    /**
     * Brazilian currency format used for the price on the play button; for example 19.9 becomes R$
     * 19,90.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    val mainHandler = Handler(Looper.getMainLooper())

    var retryCount: Int = 0

    // Timeout
    var countdown: Int = 5
    var initialTimeoutSeconds: Int = 5
    /**
     * Both retryDelay and delay copy initialTimeoutSeconds when the activity is constructed;
     * changing initialTimeoutSeconds later does not change them.
     */
    var retryDelay: Int = initialTimeoutSeconds
    var delay: Int = initialTimeoutSeconds
    /**
     * Kept apart from mainHandler, so removeCallbacksAndMessages(null) here drops only countdown
     * ticks.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail)

        config = Config(this@DetailActivity, pref);
        episodeFragment = ListFragment();
        val args = Bundle();
        // The fragment gets an empty base URL if none is stored.
        args.putString("baseUrl", pref.getString("baseUrl", ""));
        episodeFragment.setArguments(args);
        supportFragmentManager.beginTransaction().add (R.id.episodes_list, episodeFragment).commit() ;
        // commit only schedules the transaction, so both actions are set before the fragment is
        // attached.
        episodeFragment.itemSelectedAction = MixedFunction(this@DetailActivity, 5)
        episodeFragment.itemClickedAction = VodClickHandler(this@DetailActivity, 0)
        vodService = VodService(config, pref);
        // The screen needs a title name: if the extras or the vodName key are missing, !! throws
        // and the activity fails at start.
        vodName = getIntent().getExtras()?.getString("vodName")!!
        containerLayout = findViewById(R.id.container_layout)!!
        contentLayout = findViewById(R.id.content_layout)!!
        loading = findViewById(R.id.loading_layout)!!
        errorFrag = findViewById(R.id.error_layout)!!
        // vodFrag and contentLayout refer to the same view.
        vodFrag = contentLayout
        timeoutTextView = findViewById(R.id.tv_timeout_2)!!
        returnButton = findViewById(R.id.default_detail_return)!!
        title = findViewById(R.id.default_detail_title)!!
        description = findViewById(R.id.default_detail_description)!!
        movieSize = findViewById(R.id.default_detail_duration)!!
        posterImage = findViewById(R.id.default_detail_poster)!!
        imgBanner = findViewById(R.id.default_detail_banner_bitmap)!!
        releaseYear = findViewById(R.id.default_year)!!
        playButton = findViewById(R.id.default_detail_play)!!
        ageRestriction = findViewById(R.id.default_detail_rating)!!
        genre = findViewById(R.id.default_detail_genre)!!
        spinner = findViewById(R.id.default_spinner)!!
        loadVodContent();

    }

    fun loadVodContent() {
        episodeFragment.rowsAdapter.clear();
        // For vodName "abc" the banner path is BASE_URL followed by
        // /images/abc_thumbnail.png_1920_480.
        val imageUrl: String = config.get(PropertiesEnum.BASE_URL) + "/images/" + vodName + "_thumbnail.png_1920_480";
        getImage(imageUrl, this@DetailActivity).into(imgBanner)
        runOnUiThread(DetailViewToggle(this, 1));
        // Runs in lifecycleScope, so the metadata fetch is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) { loadVodMetadata(vodName) }
        val hasNextVod = pref.getBoolean("hasNextVod", false)
        val nextVodName = pref.getString("nextVodName", "")
        val nextVodTitle = pref.getString("nextVodTitle", "");
        // The flag is only read here, so every call to loadVodContent, reloads included, opens
        // PlaybackActivity with the next title again while the stored flag stays true.
        if (hasNextVod) {
            val intent = Intent(this, PlaybackActivity::class.java);
            intent.putExtra("vodName", nextVodName);
            intent.putExtra("title", nextVodTitle);
            startActivity(intent);
        }
        // Set on each load; each call replaces the listener from the previous load.
        returnButton.setOnKeyListener(DetailKeyListener(this@DetailActivity, 0));
    }

    companion object {
        @JvmStatic
        suspend fun checkVodBought (detailActivity:DetailActivity): Boolean {
            detailActivity.isPurchased = when (detailActivity.vodService.verifyVodBought(detailActivity.vodData.name!!).status) {
                Status.SUCCESS -> {
                    true
                }
                Status.ERROR -> {
                    println("Aguardando compra!")
                    false
                }
            }
            return detailActivity.isPurchased;
        }

        /**
         * The drawable is fetched on the calling thread and only the view update goes to the UI
         * thread, so any thread can call this.
         */
        fun showBannerPlaceholder(activity: DetailActivity) {
        val errorDrawable = ContextCompat.getDrawable(activity, br.cdn.tv.br.stbnative.R.drawable.default_placeholder)
        activity.runOnUiThread { activity.imgBanner.setImageDrawable(errorDrawable) }
        }
    }

    fun startTimeoutCountdown() {
        timeoutTextView.setText("${countdown}s");
        // Clears pending ticks first, so a restart does not leave two tick chains running; a
        // countdown of 5 shows "5s".
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed(DetailViewToggle(this@DetailActivity, 0), 1000);
    }

    fun onCountdownTick() {
        timeoutTextView.setText("${countdown}s");
        // Unlike startTimeoutCountdown, pending ticks are not cleared and countdown is not changed
        // here.
        timeoutHandler.postDelayed(DetailViewToggle(this@DetailActivity, 0), 1000);
    }

    fun onCountdownFinished() {
        loadVodContent()
    }

    /**
     * Waits `delay` seconds on the error panel, then loads the title again.
     */
    fun loadDetails() {
        // With the default delay of 5, the panel starts at "5s".
        runOnUiThread {
            countdown = delay
            startTimeoutCountdown()
        }
    }

    /**
     * Play button label: the price while a title for sale is not bought, else play or resume; then
     * focus goes to it.
     */
    fun refresh() {
        // Only single titles get a new label; a series with episodes keeps its current text.
        // Example: selling true, not bought and charge "19.9" gives the buy label plus R$ 19,90; a
        // charge like "abc" parses to null and gives the buy label alone; if bought, a null or
        // empty watchingTime gives play, otherwise resume.
        if (episodes.isNullOrEmpty()) {
            val price = vodData.commercial_charge?.toDoubleOrNull()
            playButton.text = when {
                vodData.selling == true && !isPurchased && price != null -> "${getString(R.string.buy)} ${currencyFormat.format(price)}"
                vodData.selling == true && !isPurchased -> getString(R.string.buy)
                watchingTime.isNullOrEmpty() -> getString(R.string.play)
                else -> getString(R.string.play_resume)
            }
        }
        // Focus moves to the button whether or not its label changed.
        playButton.requestFocus()
    }

    /**
     * Checks whether a title for sale is already bought before the button is labelled.
     */
    suspend fun contentPrice(attempt: Int) {
        // Only the purchase check runs on IO; refresh then runs in the caller's context, and
        // because it changes views the caller must be on the main thread.
        withContext(Dispatchers.IO) { checkVodBought(this@DetailActivity) }
        refresh()
    }

    /**
     * True once the purchase went through.
     */
    suspend fun confirm(): Boolean = withContext(Dispatchers.IO) { checkVodBought(this@DetailActivity) }

    /**
     * Listeners are detached and pending countdown ticks dropped before the activity is torn down
     * so the views stop referring to it.
     */
    override fun onDestroy() {
        timeoutHandler.removeCallbacksAndMessages(null);
        returnButton.setOnKeyListener(null);
        playButton.setOnKeyListener(null);
        spinner.setOnItemSelectedListener(null);
        super.onDestroy();
    }
}
