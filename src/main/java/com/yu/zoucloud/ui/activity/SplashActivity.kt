package com.yu.zoucloud.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.R

import app.listeners.StringDecoder

class SplashActivity : AppCompatActivity() {

    fun navigateNext() {
        val sp = getSharedPreferences(StringDecoder.decodeString(""), MODE_PRIVATE)
        val saved = sp.getString(StringDecoder.decodeString(""), null)
        if (saved.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            navigateNext()
            return
        }
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        controller?.isAppearanceLightStatusBars = true
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        setContentView(R.layout.activity_splash)
        navigateNext()
    }
}
