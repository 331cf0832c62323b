/*
 * Tests the update check that runs when MainActivity starts. serve writes a copy of
 * stubs/data.json with a chosen updateVersion, points the new StubBackend at it through the
 * stub.data system property, and stores the backend's address as baseUrl. A newer version must
 * open UpdateFragment and queue one DownloadManager request whose progress shows as a percentage.
 * An equal version must fall through to login. The property and the backend are cleared after each
 * test.
 */
package br.cdn.tv.br.stbnative.update

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.provider.Settings
import android.widget.TextView
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.auth.LoginJobsTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import stub.StubBackend
import java.io.File

/** The update check that the app's start runs (update_xml=true), and the download. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class UpdateJobsTest {
    /**
     * Nullable because each test picks the served version before any backend exists; stop also
     * copes with a test that never started one.
     */
    private var backend: StubBackend? = null

    @After
    fun stop() {
        backend?.stop()
        System.clearProperty("stub.data")
    }

    /** The stand-in offering [version] of the app. */
    private fun serve(version: Int) {
        val data = File("target/update-data-$version.json")
        // Rewrites only the updateVersion number with a regex and keeps the rest of the bundled
        // data. Serving 11 leads to the update screen and serving 10 leads to login.
        data.writeText(File("stubs/data.json").readText().replace(Regex("\"updateVersion\": \\d+"), "\"updateVersion\": $version"))
        System.setProperty("stub.data", data.path)
        backend = StubBackend.start().also {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("baseUrl", it.baseUrl).commit()
        }
    }

    @Test
    fun newerVersionOpensUpdateAndDownloadsIt() {
        serve(11)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val update = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<UpdateFragment>().firstOrNull() }
        // Before the download, the update path opens the settings screen for installing apps from
        // unknown sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)

        waitFor { update.view }.findViewById<android.view.View>(R.id.btn_update).performClick()
        val downloads = Shadow.extract<ShadowDownloadManager>(activity.getSystemService(Context.DOWNLOAD_SERVICE))
        assertEquals(1, downloads.requestCount)
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(0))
        // Both the APK URL and the file name carry the served version number.
        assertEquals("${backend!!.baseUrl}/apks/app-stb-v11.apk", request.uri.toString())
        assertEquals("app-stb-v11.apk", request.destination.lastPathSegment)

        request.status = DownloadManager.STATUS_RUNNING
        request.totalSize = 200
        request.bytesSoFar = 50
        // The shadow lets the test fake progress: 50 of 200 bytes must appear as 25% in the
        // fragment.
        waitFor { update.requireView().findViewById<TextView>(R.id.tv_percentage).text.toString() == "25%" }

        // A download removed from the download service ends the polling.
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(request.id)
        // The fragment's polling coroutine must end, which leaves its lifecycle scope's job with
        // no children.
        waitFor { update.lifecycleScope.coroutineContext.job.children.none() }
    }

    @Test
    fun sameVersionGoesToLogin() {
        serve(10)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        // The update XML was still fetched, proving the check ran and found nothing newer.
        assertTrue(backend!!.calls.any { it.endsWith(" GET /apks/update-stb.xml") })
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<UpdateFragment>().size)
        // The missing permissions are asked for in one request, so none is dropped.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.INSTALL_PACKAGES),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
