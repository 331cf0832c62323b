/*
 * Checks the e-mail confirmation screen against a stub backend started for each test instance.
 * Construction points the app's baseUrl at that backend, logs in over plain HTTP for a token and
 * stores the e-mail as unvalidated. The test types into the Compose text field and clicks the
 * button through semantics actions, polls with waitFor and reads the validated_email flag from the
 * backend over HTTP. root, nodes and text find the Compose view under the decor view, flatten its
 * semantics tree and gather a node's shown and edited text.
 */
package br.cdn.tv.br.stbnative.compose.confirmEmail

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.R
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.StubBackend
import java.net.HttpURLConnection
import java.net.URL

/** The e-mail confirmation screen, driven through its Compose semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class EmailConfirmJobsTest {
    private val pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * The baseUrl is written before any activity is built, so the screen calls this backend.
     */
    private val backend = StubBackend.start().also { pref.edit().putString("baseUrl", it.baseUrl).commit() }
    /**
     * Taken from the auth response by regex; the !! fails the test at construction if the response
     * has no token field.
     */
    private val token = Regex("\"token\":\"(\\w+)\"").find(
        call("POST", "/auth", """{"username":"bruno@example.com","password":"bruno-pass"}"""))!!.groupValues[1]

    init {
        // Stores the token and an unvalidated e-mail state before the activity reads them.
        pref.edit().putString("token", token).putString("validated_email", "false").commit()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Polls like the other job tests, but runs main-looper tasks one by one: once the text field
     * has focus its cursor blinks for ever, so the looper never goes idle.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Runs at most 50 queued tasks per round and skips the rest of the round once the
            // looper is idle.
            repeat(50) { if (!looper.isIdle) looper.runOneTask() }
            // A null or false result means not yet, and any other value is returned, so a probe
            // may yield a Boolean or the node it found.
            probe()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 15 s")
            Thread.sleep(20)
        }
    }

    /** One screen per run: Compose's main dispatcher keeps the first test's frame clock. */
    @Test
    fun badAddressIsRefusedThenAGoodOneIsSentAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(EmailConfirmActivity::class.java).setup().get()
        submit(activity.window.decorView, "bruno-at-example")
        val error = activity.getString(R.string.BAD_EMAIL_ERROR)
        // The bad address must show the BAD_EMAIL_ERROR text, keep the screen open and leave the
        // backend reporting the e-mail unvalidated.
        waitFor { nodes(root(activity.window.decorView)).any { n -> text(n).contains(error) } }
        assertFalse(activity.isFinishing)
        assertTrue(call("GET", "/self/accounts?t=$token").contains("\"validated_email\":false"))

        submit(activity.window.decorView, "bruno@example.com")
        // A valid address must reach the backend, which then reports validated_email true, and the
        // activity then finishes.
        waitFor { call("GET", "/self/accounts?t=$token").contains("\"validated_email\":true") }
        waitFor { activity.isFinishing }
    }

    private fun submit(decor: View, email: String) {
        // The text field is taken as the first node that supports SetText.
        val field = waitFor { nodes(root(decor)).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        // Waits until the new text appears in the semantics tree before going on.
        waitFor { nodes(root(decor)).any { text(it).contains(email) } }
        // Lay the field out with its new text before the click moves focus onto it.
        val view = root(decor).view
        view.forceLayout()
        view.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, decor.width, decor.height)
        // The button is the first clickable node that is not the text field.
        nodes(root(decor)).first { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Joins a node's Text and EditableText with ", "; a node with neither gives an empty string.
     */
    private fun text(n: SemanticsNode) = (n.config.getOrElse(SemanticsProperties.Text) { emptyList() } +
        listOfNotNull(n.config.getOrElseNullable(SemanticsProperties.EditableText) { null })).joinToString { it.text }

    /**
     * Depth-first search: a branch with no Compose view throws, runCatching skips it, and
     * firstNotNullOf throws when no child yields one.
     */
    private fun root(view: View): ViewRootForTest = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { i -> runCatching { root(view.getChildAt(i)) }.getOrNull() }
        else -> error("no Compose view")
    }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        // Pre-order walk: the node itself, then each child's subtree in order.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Sends the body as JSON when given and returns the response text; HttpURLConnection throws
     * from inputStream on an error status.
     */
    private fun call(method: String, path: String, body: String? = null): String {
        val conn = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return conn.inputStream.reader().readText()
    }
}
