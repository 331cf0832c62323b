/*
 * Drives the profile screen against a StubBackend that each test instance starts. The field
 * initialisers store the backend's address as baseUrl and log in over plain HTTP, and the init
 * block stores the returned token, rtoken and user name before any ProfileActivity is built. Each
 * test starts the activity, clicks through one feature, and then checks both the UI and the
 * server's state through call, so a change is proved to have reached the backend. The backend is
 * stopped after every test.
 */
package br.cdn.tv.br.stbnative.presentation.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.tvwidgets.LogoutDialogFragment
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.LoginJobsTest.Companion.waitFor
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment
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
import stub.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** The profile screen's name and logout, language, restrict access and About. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class ProfileJobsTest {
    private val pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * commit writes the address synchronously, so the app can read it when the activity starts.
     * JUnit builds a new instance, and so a new backend, for each test method.
     */
    private val backend = StubBackend.start().also { pref.edit().putString("baseUrl", it.baseUrl).commit() }
    /**
     * Logs in directly with the HTTP helper and keeps only the body; field then pulls token and
     * rtoken out of it.
     */
    private val login = call("POST", "/auth", """{"username":"ana@example.com","password":"ana-pass"}""").second
    private val token = field(login, "token")
    private val rtoken = field(login, "rtoken")

    init {
        pref.edit().putString("token", token).putString("rtoken", rtoken).putString("userName", "Ana Souza").commit()
    }

    @After
    fun stop() = backend.stop()

    private fun start() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

    @Test
    fun showsTheNameAndLogsOut() {
        val activity = start()
        waitFor { activity.findViewById<TextView>(R.id.userNameText)?.text?.toString() == "Ana Souza" }
        activity.findViewById<View>(R.id.logoutButton).performClick()
        val dialog = waitFor { activity.supportFragmentManager.findFragmentByTag("exitDialog") as? LogoutDialogFragment }
        waitFor { dialog.view }.findViewById<View>(R.id.btn_logout_confirm).performClick()
        val restart = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart after logout clears the task, so the profile screen is not left behind it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(null, pref.getString("rtoken", null))
        // Logout must also revoke the refresh token on the server: reusing it at /auth now gets
        // 403.
        assertEquals(403, call("POST", "/auth", """{"token":"$rtoken"}""").first)
    }

    @Test
    fun choosingSpanishStoresAndAppliesIt() {
        val activity = start()
        activity.findViewById<View>(R.id.btnLanguage).performClick()
        waitFor { activity.findViewById<View>(R.id.layoutEs) }.performClick()
        // Waits for both the stored language code and the languageChanged flag, then checks that
        // the JVM default locale was switched as well.
        waitFor { pref.getString("SELECTED_LANGUAGE", null) == "es" && pref.getBoolean("languageChanged", false) }
        assertEquals("es", Locale.getDefault().language)
    }

    @Test
    fun restrictAccessChangesTheAdultPassword() {
        val activity = start()
        activity.findViewById<View>(R.id.btnRestrictAccess).performClick()
        savePin(activity, "5678", "5678")
        waitFor { shown(activity.window.decorView, activity.getString(R.string.restrict_success)) }
        // Reads the account back from the server and compares its parpass field with the SHA-1 hex
        // of the new PIN.
        assertEquals(sha1("5678"), field(call("GET", "/self/accounts?t=$token").second, "parpass"))
    }

    @Test
    fun restrictAccessRefusesMismatchedPins() {
        val activity = start()
        activity.findViewById<View>(R.id.btnRestrictAccess).performClick()
        savePin(activity, "1111", "2222")
        waitFor { shown(activity.window.decorView, activity.getString(R.string.restrict_mismatch)) }
        // The stored hash is still that of 1234, so the mismatched pair never reached the backend.
        assertEquals(sha1("1234"), field(call("GET", "/self/accounts?t=$token").second, "parpass"))
    }

    @Test
    fun aboutShowsTheAppAndBackReturns() {
        val activity = start()
        activity.findViewById<View>(R.id.btnAbout).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_profile) is AboutFragment }
        assertEquals("STB Native", activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from About finishes the whole activity instead of returning to the profile
        // fragment.
        assertTrue(activity.isFinishing)
    }

    private fun savePin(activity: ProfileActivity, pin: String, again: String) {
        waitFor { activity.findViewById<EditText>(R.id.et_password) }.setText(pin)
        activity.findViewById<EditText>(R.id.et_confirm_password).setText(again)
        activity.findViewById<View>(R.id.btn_save_password).performClick()
    }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly. This lets the
     * success or mismatch message be found anywhere under the decor view.
     */
    private fun shown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    /** The stand-in keeps the adult PIN as SHA-1 hex, as the server does. */
    private fun sha1(pin: String) = java.security.MessageDigest.getInstance("SHA-1").digest(pin.toByteArray())
        .joinToString("") { "%02x".format(it) }

    /**
     * Pulls a string field out of raw JSON. Only word characters match, so the value must be
     * letters, digits or underscores, and a missing field throws from !!.
     */
    private fun field(json: String, name: String) = Regex("\"$name\":\"(\\w+)\"").find(json)!!.groupValues[1]

    /**
     * Makes one HTTP request to the backend and returns the status code together with the body
     * text.
     */
    private fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        val conn = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        // inputStream throws on status 400 and above, so error bodies are read from errorStream.
        // This lets the logout test see 403 without an exception.
        val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
        return conn.responseCode to stream.reader().readText()
    }
}
