package app.detail.tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presenter.ListFragment
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detail screen for VOD titles: hosts a ListFragment child, loads the catalogue once on view
 * creation, and on each bottom-reached selection restarts the countdown and reloads the banner and
 * metadata.
 */
class VodDetailFragment : InjectableFragmentCompat() {

    var vods: List<VodDTO>? = null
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

        title = view.findViewById(R.id.vod_title)
        ageRestriction = view.findViewById(R.id.age_restriction_image)
        releaseYear = view.findViewById(R.id.release_year)
        movieSize = view.findViewById(R.id.movie_size)
        description = view.findViewById(R.id.vod_synopsis)
        imgBanner = view.findViewById(R.id.vod_banner_image)
        genre = view.findViewById(R.id.movie_genre)
        multimedia = view.findViewById(R.id.multimedia_container)
        bannerLayout = view.findViewById(R.id.vod_banner_layout)
        controlsLayout = view.findViewById(R.id.player_controls)
        subtitle = view.findViewById(R.id.season_title)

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

        val childFragmentManager = childFragmentManager
        val fragmentTransaction = childFragmentManager.beginTransaction()

        fragmentTransaction.add(R.id.vod_detail_fragment, listFragment)
        fragmentTransaction.commit()

        val vodService = VodService(configProperties, pref)

        // Only selections with isBottomReached trigger a metadata load; every selection, including
        // those, resets countdown to the activity's menuCount.
        listFragment.itemSelectedAction = { selectedVod ->
            if(selectedVod.isBottomReached){
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        restartCountdown()
                        vodActivity.runOnUiThread {
                            vodActivity.detailsShow()
                        }
                        VodMetadataLoader(vodService, selectedVod, this@VodDetailFragment, configProperties).load()
                    }
            }
            countdown = vodActivity.menuCount
        }

        listFragment.itemClickedAction = {selectedVod ->
            vodActivity.viewModel.setVodName(selectedVod.name)
            VodClickHandler(vodActivity, vodService, selectedVod, configProperties).handle()
        }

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
                    vods = vodInfo.data!!

                    withContext(Dispatchers.Main) {
                        CategoryLoadCoroutine(this@VodDetailFragment, vodInfo)
                    }
                }

                Status.ERROR -> {
                    vodActivity.runOnUiThread {
                        vodActivity.detailsShow()
                    }
                    withContext(Dispatchers.Main) {
                        ErrorViewCoroutine(this@VodDetailFragment)
                    }
                    // Double the countdown after repeated failures
                    vodActivity.counter++
                    if(vodActivity.counter > 1){
                        // The first error keeps menuCount; from the second on it doubles each
                        // time, e.g. 5, 5, 10, 20. counter and menuCount live on the activity, so
                        // the growth survives recreating this fragment.
                        vodActivity.menuCount = vodActivity.menuCount * 2
                    }
                    countdown = vodActivity.menuCount
                    restartCountdown()
                }
                else -> {}
            }
        }
    }

    /**
     * Schedules a one-second tick that calls itself while countdown is above zero. Clearing
     * timerHandler first keeps at most one tick pending, so repeated calls do not stack timers.
     * Nothing here decrements countdown, so the loop ends only when something else lowers it or
     * the view is destroyed.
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
        timerHandler.postDelayed({
            if (countdown > 0) {
                restartCountdown()
            }

        }, 1000)
    }

    /**
     * Maps an age string to a rating badge: under 10 -> rated_l, 10-11 -> rated_10, 12-13 ->
     * rated_12, 14-15 -> rated_14, 16-17 -> rated_16, anything else -> rated_18. A non-numeric or
     * empty string throws NumberFormatException.
     */
    fun getAgeRatingResource(age: String) = when {
        Integer.parseInt(age) < 10 -> R.drawable.rated_l
        10 <= Integer.parseInt(age) && Integer.parseInt(age) < 12 -> R.drawable.rated_10
        12 <= Integer.parseInt(age) && Integer.parseInt(age) < 14 -> R.drawable.rated_12
        14 <= Integer.parseInt(age) && Integer.parseInt(age) < 16 -> R.drawable.rated_14
        16 <= Integer.parseInt(age) && Integer.parseInt(age) < 18 -> R.drawable.rated_16
        else -> R.drawable.rated_18
    }
}
