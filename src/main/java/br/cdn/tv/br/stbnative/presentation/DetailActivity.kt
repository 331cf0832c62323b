package br.cdn.tv.br.stbnative.presentation

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import functions.EpisodeSelectedAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.detail.tasks.DetailKeyListener
import app.detail.tasks.DetailViewToggle
import app.detail.tasks.LoadVodMetadata
import app.detail.tasks.VodClickHandler
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {

    lateinit var config: Config
    /**
     * Filled in by Hilt during super.onCreate; onCreate reads it only after that call.
     */
    @Inject
    lateinit var pref: SharedPreferences

    // UI fields
    lateinit var containerLayout: FrameLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var loadingLayout: ConstraintLayout
    lateinit var timeoutTextView: TextView
    lateinit var returnButton: ImageView
    lateinit var titleText: AppCompatTextView
    lateinit var descriptionText: AppCompatTextView
    lateinit var durationText: AppCompatTextView
    lateinit var posterImage: ImageView
    lateinit var imgBanner: ImageView
    lateinit var yearText: AppCompatTextView
    lateinit var playButton: AppCompatTextView
    lateinit var ratingText: AppCompatTextView
    lateinit var spinner: Spinner

    // State fields
    lateinit var vodData: VODFullInfo
    lateinit var vodName: String
    var vodTitle: String? = null
    var vodImageUrl: String? = null
    var vodDescription: String? = null
    var autoPlay: Boolean = true
    var isPurchased: Boolean = false
    var isLoading: Boolean = false
    var extraParams: Map<*, *>? = null

    // Helpers/dialogs/handlers
    var loadingDialog: Dialog? = null
    lateinit var episodeFragment: ListFragment
    lateinit var vodService: VodService
    /**
     * Prices are always formatted for pt-BR, whatever the device locale.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    private val mainHandler = Handler(Looper.getMainLooper())

    var retryCount: Int = 0

    // Timeout
    var timeoutSeconds: Int = 5
    var initialTimeoutSeconds: Int = 5
    private val timeoutHandler = Handler(Looper.getMainLooper())



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131623964)

        config = Config(this@DetailActivity, pref);
        episodeFragment = ListFragment();
        val args = Bundle();
        // An absent "baseUrl" preference is passed on as an empty string.
        args.putString("baseUrl", pref.getString("baseUrl", ""));
        episodeFragment.setArguments(args);
        // commit() schedules the transaction rather than running it immediately.
        supportFragmentManager.beginTransaction().add (2131427632, episodeFragment).commit() ;
        episodeFragment.listItemSelectedAction = EpisodeSelectedAction(this@DetailActivity, 5)
        episodeFragment.listItemClickedAction = VodClickHandler(this@DetailActivity, 0)
        vodService = VodService(config, pref);
        // Throws if the intent carries no "vodName" extra; every later load depends on this name.
        vodName = getIntent().getExtras()?.getString("vodName")!!
        containerLayout = findViewById(R.id.container_layout)
        contentLayout = findViewById(R.id.content_layout)
        loadingLayout = findViewById(R.id.loading_layout)
        timeoutTextView = findViewById(R.id.tv_timeout_2)
        returnButton = findViewById(R.id.default_detail_return)
        titleText = findViewById(R.id.default_detail_title)
        descriptionText = findViewById(R.id.default_detail_description)
        durationText = findViewById(R.id.default_detail_duration)
        posterImage = findViewById(R.id.default_detail_poster)
        imgBanner = findViewById(R.id.default_detail_banner_bitmap)
        yearText = findViewById(R.id.default_year)
        playButton = findViewById(R.id.default_detail_play)
        ratingText = findViewById(R.id.default_detail_rating)
        spinner = findViewById(R.id.default_spinner)
        loadVodContent();

    }

    private fun loadVodContent() {
        episodeFragment.rowsAdapter.clear();
        // With base URL B and vodName "abc" this gives B/images/abc_thumbnail.png_1920_480.
        val imageUrl: String = config.get(PropertiesEnum.BASE_URL) + "/images/" + vodName + "_thumbnail.png_1920_480";
        imageUrl.getImage(this@DetailActivity).into(imgBanner)
        runOnUiThread(DetailViewToggle(this, 1));
        // Metadata loads off the main thread and is cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO, block = LoadVodMetadata(this@DetailActivity, vodName))
        // When the stored flag is set, the next VOD starts playing straight away; missing names
        // are passed as empty strings.
        val hasNextVod = pref.getBoolean("hasNextVod", false)
        val nextVodName = pref.getString("nextVodName", "")
        val nextVodTitle = pref.getString("nextVodTitle", "");
        if (hasNextVod) {
            val intent = Intent(this, PlaybackActivity::class.java);
            intent.putExtra("nextVodName", nextVodName);
            intent.putExtra("nextVodTitle", nextVodTitle);
            startActivity(intent);
        }
        returnButton.setOnKeyListener(DetailKeyListener(this@DetailActivity, 0));
    }

    companion object {
        /**
         * Saves the purchase result on the activity as well as returning it; vodData must be set
         * and its name non-null, or this throws.
         */
        suspend fun checkVodBought (detailActivity:DetailActivity): Boolean {
            detailActivity.isPurchased = when (detailActivity.vodService.verifyVodBought(detailActivity.vodData.name!!).status) {
                Status.SUCCESS -> {
                    true
                }
                // The when is an expression and so must be exhaustive, meaning these two cases
                // cover every Status.
                Status.ERROR -> {
                    println("Aguardando compra!")
                    false
                }
            }
            return detailActivity.isPurchased;
        }

        fun showBannerPlaceholder(activity: DetailActivity) {
        val errorDrawable = ContextCompat.getDrawable(activity, br.cdn.tv.br.stbnative.R.drawable.default_placeholder)
        // Posted to the UI thread so this can be called from a background coroutine.
        activity.runOnUiThread(androidx.constraintlayout.motion.widget.a_2(16, activity, errorDrawable))
        }
    }

    fun startTimeoutCountdown() {
        timeoutTextView.setText("${timeoutSeconds}s");
        // Clearing pending ticks first keeps a single countdown running when this is called again.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed(DetailViewToggle(this@DetailActivity, 0), 1000);
    }

    /**
     * Listeners are detached before the activity is torn down so the views stop referring to it.
     */
    override fun onDestroy() {
        returnButton.setOnKeyListener(null);
        playButton.setOnKeyListener(null);
        spinner.setOnItemSelectedListener(null);
        super.onDestroy();
    }
}
