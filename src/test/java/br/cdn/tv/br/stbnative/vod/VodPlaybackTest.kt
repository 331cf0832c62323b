/*
 * Tests PlaybackActivity, plus the playing and buying paths of DetailActivity, against a
 * StubBackend that each test starts. The play helpers build the player from an intent carrying
 * vodName, title and an optional currentTime, and ready waits for ExoPlayer to reach STATE_READY.
 * Most tests then check the media item's URI, which carries the access token, or the backend's
 * recorded calls and state. Timed behaviour, such as watch-time reports, token renewal, the
 * next-episode countdown and purchase polling, is advanced with idleFor.
 */
package br.cdn.tv.br.stbnative.vod

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.compose.confirmEmail.EmailConfirmActivity
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.StubBackend
import java.net.URL
import java.time.Duration

/** The VOD player, resume, next episode, token renewal, purchase and DRM licence. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class VodPlaybackTest {
    private val backend = StubBackend.start()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private val ana = "ana@example.com"

    @After
    fun stop() = backend.stop()

    private fun play(intent: Intent): PlaybackActivity =
        Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()

    /**
     * currentTime is passed as a string of seconds, such as 120.5, and is left out entirely when
     * null.
     */
    private fun play(name: String, currentTime: String? = null) = play(
        Intent(RuntimeEnvironment.getApplication(), PlaybackActivity::class.java)
            .putExtra("vodName", name).putExtra("title", name).apply { currentTime?.let { putExtra("currentTime", it) } })

    private fun ready(player: PlaybackActivity) = awaitUntil { player.exoPlayer.playbackState == Player.STATE_READY }

    /**
     * Gives the literal string "null" when no media item is loaded, so contains and endsWith
     * checks fail instead of throwing.
     */
    private fun uri(player: PlaybackActivity) = player.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString()

    private fun detail(name: String): DetailActivity {
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("vodName", name)).setup().get()
        // Waits for both the button label and the genre, so the page has its metadata as well as
        // its play or buy state.
        awaitUntil { activity.playButton.text.isNotEmpty() && activity.genre.text.isNotEmpty() }
        return activity
    }

    /**
     * Sends a key down and a key up to the view itself, as a remote would.
     */
    private fun press(view: View, key: Int = KeyEvent.KEYCODE_ENTER) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /** Seeks near the end and runs the 1 s ticker until the next-episode card shows. */
    private fun reachTheEnd(player: PlaybackActivity) {
        // Seeks to 20 s before the end. Stepping in 500 ms lets the 1 s ticker run until the card
        // appears.
        player.exoPlayer.seekTo(player.exoPlayer.duration - 20_000)
        awaitUntil {
            idleFor(Duration.ofMillis(500))
            player.cardCountdown.visibility == View.VISIBLE
        }
    }

    @Test
    fun playFromTheDetailPageStartsTheStreamWithTheToken() {
        logIn(backend)
        val film = detail("rio-sem-fim")
        press(film.playButton)
        val started = shadowOf(film).nextStartedActivity
        assertEquals("rio-sem-fim", started.getStringExtra("vodName"))
        val player = play(started)
        ready(player)
        assertEquals("Rio Sem Fim", player.title.text.toString())
        // The stream URL is built from the base URL, the vod name (used twice) and the current
        // token from preferences.
        assertEquals("${backend.baseUrl}/media/v/rio-sem-fim/a/playlist.m3u8?vod=rio-sem-fim&t=${prefs.getString("token", "")}", uri(player))
    }

    @Test
    fun resumesAtTheSavedSecondAndSendsTheWatchTime() {
        val token = logIn(backend)
        val player = play("rio-sem-fim", "120.5")
        ready(player)
        assertTrue(player.exoPlayer.currentPosition >= 120_000)
        // Twenty seconds of playback give the player time to report its position. The test then
        // reads watching_time from the metadata endpoint until it is at least 120.
        idleFor(Duration.ofSeconds(20))
        awaitUntil {
            val info = URL("${backend.baseUrl}/app/metadata/$ana/1/rio-sem-fim?t=$token").readText()
            Regex("\"watching_time\":\"(\\d+)\"").find(info)!!.groupValues[1].toInt() >= 120
        }
    }

    @Test
    fun controlsPauseSeekHideAndListTheRenditions() {
        logIn(backend)
        val player = play("rio-sem-fim")
        ready(player)
        press(player.playPause)
        assertFalse(player.exoPlayer.playWhenReady)
        press(player.playPause)
        assertTrue(player.exoPlayer.playWhenReady)

        awaitUntil { player.exoPlayer.isPlaying }
        idleFor(Duration.ofSeconds(1))
        val before = player.exoPlayer.currentPosition
        player.seekbar.requestFocus()
        player.seekbar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idleFor(Duration.ofSeconds(1))
        // One DPAD_RIGHT on the seekbar jumps about ten seconds; the range allows for playback
        // during the one-second idle.
        assertTrue(player.exoPlayer.currentPosition - before in 9_000..12_500)

        idleFor(Duration.ofSeconds(7))
        // After seven more idle seconds, the header area hides.
        assertEquals(View.GONE, player.headerArea.visibility)

        assertEquals(1, player.audioList.childCount)
        assertEquals(2, player.subtitleList.childCount)
        // The stream lists one audio track and two subtitle tracks, and the Spanish subtitle is
        // found by its label.
        val spanish = (0 until 2).map { player.subtitleList.getChildAt(it) as TextView }.first { it.text.contains("es", true) || it.text.contains("Espa") }
        press(spanish)
        val parameters = player.trackSelector.parameters
        // Choosing a subtitle enables renderer 2 and makes its language the preferred text
        // language.
        assertFalse(parameters.getRendererDisabled(2))
        assertEquals("es", parameters.preferredTextLanguages[0])

        // The dub's label went through the same conversion as the subtitles' ("Português").
        press(player.audioList.getChildAt(0))
        assertEquals(listOf("pt"), player.exoPlayer.trackSelector!!.parameters.preferredAudioLanguages)
    }

    @Test
    fun anUnboughtFilmOrSeriesDoesNotPlayUntilBoughtAndRetried() {
        logIn(backend)
        // One film and one series episode. The series is bought by its title, while the player is
        // opened on an episode name.
        for ((title, name) in listOf("ultimo-trem" to "ultimo-trem", "cozinha-rapida" to "cozinha-rapida-s1e1")) {
            val player = play(name)
            awaitUntil { player.errorArea.visibility == View.VISIBLE }
            assertTrue(player.exoPlayer.playbackState != Player.STATE_READY)
            backend.markBought(ana, title)
            // Retrying after the title is marked bought must load and play, with the error area
            // hidden again.
            press(player.btnRetry)
            ready(player)
            assertEquals(View.GONE, player.errorArea.visibility)
        }
    }

    @Test
    fun theCountdownCardPlaysTheNextEpisode() {
        logIn(backend)
        val player = play("casa-no-morro-s1e1")
        ready(player)
        reachTheEnd(player)
        // The countdown card runs ten more seconds before switching to the next episode.
        idleFor(Duration.ofSeconds(10))
        awaitUntil { uri(player).contains("/media/v/casa-no-morro-s1e2/") }
        assertEquals("Vizinhos", player.title.text.toString())
    }

    @Test
    fun afterASeasonsLastEpisodeComesTheFirstOfTheNextSeason() {
        logIn(backend)
        val player = play("casa-no-morro-s1e3")
        awaitUntil { player.viewModel.vod.value != null }
        // The item after s1e3 is the first episode of season 2, and it is known without playing to
        // the end.
        assertEquals("casa-no-morro-s2e1", player.viewModel.vod.value!!.name)
    }

    @Test
    fun afterTheLastEpisodeThePlayerFinishes() {
        logIn(backend)
        val player = play("casa-no-morro-s2e2")
        ready(player)
        reachTheEnd(player)
        // With no following episode, the view model holds null, and the activity finishes once the
        // countdown ends.
        assertNull(player.viewModel.vod.value)
        idleFor(Duration.ofSeconds(10))
        awaitUntil { player.isFinishing }
    }

    @Test
    fun tokenRenewalReloadsThePlaylistWithTheNewToken() {
        val first = logIn(backend)
        val player = play("rio-sem-fim")
        // The player renews the token as it starts, so the URI must carry the renewed token rather
        // than the login one.
        awaitUntil { !uri(player).endsWith("t=$first") && uri(player).endsWith("t=${prefs.getString("token", "")}") }
        ready(player)
        val second = player.token
        // A quarter of the 3600 s lifetime brings the next renewal, after which the playlist
        // reloads with the new token.
        idleFor(Duration.ofSeconds(3600 / 4))
        awaitUntil { player.token != second && uri(player).endsWith("t=${player.token}") }
        ready(player)
    }

    @Test
    fun aRenewalSlowerThanTheStreamStartsNoOtherUntilItAnswers() {
        val first = logIn(backend)
        // Delays the backend's renewal answer by 3 s, so the stream is ready before the renewal
        // completes.
        backend.renewDelayMillis = 3000
        val player = play("rio-sem-fim")
        ready(player)
        awaitUntil { !uri(player).endsWith("t=$first") && uri(player).endsWith("t=${player.token}") }
        // The login and its renewal, then the player's renewals at its start and at its first READY.
        assertTrue(backend.calls.count { it.endsWith("POST /auth") } <= 4)
        assertFalse(player.isFinishing)
    }

    @Test
    fun buyingSendsThePurchaseEmailAndPollsUntilBought() {
        logIn(backend)
        val film = detail("ultimo-trem")
        awaitUntil { film.playButton.text.startsWith(film.getString(R.string.buy)) }
        press(film.playButton)
        // Buying starts no activity; instead it shows a dialog while the purchase is pending.
        assertNull(shadowOf(film).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitUntil { backend.purchaseRequests == listOf("$ana/ultimo-trem") }
        // Five more seconds of polling leave the dialog up while the film is still unbought.
        idleFor(Duration.ofSeconds(5))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        backend.markBought(ana, "ultimo-trem")
        // Each one-second step lets the poll run again, until the dialog closes and the button
        // reads play.
        awaitUntil { idleFor(Duration.ofSeconds(1)); !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(film.getString(R.string.play), film.playButton.text.toString())
    }

    @Test
    fun anUnvalidatedEmailOpensTheEmailScreenInsteadOfBuying() {
        logIn(backend)
        // An unvalidated email sends the buy button to EmailConfirmActivity, and no purchase
        // request is made.
        prefs.edit().putString("validated_email", "false").commit()
        val film = detail("ultimo-trem")
        press(film.playButton)
        assertEquals(EmailConfirmActivity::class.java.name, shadowOf(film).nextStartedActivity.component!!.className)
        assertTrue(backend.purchaseRequests.isEmpty())
    }

    @Test
    fun thePlayerStoresTheDrmLicence() {
        logIn(backend)
        play("rio-sem-fim")
        // The stored licence URL is the backend's DRM licence path.
        awaitUntil { prefs.getString("DRM_LICENSE", null) == "${backend.baseUrl}/drm/widevine/license" }
    }

    @Test
    fun aFailedTokenRenewalEndsThePlayer() {
        logIn(backend)
        // With a refused refresh token, the player's renewal fails, and the activity finishes.
        prefs.edit().putString("rtoken", "revoked").commit()
        val player = play("rio-sem-fim")
        awaitUntil { player.isFinishing }
    }
}
