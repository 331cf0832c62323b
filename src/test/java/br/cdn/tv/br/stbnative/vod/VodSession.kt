/*
 * Test helpers that sign a user in through real HTTP calls to a StubBackend and drive
 * Robolectric's main looper. logIn runs first so that app code finds the stored session prefs.
 * awaitUntil or idleFor then let queued main-thread work run.
 */
package br.cdn.tv.br.stbnative.vod

import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.auth.AuthClient
import br.cdn.tv.br.stbnative.auth.AuthDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.StubBackend
import java.util.concurrent.TimeUnit

/** Logs in against the stand-in with a real POST /auth and writes the prefs LoginFragment writes. */
fun logIn(backend: StubBackend, email: String = "ana@example.com", password: String = "ana-pass") = runBlocking {
    val auth = Retrofit.Builder().baseUrl(backend.baseUrl + "/").client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create()).build().create(AuthClient::class.java)
    // Retrofit gives a null body on a non-2xx reply, so wrong credentials fail here with a
    // NullPointerException.
    val login = auth.authenticate(AuthDTO(email, password)).body()!!
    // The stored token is this renewed one, not the one from login.
    val renewed = auth.refreshToken(AuthRenewDTO(login.rtoken)).body()!!
    // commit() writes synchronously, so the prefs can be read as soon as logIn returns.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("baseUrl", backend.baseUrl).putString("rtoken", login.rtoken).putString("userName", login.name)
        .putString("email", login.email).putString("validated_email", login.validatedEmail.toString())
        .putString("userData", Gson().toJson(renewed)).putString("token", renewed.token).commit()
    renewed.token
}

/** Runs the main looper until [done] holds (at most 10 s). */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The sleep gives work on other threads, such as HTTP calls, time to finish.
        Thread.sleep(20)
    }
    // On timeout this throws IllegalStateException.
    check(done()) { "condition not reached in 10 s" }
}

/** Advances the main looper's clock by [d], running what falls due. */
fun idleFor(d: java.time.Duration) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(d)
