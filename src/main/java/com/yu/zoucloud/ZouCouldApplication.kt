package com.yu.zoucloud

import android.app.Application
import android.content.Context

class ZouCouldApplication : Application() {

    lateinit var appContainer: AppContainer
    override fun onCreate() {
        super.onCreate()
        context = this
        appContainer = AppContainerImpl()
    }
    companion object {
        lateinit var context: Context
        /**
         * The trailing slash lets Retrofit resolve relative paths such as mlogin.php.
         */
        const val HOST = "https://up.woozooo.com/"
    }
}
