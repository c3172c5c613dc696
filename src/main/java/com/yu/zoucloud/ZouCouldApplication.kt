package com.yu.zoucloud

import android.app.Application
import android.content.Context
import app.listeners.LazyRepositoryProvider
import app.listeners.RepositoryProvider

class ZouCouldApplication : Application() {

    lateinit var appContainer: RepositoryProvider
    override fun onCreate() {
        super.onCreate()
        context = this
        appContainer = LazyRepositoryProvider()
    }
    companion object {
        lateinit var context: Context
        /**
         * The trailing slash lets Retrofit resolve relative paths such as mlogin.php.
         */
        @JvmField
        val HOST = host("https://up.woozooo.com/")

        /**
         * A host that the code writes out. The system property "zoucloud.server" (a base URL such
         * as a local stand-in server's) puts every host under that base, by its name; without it
         * the given host stays.
         */
        @JvmStatic
        fun host(url: String): String =
            System.getProperty("zoucloud.server")?.let { it + url.substringAfter("://") } ?: url
    }
}
