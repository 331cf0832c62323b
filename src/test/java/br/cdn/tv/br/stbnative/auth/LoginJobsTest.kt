/*
 * Drives MainActivity under Robolectric against a StubBackend through login, logout, provider
 * choice and token renewal, reading the results from the default shared preferences, the fragment
 * manager and the backend's call log. Each test gets its own backend, whose base URL goes into the
 * baseUrl pref, unless it restarts one on the bundled port. Waiting is done by waitFor and
 * waitForPlayer, which advance the main looper in 100 ms steps; key presses go through the shared
 * press helper, so focus moves as it would with a remote.
 */
package br.cdn.tv.br.stbnative.auth

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelFragment
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.press
import br.cdn.tv.br.stbnative.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.channel.NoChannel
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.StubBackend
import java.util.concurrent.TimeUnit

/** First login, provider choice and the silent re-login on start, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class LoginJobsTest {
    /**
     * The same preferences the app reads, so the tests seed them before start and check the stored
     * session afterwards.
     */
    private val pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * JUnit creates a new instance for each test method, so each test starts its own backend;
     * commit writes baseUrl synchronously, before any activity can read it.
     */
    private var backend = StubBackend.start().also { pref.edit().putString("baseUrl", it.baseUrl).commit() }

    @After
    fun stop() = backend.stop()

    /**
     * Set by the fragment callback in start; players counts every PlayerFragment attached to
     * R.id.player, so a second player shows up as 2.
     */
    private var player: PlayerFragment? = null
    private var players = 0

    /** Records the PlayerFragments the app attaches to R.id.player. */
    private fun start(): MainActivity {
        // Only create() runs before the callbacks are registered, so they see the fragments
        // attached during start, resume and visible; true also reports fragments of child fragment
        // managers.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is PlayerFragment && f.id == R.id.player) { player = f; players++ }
            }
        }, true)
        return controller.start().resume().visible().get()
    }

    /** Waits until the app hands over to PlayerFragment and the player's view is up. */
    private fun waitForPlayer() {
        // The deadline is on the real clock while the looper runs on Robolectric's clock, so each
        // round idles 100 ms of looper time and sleeps 50 ms so other threads can answer.
        val end = System.currentTimeMillis() + 15_000
        // Both parts are needed: the fragment is recorded at pre-attach, well before its view
        // exists.
        while (player == null || player!!.view == null) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (System.currentTimeMillis() > end) throw AssertionError("no PlayerFragment in R.id.player")
            Thread.sleep(50)
        }
    }

    @Test
    fun firstStartLoginSavesTheSessionAndShowsThePlayer() {
        val activity = start()
        val login = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        logIn(login, "ana@example.com", "ana-pass")
        waitForPlayer()
        assertEquals("Ana Souza", pref.getString("userName", null))
        assertEquals("ana@example.com", pref.getString("email", null))
        // validated_email is kept as the text "true", not as a boolean.
        assertEquals("true", pref.getString("validated_email", null))
        assertTrue(pref.getString("rtoken", "")!!.isNotEmpty() && pref.getString("token", "")!!.isNotEmpty())
        assertTrue(pref.getString("userData", "")!!.contains("\"token\""))

        // Only the player is left: the menu is reached by D-pad, and a channel picked, ENTER,
        // ENTER, BACK neither logs in again nor builds a second player.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginFragment })
        // From the player, ENTER followed by three UP presses must leave focus on startButton.
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.startButton.isFocused)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BACK)
        assertEquals(1, players)
    }

    @Test
    fun aLoginWithNoChannelsShowsItsScreenWhoseLogoutLeadsToAnotherLogin() {
        // Bruno's account holds no package here, so his login finds no channel. The logout clears
        // every pref, so the next login goes to the bundled base URL.
        backend.stop()
        pref.edit().remove("baseUrl").commit()
        val data = java.io.File("target/no-channel-data.json")
        // The replace only works when data.json contains that exact text; otherwise the copy is
        // unchanged and the account still has its package.
        data.writeText(java.io.File("stubs/data.json").readText().replace("\"packages\": [\"basic\"]}", "\"packages\": []}"))
        // The property is cleared right after the backend starts, so backends started later use
        // the normal data again.
        System.setProperty("stub.data", data.path)
        backend = atBundledPort()
        System.clearProperty("stub.data")
        val activity = start()
        logIn(waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() },
            "bruno@example.com", "bruno-pass")
        val noChannel = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_no_channel) as? NoChannel }
        // A false or null probe counts as not yet, so this waits until that screen's login button
        // has focus.
        waitFor { noChannel.view?.findViewById<View>(R.id.login)?.isFocused }
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginFragment })

        // ENTER on the focused login button logs out; the cleared rtoken below shows that the
        // logout ran.
        press(activity, KeyEvent.KEYCODE_ENTER)
        val login = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        assertEquals("", pref.getString("rtoken", ""))
        logIn(login, "ana@example.com", "ana-pass")
        waitForPlayer()
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginFragment || it is NoChannel })
        press(activity, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.startButton.isFocused)
    }

    @Test
    fun wrongPasswordShowsIncorrectUser() {
        // This test needs no player tracking, so it builds the activity up to visible directly
        // instead of through start().
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        logIn(login, "ana@example.com", "wrong")
        waitFor { shown(activity.window.decorView, activity.getString(R.string.auth_incorrect_user)) }
        assertEquals("", pref.getString("rtoken", ""))
    }

    @Test
    fun providerPickBecomesTheBaseUrl() {
        // The provider list comes from the bundled application.providers address (port 47443).
        backend.stop()
        pref.edit().remove("baseUrl").commit()
        backend = atBundledPort()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // A session at the bundled address (localhost) first, left by BACK and "Sim" in the player.
        logIn(waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() },
            "ana@example.com", "ana-pass")
        // The player is checked in the container directly here, since the fragment callbacks of
        // start() are not registered.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.player) is PlayerFragment }
        press(activity, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER)
        val login = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        val providerView = login.requireView().findViewById<View>(R.id.providerView)
        waitFor { providerView.visibility == View.VISIBLE && login.requireView().findViewById<View>(R.id.loginButton).isShown }
        providerView.performClick()
        // Robolectric records the intent instead of starting the activity, so the test builds
        // SearchProvidersActivity from it below.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchProvidersActivity::class.java.name, request.intent.component!!.className)

        val search = Robolectric.buildActivity(SearchProvidersActivity::class.java, request.intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.providersList)
        waitFor { list.adapter?.itemCount == 2 }
        search.findViewById<EditText>(R.id.searchInput).setText("teste")
        waitFor { list.adapter?.itemCount == 1 }
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0); list.layout(0, 0, 960, 540)
        list.getChildAt(0).performClick()
        val result = shadowOf(search).resultIntent
        assertEquals("Provedor Teste - 127.0.0.1:47443", result.getStringExtra("provider"))

        // Pausing before receiveResult and resuming after it follows the order in which a real
        // activity gets a result back.
        controller.pause()
        val beforePick = backend.calls.size
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        controller.resume()
        // The chosen provider's host and port, with an https prefix, become the new baseUrl, while
        // configuration.properties in filesDir keeps the bundled base URL.
        assertEquals("https://127.0.0.1:47443", pref.getString("baseUrl", null))
        assertTrue(java.io.File(activity.filesDir, "configuration.properties").readText()
            .contains("application.base_url=https://localhost:47443"))
        // The pick brings up a new LoginFragment; the identity check makes sure it is not the
        // earlier instance.
        val again = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is LoginFragment && it !== login } }
        logIn(again as LoginFragment, "ana@example.com", "ana-pass")
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.player) is PlayerFragment }
        // Waits until channel loading has called both the categories and the guide endpoints, so
        // the check below has those calls to inspect.
        waitFor { backend.calls.any { it.endsWith(" GET /categories") } && backend.calls.any { it.endsWith("/guide") } }
        // After the pick every call but the provider list (its own address) reaches the provider.
        val later = backend.calls.drop(beforePick).filterNot { it.endsWith(" GET /providers") }
        // Each recorded call begins with the host and port it reached; the list itself is the
        // failure message.
        assertTrue(later.toString(), later.all { it.startsWith("127.0.0.1:47443 ") })
    }

    @Test
    fun startWithStoredRefreshTokenRenewsAndLoadsChannels() {
        // A real refresh token from the backend's /auth endpoint, so the app renews a session on
        // start without showing the login.
        pref.edit().putString("rtoken", refreshToken()).commit()
        val activity = start()
        waitForPlayer()
        assertTrue(pref.getString("userData", "")!!.contains("\"token\""))
        assertTrue(activity.channelViewModel.channelsState.value.isNotEmpty())
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginFragment })
    }

    @Test
    fun renewalFailureShowsChannelFragmentAfterUnexpectedErrorRetries() {
        // The stand-in is gone, so every renewal ends in "Ocorreu um erro inesperado!" and init() runs again.
        backend.stop()
        pref.edit().putString("rtoken", "old-refresh-token").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ChannelFragment>().firstOrNull() }
        // The test expects at least four retries recorded in retryCount by the time
        // ChannelFragment is shown.
        assertTrue(activity.retryCount >= 4)
    }

    @Test
    fun refusedRenewalShowsChannelFragmentWhoseRetryGoesBackToLogin() {
        // Unlike the test above, the backend is running and answers the renewal, yet the app still
        // ends on ChannelFragment, whose refresh button must lead back to the login.
        pref.edit().putString("rtoken", "revoked-refresh-token").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val channels = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ChannelFragment>().firstOrNull() }
        channels.requireView().findViewById<View>(R.id.btn_refresh).performClick()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
    }

    /**
     * Logs in over a plain HttpURLConnection, outside the app, and pulls rtoken out of the JSON
     * answer; the pattern accepts only word characters, and !! throws when no rtoken is found.
     */
    private fun refreshToken(): String {
        val body = """{"username":"ana@example.com","password":"ana-pass"}"""
        val conn = java.net.URL("${backend.baseUrl}/auth").openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toByteArray()) }
        return Regex("\"rtoken\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
    }

    /**
     * Waits until the login button is shown, then types both fields and clicks, which skips focus
     * and key handling.
     */
    private fun logIn(login: LoginFragment, email: String, password: String) {
        val root = login.requireView()
        waitFor { root.findViewById<View>(R.id.loginButton).isShown }
        root.findViewById<EditText>(R.id.emailInput).setText(email)
        root.findViewById<EditText>(R.id.passwordInput).setText(password)
        root.findViewById<View>(R.id.loginButton).performClick()
    }

    /**
     * Depth-first search for a TextView, including subclasses such as buttons and edit fields,
     * whose text equals the given string exactly.
     */
    private fun shown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    companion object {
        /** The stand-in on the bundled configuration's port; waits while another run holds it. */
        fun atBundledPort(): StubBackend {
            val end = System.currentTimeMillis() + 120_000
            while (true) {
                try {
                    return StubBackend.start(47443)
                } catch (e: java.net.BindException) {
                    if (System.currentTimeMillis() > end) throw e
                    Thread.sleep(500)
                }
            }
        }

        /**
         * Each round idles the main looper 100 ms, then asks probe; a null or false result means
         * not yet, and any other value, true included, is returned.
         */
        fun <T> waitFor(seconds: Int = 15, probe: () -> T?): T {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (true) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                probe()?.takeIf { it != false }?.let { return it }
                if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $seconds s")
                Thread.sleep(50)
            }
        }
    }
}
