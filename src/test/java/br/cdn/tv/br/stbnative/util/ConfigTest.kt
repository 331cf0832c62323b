/*
 * Checks that Config reads the bundled properties asset, and that a baseUrl stored in the given
 * SharedPreferences replaces only BASE_URL. Other keys, such as NO_LOGOUT, keep their asset
 * values.
 */
package br.cdn.tv.br.stbnative.util

import android.app.Application
import android.content.Context
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ConfigTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun readsTheBundledAssetAndLetsTheStoredBaseUrlOverrideOnlyTheBaseUrl() {
        val config = Config(context, prefs)
        assertEquals("https://localhost:47443", config.get(PropertiesEnum.BASE_URL))
        assertEquals("", config.get(PropertiesEnum.LASTCHAN))

        prefs.edit().putString("baseUrl", "http://localhost:1").commit()
        assertEquals("http://localhost:1", config.get(PropertiesEnum.BASE_URL))
        assertEquals("false", config.get(PropertiesEnum.NO_LOGOUT))
    }
}
