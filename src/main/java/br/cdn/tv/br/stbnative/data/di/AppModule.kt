/*
 * Builds the app's shared objects by hand: the Context, the default preferences and their editor,
 * Retrofit API interfaces, and the repositories that wrap them. Each provide call builds a new
 * Retrofit and OkHttpClient, so callers that want a single instance must keep the one they get.
 * The auth, password, DRM, VOD, EPG channel and category APIs go through retrofitAtStoredBaseUrl,
 * which reads the stored base URL again on every request. The channel client and the providers API
 * use retrofit() with a URL fixed when they are created.
 */
package br.cdn.tv.br.stbnative.data.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.channel.ChannelClient
import br.cdn.tv.br.stbnative.data.remote.AuthApi
import br.cdn.tv.br.stbnative.data.remote.CategoryApi
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.data.remote.DRMApi
import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import br.cdn.tv.br.stbnative.data.remote.ProvidersApi
import br.cdn.tv.br.stbnative.data.remote.VodApi
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import br.cdn.tv.br.stbnative.data.repositories.CategoryRepository
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository
import br.cdn.tv.br.stbnative.data.repositories.DRMRepository
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository
import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.ResourceProvider
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application bindings the AppModule_*Factory classes call. A plain object: no annotation
 * processing runs, the factories and ModuleProvider are the graph.
 */
object AppModule {

    /**
     * The Application is returned as the Context, so every object built from it lives as long as
     * the app.
     */
    fun provideContext(application: Application): Context = application

    /**
     * These are the default preferences that provideBaseUrl and Config read the stored base URL
     * from.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Changes made through this editor persist only after apply or commit is called on it.
     */
    fun provideSharedPreferencesEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    /** The stored "baseUrl" (chosen provider) or the bundled configuration's base URL. */
    fun provideBaseUrl(sharedPreferences: SharedPreferences, context: Context): String =
        Config(context, sharedPreferences).get(PropertiesEnum.BASE_URL)

    /**
     * BASIC logs the request and response lines only, without headers or bodies; retrofit() makes
     * a new one for each client.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    fun provideResourceProvider(context: Context): ResourceProvider = ResourceProvider(context)

    /**
     * Requests are rewritten to whichever base URL is stored when the call runs, not the one
     * stored when this API was built.
     */
    fun provideAuthApi(sharedPreferences: SharedPreferences, context: Context): AuthApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(AuthApi::class.java)

    fun providePasswordApi(sharedPreferences: SharedPreferences, context: Context): PasswordApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(PasswordApi::class.java)

    fun provideDRMApi(sharedPreferences: SharedPreferences, context: Context): DRMApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(DRMApi::class.java)

    fun provideVodApi(sharedPreferences: SharedPreferences, context: Context): VodApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(VodApi::class.java)

    /**
     * Unlike the APIs built by retrofitAtStoredBaseUrl, this client keeps the base URL read at
     * creation, so a later provider change does not reach it.
     */
    fun provideChannelClient(sharedPreferences: SharedPreferences, context: Context): ChannelClient =
        retrofit(provideBaseUrl(sharedPreferences, context)).create(ChannelClient::class.java)

    /** The provider list has its own address, `application.providers`; its path is relative. */
    fun provideProvidersApi(sharedPreferences: SharedPreferences, context: Context): ProvidersApi =
        retrofit(Config(context, sharedPreferences).get(PropertiesEnum.PROVIDERS)).create(ProvidersApi::class.java)

    fun provideChannelApiEpg(sharedPreferences: SharedPreferences, context: Context): ChannelApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(ChannelApi::class.java)

    fun provideCategoryApi(sharedPreferences: SharedPreferences, context: Context): CategoryApi =
        retrofitAtStoredBaseUrl(sharedPreferences, context).create(CategoryApi::class.java)

    /**
     * The repositories below only wrap the API passed in; a new API is needed to get a new
     * Retrofit.
     */
    fun provideAuthRepository(api: AuthApi): AuthRepository = AuthRepository(api)

    fun providePasswordRepository(passwordApi: PasswordApi): PasswordRepository = PasswordRepository(passwordApi)

    fun provideDRMRepository(drmApi: DRMApi): DRMRepository = DRMRepository(drmApi)

    fun provideProviderRepository(providersApi: ProvidersApi): ProviderRepository = ProviderRepository(providersApi)

    fun provideChannelRepository(channelApi: ChannelApi): ChannelRepository = ChannelRepository(channelApi)

    fun provideCategoryRepository(categoryApi: CategoryApi): CategoryRepository = CategoryRepository(categoryApi)

    /**
     * Retrofit at the stored base URL whose calls go to the base URL stored at call time, so an API
     * built before a provider pick reaches the picked provider.
     */
    private fun retrofitAtStoredBaseUrl(sharedPreferences: SharedPreferences, context: Context): Retrofit =
        retrofit(provideBaseUrl(sharedPreferences, context), Interceptor { chain ->
            val base = provideBaseUrl(sharedPreferences, context).toHttpUrl()
            // Only scheme, host and port come from the stored URL, and the request's own path and
            // query stay unchanged. For example, a call built for host A at path /p goes to host B
            // at path /p once B is stored.
            val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            // Only the URL is replaced; the method, headers and body of the original request are
            // carried over.
            chain.proceed(chain.request().newBuilder().url(url).build())
        })

    /** Retrofit with Gson and the logging client, at the given base URL; the services use it too. */
    fun retrofit(baseUrl: String, interceptor: Interceptor? = null): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().apply { interceptor?.let(::addInterceptor) }
            .addInterceptor(provideLoggingInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
