package com.selravik.dostavka.kids.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The portal's client; the setting "kids.portal" (a system property) overrides its address.
 * The session token, once set, goes with every request.
 */
object RetrofitClient {
    private var token: String? = null

    fun setToken(value: String?) {
        token = value
    }

    val api: PortalApi by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("kids.portal", "https://parent-portal.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PortalApi::class.java)
    }
}
