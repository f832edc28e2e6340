/*
 * Tells Dagger how to build the network stack: an OkHttp client with request logging, a Retrofit
 * instance that produces RxJava Singles, the NetworkService proxy, and an Interactor wrapping it.
 * Each provider feeds the next, and Singleton scope gives one instance of each per component.
 */
package com.alnonia.oliveapp.di.network

import android.app.Application
import android.content.Context
import com.alnonia.oliveapp.data.interactor.Interactor
import com.alnonia.oliveapp.di.NullConverterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun providesContext(app: Application): Context {
        return app
    }

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {

        val myLogger = HttpLoggingInterceptor()
        // request bodies carry credentials, so only request lines and status codes are logged
        myLogger.setLevel(HttpLoggingInterceptor.Level.BASIC)

        val client = OkHttpClient.Builder()
            .addInterceptor(myLogger)
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("oliveapp.baseUrl", "https://www.service-host.example/api/"))
            .client(client)
            .addConverterFactory(NullConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideNetworkService(retrofit: Retrofit): NetworkService {

        return retrofit.create(NetworkService::class.java)
    }

    @Singleton
    @Provides
    fun provideInteractor(networkService: NetworkService): Interactor {
        return Interactor(networkService)
    }


}
