package com.yu.zoucloud

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import app.listeners.StringDecoder
import app.listeners.LazyRepositoryProvider
import app.listeners.RepositoryProvider
import com.yu.zoucloud.ui.activity.CrashActivity

class ZouCouldApplication : Application() {

    lateinit var appContainer: RepositoryProvider
    override fun onCreate() {
        super.onCreate()
        context = this
        appContainer = LazyRepositoryProvider()
        // An uncaught exception shows the crash screen with its stack trace, under the extra that
        // CrashActivity reads, and ends this process.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            startActivity(Intent(this, CrashActivity::class.java)
                .putExtra(StringDecoder.decodeString("Bgse"), e.stackTraceToString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            Process.killProcess(Process.myPid())
        }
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
