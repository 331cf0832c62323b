/*
 * Application class that owns the app-wide dependency-injection component. generatedComponent
 * hands out the component kept by the ApplicationComponentManager, and onCreate builds that
 * component, cast to AppInjector, before the framework's own onCreate runs.
 */
package br.cdn.tv.br.stbnative.presentation

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import components.ComponentFactory
import dagger.hilt.internal.GeneratedComponentManager
import app.detail.tasks.AppInjector

class BaseApplication : Application(), GeneratedComponentManager<Any> {
    private val componentManager = ApplicationComponentManager(ComponentFactory(this, 4))
    /**
     * Set before the component is built, so a second onCreate call on the same instance skips
     * building it.
     */
    private var componentInjected: Boolean = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!componentInjected) {
            componentInjected = true
            // Builds the application component once before startup continues
            componentManager.generatedComponent() as AppInjector
        }
        super.onCreate()
    }
}
