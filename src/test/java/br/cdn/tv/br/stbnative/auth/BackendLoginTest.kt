package br.cdn.tv.br.stbnative.auth

import android.app.Application
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.StubBackend

/**
 * The app's own Retrofit interfaces, over HTTPS under Robolectric, against the backend stand-in
 * (stubs/): login, wrong password, token renewal, and a bad token on an authorised endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendLoginTest {
    @Test
    fun loginRenewalAndTokenChecks() = runBlocking {
        val backend = StubBackend.start()
        try {
            val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl + "/").client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).build()
            val auth = retrofit.create(AuthClient::class.java)
            val accounts = retrofit.create(PasswordApi::class.java)

            val login = auth.authenticate(AuthDTO("ana@example.com", "ana-pass")).body()!!
            assertTrue(login.token.isNotEmpty() && login.rtoken.isNotEmpty() && login.lifetime > 0)
            assertEquals(401, auth.authenticate(AuthDTO("ana@example.com", "wrong")).code())

            val renewed = auth.refreshToken(AuthRenewDTO(login.rtoken)).body()!!
            assertNotEquals(login.token, renewed.token)
            assertEquals("ana@example.com", accounts.getPassword(renewed.token).email)

            val denied = runCatching { accounts.getPassword("not-a-token") }.exceptionOrNull()
            assertEquals(403, (denied as HttpException).code())
        } finally {
            backend.stop()
        }
    }
}
