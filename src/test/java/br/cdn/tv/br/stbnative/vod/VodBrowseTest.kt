/*
 * Exercises the VOD screens against a StubBackend that each test starts. The screens covered are
 * the home fragment in VodActivity with its category rows and card preview, DetailActivity for
 * films and series, the nav bar's focus handling, and the search fragment. Tests log in through
 * logIn, build activities with Robolectric, and then wait with idleFor and awaitUntil, because
 * loads finish asynchronously. The helpers reach into the activities' public views and adapters,
 * so each assertion reads the same state the UI shows.
 */
package br.cdn.tv.br.stbnative.vod

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ListRow
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.detail.tasks.VodDetailFragment
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.press
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.VodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import search.SearchFragment
import stub.StubBackend
import java.time.Duration
import kotlinx.coroutines.job

/** VOD home, rows, preview, detail page and search, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class VodBrowseTest {
    private val backend = StubBackend.start()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun stop() = backend.stop()

    private fun openVod() = Robolectric.buildActivity(VodActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VodActivity::class.java)).setup().get()

    private fun home(activity: VodActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as VodDetailFragment

    /**
     * Every row in the home fragment's adapter is cast to ListRow, so a row of any other type
     * fails the cast.
     */
    private fun rows(activity: VodActivity) = home(activity).listFragment.rowsAdapter.let { a ->
        (0 until a.size()).map { a.get(it) as ListRow }
    }

    private fun openDetail(name: String): DetailActivity {
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("vodName", name)).setup().get()
        // The genre text is filled only once the detail data has loaded, so it serves as the
        // readiness signal.
        awaitUntil { activity.genre.text.isNotEmpty() }
        return activity
    }

    @Test
    fun homeOpensWithNavBarAndRenewsTheTokenEveryThirdOfItsLifetime() {
        val first = logIn(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The VOD button only starts an activity; the test builds VodActivity itself from the
        // captured intent.
        main.binding.vodButton.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VodActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(VodActivity::class.java, started).setup().get()
        assertEquals(View.VISIBLE, activity.navBar.visibility)
        assertEquals(VodDetailFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass)
        // This is a third of the 3600-second token lifetime. After 1200 s the screen must have
        // renewed, which shows up as a different token in preferences.
        idleFor(Duration.ofSeconds(3600 / 3))
        awaitUntil { prefs.getString("token", "") != first }
    }

    @Test
    fun theThirdFailedRenewalClosesTheVodScreen() {
        logIn(backend)
        // Every renewal with this rtoken fails.
        prefs.edit().putString("rtoken", "revoked").commit()
        val activity = openVod()
        idleFor(Duration.ofSeconds(3600 / 3))
        awaitUntil { activity.isFinishing }
        // The screen gives up on exactly the third failure, which refreshAttempts counts.
        assertEquals(3, activity.refreshAttempts.element)
    }

    @Test
    fun homeShowsOneRowPerCategoryAndTheWatchingRowFirst() {
        logIn(backend)
        val ana = prefs.getString("email", "")!!
        val token = prefs.getString("token", "")!!
        // Records 120 s of watching for rio-sem-fim directly on the backend, so the home must add
        // the continue-watching row. The 204 status confirms the record was stored.
        java.net.URL("${backend.baseUrl}/profile-vod/$ana/1/vod/watching/rio-sem-fim?t=$token").openConnection()
            .let { it as java.net.HttpURLConnection }.run {
                requestMethod = "PUT"; doOutput = true; setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write("{\"time\":120}".toByteArray()) }; assertEquals(204, responseCode)
            }
        val activity = openVod()
        awaitUntil { rows(activity).size == 3 }
        assertEquals(listOf("Continuar assistindo", "Filmes", "Séries"), rows(activity).map { it.headerItem.name })
        assertEquals("rio-sem-fim", (rows(activity)[0].adapter.get(0) as VodDTO).name)
    }

    @Test
    fun failedLoadShowsTheErrorPanelAndReloadsAfterTheCountdown() {
        logIn(backend)
        // An expired token makes the home load fail.
        prefs.edit().putString("token", "expired").commit()
        val activity = openVod()
        val failed = home(activity)
        awaitUntil { failed.errorFrag.visibility == View.VISIBLE && failed.timeoutTextView.text == "5s" }
        // Five one-second steps run the countdown down from 5s. The reload then puts a new
        // fragment instance in the container.
        repeat(5) { idleFor(Duration.ofSeconds(1)) }
        assertNotSame(failed, home(activity))
    }

    @Test
    fun focusingACardPreviewsItsMetadata() {
        logIn(backend)
        val activity = openVod()
        val fragment = home(activity)
        awaitUntil { fragment.genre.text.isNotEmpty() }
        assertEquals("Rio Sem Fim", fragment.title.text.toString())
        assertEquals("2021", fragment.releaseYear.text.toString())
        val series = rows(activity)[1].adapter.get(0) as VodDTO
        // Calls the selection callback directly, as a focus change would, with the first series
        // from the second row.
        fragment.listFragment.itemSelectedAction!!(series)
        awaitUntil { fragment.title.text.toString() == "A Casa no Morro" }
        assertEquals("Drama", fragment.genre.text.toString())
    }

    @Test
    fun choosingACardOpensItsDetailPage() {
        logIn(backend)
        val activity = openVod()
        // Without a watch record, only the two category rows appear.
        awaitUntil { rows(activity).size == 2 }
        val row = rows(activity)[0]
        // Simulates a click by calling the listener with the row's first item; the view holder and
        // row-view arguments are null.
        home(activity).listFragment.onItemViewClickedListener.onItemClicked(null, row.adapter.get(0), null, row)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        val film = openDetail(started.getStringExtra("vodName")!!)
        assertEquals("Rio Sem Fim", film.title.text.toString())
        assertEquals(film.getString(R.string.play), film.playButton.text.toString())
    }

    @Test
    fun seriesPageListsTheEpisodesOfTheChosenSeason() {
        logIn(backend)
        val series = openDetail("casa-no-morro")
        // The series has two seasons: the first lists three episodes and the second lists two.
        assertEquals(2, series.spinner.adapter.count)
        val row = { (series.episodeFragment.rowsAdapter.get(0) as ListRow).adapter }
        assertEquals(3, row().size())
        series.spinner.setSelection(1)
        // Switching seasons and selecting an episode post work to the main looper, so the looper
        // is drained before each check.
        ShadowLooper.idleMainLooper()
        assertEquals(2, row().size())
        series.episodeFragment.itemSelectedAction!!(row().get(0))
        ShadowLooper.idleMainLooper()
        assertEquals("casa-no-morro-s2e1", series.selectedEpisodeName)
        assertEquals("A Casa no Morro · Retorno", series.title.text.toString())
    }

    @Test
    fun leftFromTheFirstCardReachesTheNavBarWhoseSearchOpensSearch() {
        logIn(backend)
        val activity = openVod()
        val container = activity.fragmentContainer
        // Waits until the rows exist and the card area holds focus, so that DPAD_LEFT starts from
        // the first card.
        awaitUntil { rows(activity).isNotEmpty() && container.hasFocus() }
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(activity.navBar.hasFocus() && activity.navExpanded)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(container.hasFocus() && !activity.navExpanded)
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        // Moves up at most twice, stopping once search is focused, so the test does not depend on
        // which nav item takes focus first.
        repeat(2) { if (!activity.btnSearch.hasFocus()) press(activity, KeyEvent.KEYCODE_DPAD_UP) }
        press(activity, KeyEvent.KEYCODE_ENTER)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SearchFragment)
    }

    private fun search(text: String): SearchFragment {
        val activity = openVod()
        // Sends only an ACTION_UP ENTER to the activity's key handler for the search button, which
        // opens SearchFragment.
        activity.onKey(activity.btnSearch, KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        fragment.searchInput.setText(text)
        return fragment
    }

    @Test
    fun searchListsResultsAfterAPauseAndOpensTheChosenOne() {
        logIn(backend)
        val fragment = search("morro")
        // At 999 ms after typing, nothing is listed yet; results appear only after the pause.
        idleFor(Duration.ofMillis(999))
        assertEquals(0, fragment.listFragment.rowAdapter!!.size())
        awaitUntil { fragment.listFragment.rowAdapter!!.size() == 1 }
        val item = fragment.listFragment.rowAdapter!!.get(0)
        fragment.listFragment.onItemViewClickedListener.onItemClicked(null, item, null, null)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals("casa-no-morro", started.getStringExtra("vodName"))
    }

    @Test
    fun searchWithFewerThanThreeCharactersOnlyShowsAHint() {
        logIn(backend)
        val fragment = search("mo")
        // After two seconds, only the hint shows and no results are listed.
        idleFor(Duration.ofSeconds(2))
        assertEquals(fragment.getString(R.string.message_not_enough_characters), fragment.messageText.text.toString())
        assertEquals(0, fragment.listFragment.rowAdapter!!.size())
    }

    @Test
    fun anAnswerForTextShortenedBelowThreeCharactersIsDropped() {
        logIn(backend)
        val fragment = search("morro")
        idleFor(Duration.ofMillis(1000))
        // The search for "morro" reaches the stand-in; its answer waits for the main looper, which
        // runs only after the text is shortened.
        val end = System.currentTimeMillis() + 10_000
        // Polls the backend's call log in real time for up to 10 s. The request runs off the main
        // looper, while its answer is held until the looper runs.
        while (backend.calls.none { it.endsWith(" GET /app/search/morro") }) {
            check(System.currentTimeMillis() < end) { "no search for morro" }
            Thread.sleep(20)
        }
        fragment.searchInput.setText("mo")
        // Once the lifecycle scope has no child jobs, the late answer for morro has been handled
        // and must have been discarded.
        awaitUntil { fragment.lifecycleScope.coroutineContext.job.children.none() }
        assertEquals(fragment.getString(R.string.message_not_enough_characters), fragment.messageText.text.toString())
        assertEquals(View.VISIBLE, fragment.messageText.visibility)
        assertEquals(0, fragment.listFragment.rowAdapter!!.size())
    }
}
