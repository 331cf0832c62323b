package br.cdn.tv.br.stbnative

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import stub.StubBackend
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not part of the test run): starts the backend stand-in on the port
 * configuration.properties names (47443, on this machine), then the manifest's launcher activity
 * under Robolectric, as the launcher would, lets it settle and saves a PNG of its window to
 * target/. Run with `mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        // The port is fixed because the bundled configuration names it. If another run holds the
        // port, this start fails.
        val backend = StubBackend.start(47443)
        val app = RuntimeEnvironment.getApplication()
        // The activity is resolved from the manifest, so changing the launcher activity needs no
        // edit here.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // 20 × 250 ms gives 5 s of main-looper time for start-up work to land before the window is
        // drawn.
        repeat(20) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }

        val root = activity.window.decorView
        // The size comes from the @Config qualifiers. NATIVE graphics mode makes draw produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        backend.stop()
    }
}
