/*
 * Builds Retrofit instances and typed API services for a host and an optional port. Each call
 * creates a fresh OkHttp client that logs full request and response bodies and applies a 10-second
 * connect, read and write timeout. getApiService differs from getRetrofit in using a Gson instance
 * with DateTypeAdapter registered, so Date fields follow that adapter's pattern, while getRetrofit
 * uses Gson's default handling.
 */
package com.norretix.waitcall.util

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

class HttpHelper {

    companion object {
        private const val HTTP_TIME_OUT = 10L

        private fun getOkHttpClient(): OkHttpClient {
            val logging = HttpLoggingInterceptor()
            // BODY level logs the headers and bodies of every request and response.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

            val okHttpClient = OkHttpClient()
                .newBuilder()
                .addInterceptor(logging)
                .connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .build()

            return okHttpClient
        }

        // Prepends "http://" when no scheme is given and appends the port if one is set
        private fun makeUrl(url: String, port: String): String {
            var resultUrl = url
            if (!resultUrl.contains("://"))
                resultUrl = "http://$url"

            return if (port != "")
                "$resultUrl:$port"
            else
                resultUrl
        }

        fun getRetrofit(baseUrl: String, port: String = ""): Retrofit {
            val retrofit: Retrofit = Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(makeUrl(baseUrl, port))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            return retrofit
        }

        const val ERROR_CODE_TIMEOUT = 98
        const val ERROR_CODE_COMMON = 99

        /**
         * Returns an implementation of the given Retrofit interface, bound to the URL built from
         * baseUrl and port.
         */
        fun <T>getApiService(baseUrl: String, port: String, service: Class<T>): T {
            val gson = GsonBuilder()
                    .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                    .create()
            val retrofit = Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(makeUrl(baseUrl, port))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()

            return retrofit.create(service)
        }
    }
}
