/*
 * Base class for the live TV tests. Before each test it starts the stub backend at the app's
 * bundled port and stores a logged-in session, and after each test it stops the backend.
 * Subclasses call start() to build MainActivity and wait for its PlayerFragment to hold a media
 * item. They then poll with until() and read the stream URI with uri().
 */
package br.cdn.tv.br.stbnative.channel

import android.view.KeyEvent
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.auth.LoginJobsTest
import br.cdn.tv.br.stbnative.channel.epg.EpgFragment
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.utils.BootReceiver
import br.cdn.tv.br.stbnative.vod.logIn
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.StubBackend
import java.util.concurrent.TimeUnit

/** Logged in through a stored session from the stand-in; starts MainActivity up to a playing channel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
abstract class LiveTvSession {
    lateinit var backend: StubBackend
    /**
     * A getter, so each use fetches the default preferences of the current test's application.
     */
    val pref get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** Stores what a login leaves (e-mail, name, session), as on a device that logged in before. */
    @Before fun login() {
        backend = LoginJobsTest.atBundledPort()
        logIn(backend)
    }

    @After fun stop() = backend.stop()

    /**
     * Each round advances the main looper by 100 ms and sleeps 20 ms of real time so work on other
     * threads can finish. After 30 s of wall time it throws an IllegalStateException naming what.
     */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    fun start(): Pair<MainActivity, PlayerFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The player fragment appears only after startup work, so it is awaited before the cast.
        until("player") { activity.supportFragmentManager.findFragmentById(R.id.player) is PlayerFragment }
        val player = activity.supportFragmentManager.findFragmentById(R.id.player) as PlayerFragment
        // A media item means a channel URL has reached ExoPlayer; actual playback is not awaited.
        until("stream") { player.exoPlayer?.currentMediaItem != null }
        return activity to player
    }

    /**
     * Throws on any missing player, media item or local configuration, so it is meant for use
     * after start().
     */
    fun uri(player: PlayerFragment) = player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString()

}
