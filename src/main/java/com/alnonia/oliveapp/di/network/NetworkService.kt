/*
 * Retrofit endpoint declarations, each returning an RxJava Single that emits the parsed response
 * or an error. The version and configuration calls use paths relative to the base URL, and the
 * configuration call posts the app URL as a form field.
 */
package com.alnonia.oliveapp.di.network

import com.alnonia.oliveapp.data.api.Authentication
import com.alnonia.oliveapp.data.api.ConfigurationResponse
import com.alnonia.oliveapp.data.api.VersionResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface NetworkService {

    @GET("version.php")
    fun fetchVersion(): Single<VersionResponse>

    @FormUrlEncoded
    @POST("network.php")
    fun fetchConfiguration(@Field("AppURL") url: String): Single<List<ConfigurationResponse>>

    @FormUrlEncoded
    @POST
    fun loginUser(@Url url: String,
                  @Field("AppUsername") username: String,
                  @Field("AppPassword") password: String,
                  @Field("device_token") deviceToken: String,
                  @Field("device_type") deviceType: String) : Single<List<Authentication>>

    @FormUrlEncoded
    @POST
    fun logoutUser(@Url url: String,
                   @Field("AppUsername") username: String,
                   @Field("AppPassword") password: String,
                   @Field("device_token") deviceToken: String,
                   @Field("device_type") deviceType: String) : Single<List<Authentication>>

}
