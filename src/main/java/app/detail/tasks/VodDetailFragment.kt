package app.detail.tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presenter.ListFragment
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Status

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detail screen for VOD titles: hosts a ListFragment child, loads the catalogue once on view
 * creation, and on each selected card reloads the banner and metadata. A failed load shows the
 * error panel and reloads the fragment when the countdown ends.
 */
class VodDetailFragment : InjectableFragmentCompat() {

    var vodCategory: List<CategoryDTO> = emptyList()
    var detailsVisible = false

    var countdown = 5
    val uiHandler = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())

    lateinit var listFragment: ListFragment

    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var releaseYear: TextView
    lateinit var movieSize: TextView
    lateinit var subtitle: TextView
    lateinit var genre : TextView
    lateinit var imgBanner: ImageView
    lateinit var ageRestriction : ImageView
    lateinit var bannerLayout: ConstraintLayout
    lateinit var controlsLayout : ConstraintLayout
    lateinit var multimedia: LinearLayout
    lateinit var timeoutTextView: TextView
    lateinit var errorFrag: View
    lateinit var vodFrag: View

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return inflater.inflate(R.layout.vod_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both handlers run on the main looper and outlive the view, so pending callbacks are
        // dropped here; otherwise a queued tick could touch views after they are gone.
        uiHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = view.findViewById(R.id.vod_title)!!
        ageRestriction = view.findViewById(R.id.age_restriction_image)!!
        releaseYear = view.findViewById(R.id.release_year)!!
        movieSize = view.findViewById(R.id.movie_size)!!
        description = view.findViewById(R.id.vod_synopsis)!!
        imgBanner = view.findViewById(R.id.vod_banner_image)!!
        genre = view.findViewById(R.id.movie_genre)!!
        multimedia = view.findViewById(R.id.multimedia_container)!!
        bannerLayout = view.findViewById(R.id.vod_banner_layout)!!
        controlsLayout = view.findViewById(R.id.player_controls)!!
        subtitle = view.findViewById(R.id.season_title)!!
        timeoutTextView = view.findViewById(R.id.timeoutTextView)!!
        errorFrag = view.findViewById(R.id.errorFrag)!!
        vodFrag = view.findViewById(R.id.vodFrag)!!

        val vodActivity = activity as VodActivity
        vodActivity.runOnUiThread {
            vodActivity.detailsShow()
        }
        val context = requireContext()
        val configProperties = Config(context, pref)

        listFragment = ListFragment()
        val args = Bundle().apply {
            putString("baseUrl", pref.getString("baseUrl", ""))
        }
        listFragment.arguments = args

        val fragmentTransaction = childFragmentManager.beginTransaction()

        fragmentTransaction.add(R.id.vod_detail_fragment, listFragment)
        fragmentTransaction.commit()

        val vodService = VodService(configProperties, pref)

        // Only VOD cards trigger a metadata load; every selection resets countdown to the
        // activity's retryCountdown.
        listFragment.itemSelectedAction = { selectedVod ->
            if(selectedVod is VodDTO){
                viewLifecycleOwner.lifecycleScope
                    .launch {
                        vodActivity.runOnUiThread {
                            vodActivity.detailsShow()
                        }
                        VodMetadataLoader(vodService, selectedVod, this@VodDetailFragment, configProperties).load()
                    }
            }
            countdown = vodActivity.retryCountdown
        }

        // Receives the card and its row's header title.
        listFragment.itemClickedAction = VodClickHandler(this, 1)

        // The catalogue fetch runs on IO; views and child fragments are touched only inside
        // withContext(Main) or runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            val vodInfo = vodService.all()
            when (vodInfo.status) {
                Status.SUCCESS -> {
                    vodActivity.runOnUiThread {
                        vodActivity.detailsShow()
                    }
                    // Assumes a SUCCESS result always carries data; a null here throws on the IO
                    // coroutine.
                    vodCategory = vodInfo.data!!

                    withContext(Dispatchers.Main) {
                        loadCategories(vodInfo)
                    }
                }

                Status.ERROR -> {
                    vodActivity.runOnUiThread {
                        vodActivity.detailsShow()
                    }
                    withContext(Dispatchers.Main) {
                        showErrorView()
                    }
                    // Double the countdown after repeated failures
                    vodActivity.failedLoads++
                    if(vodActivity.failedLoads > 1){
                        // The first error keeps retryCountdown; from the second on it doubles each
                        // time, e.g. 5, 5, 10, 20. failedLoads and retryCountdown live on the activity, so
                        // the growth survives recreating this fragment.
                        vodActivity.retryCountdown = vodActivity.retryCountdown * 2
                    }
                    countdown = vodActivity.retryCountdown
                    restartCountdown()
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the remaining seconds and schedules a one-second tick (TimeoutRunnable) that lowers
     * countdown and calls this again, or reloads the fragment at zero. Clearing timerHandler first
     * keeps at most one tick pending, so repeated calls do not stack timers.
     */
    fun restartCountdown() {
        activity?.runOnUiThread {
            // Casts at run time; activity can become null between the outer null check and this
            // post, which would make the cast throw.
            val vodActivity = activity as VodActivity
            vodActivity.runOnUiThread {
                vodActivity.detailsShow()
            }
        }
        timerHandler.removeCallbacksAndMessages(null)
        uiHandler.post(TimeoutRunnable(this, 0))
        timerHandler.postDelayed(TimeoutRunnable(this, 1), 1000)
    }

    /**
     * Maps an age string to a rating badge: under 10 -> rated_l, 10-11 -> rated_10, 12-13 ->
     * rated_12, 14-15 -> rated_14, 16-17 -> rated_16, anything else -> rated_18. A non-numeric
     * rating such as "L" (free for all) counts as 0.
     */
    fun getAgeRatingResource(age: String) = when {
        (age.toIntOrNull() ?: 0) < 10 -> R.drawable.rated_l
        10 <= (age.toIntOrNull() ?: 0) && (age.toIntOrNull() ?: 0) < 12 -> R.drawable.rated_10
        12 <= (age.toIntOrNull() ?: 0) && (age.toIntOrNull() ?: 0) < 14 -> R.drawable.rated_12
        14 <= (age.toIntOrNull() ?: 0) && (age.toIntOrNull() ?: 0) < 16 -> R.drawable.rated_14
        16 <= (age.toIntOrNull() ?: 0) && (age.toIntOrNull() ?: 0) < 18 -> R.drawable.rated_16
        else -> R.drawable.rated_18
    }
}
