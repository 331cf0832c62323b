package br.cdn.tv.br.stbnative

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.TimeUnit

/**
 * Presses remote keys as a TV sends them: down and up through the focused window's ViewRootImpl
 * (a showing dialog's, else the activity's), touch mode off, so focus moves by the framework's own
 * focus search; then frames are drawn for half a second, which runs slides such as the drawer's.
 */
fun press(activity: Activity, vararg codes: Int) {
    // In touch mode the first D-pad key only leaves touch mode. With it off from the start, every
    // press moves focus.
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    // One canvas a window, made again only when a key goes to another window than the last one.
    var canvasOf: View? = null
    var canvas = Canvas()
    for (code in codes) for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
        // Looked up for each event, so a dialog opened by one key receives the next.
        val decor = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView
        val root = decor.parent
        // Key events go to the window with focus, so focus is given once when the window lacks it.
        if (!decor.hasWindowFocus()) Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        if (decor !== canvasOf) {
            canvasOf = decor
            // createBitmap rejects a zero size, which a window not yet laid out has.
            canvas = Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        }
        val now = SystemClock.uptimeMillis()
        // The DPAD source and virtual keyboard device make the event arrive the way a remote's
        // does.
        val event = KeyEvent(now, now, action, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD)
        // Reached by reflection so the event passes through ViewRootImpl's input stages like real
        // input.
        ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchInputEvent", ClassParameter.from(InputEvent::class.java, event))
        // 5 × 100 ms gives half a second for each down or up, with a frame drawn after each step
        // so frame-driven animations advance.
        repeat(5) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            decor.draw(canvas)
        }
    }
}
