/*
 * Checks that one dependency graph serves the application, MainActivity, its LoginFragment and the
 * channel view model. The SharedPreferences and channel repository taken from the application
 * component must be the very same instances, compared by identity, that the activity and fragment
 * received.
 */
package br.cdn.tv.br.stbnative.di

import app.detail.tasks.ApplicationComponent
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.auth.LoginFragment
import br.cdn.tv.br.stbnative.presentation.BaseApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class ObjectGraphTest {

    @Test
    fun applicationActivityFragmentAndViewModelComeFromOneGraph() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val component = app.generatedComponent() as ApplicationComponent
        val prefs = component.sharedPreferencesProvider.get()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains pending main-looper work so the login fragment is attached before the fragment
        // manager is searched for it.
        ShadowLooper.idleMainLooper()

        assertSame(prefs, activity.sharedPreferences)
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertSame(prefs, login.pref)
        assertSame(component.channelRepository.get(), activity.channelViewModel.repository)
    }
}
