package com.selravik.dostavka.kids.network

import com.selravik.dostavka.kids.model.ApiResult
import com.selravik.dostavka.kids.model.KidInfo
import com.selravik.dostavka.kids.model.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PortalApi {
    @POST("api/login")
    suspend fun login(@Body body: Map<String, String>): Response<LoginResponse>

    @GET("api/kids")
    suspend fun kids(): Response<List<KidInfo>>

    @POST("api/kids/bind")
    suspend fun bindKid(@Body body: Map<String, String>): Response<ApiResult>

    @POST("api/fcm")
    suspend fun registerFcm(@Body body: Map<String, String>): Response<ApiResult>
}
