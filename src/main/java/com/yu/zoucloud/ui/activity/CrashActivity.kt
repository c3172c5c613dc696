/*
 * Shows crash text taken from the launching intent's string extra, and offers buttons to copy it
 * or restart. If the extra is missing, onCreate throws before any layout is set. The copy button
 * receives both the clipboard service and the text.
 */
package com.yu.zoucloud.ui.activity

import android.content.ClipboardManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.CrashBinding
import app.listeners2.CrashClickListener
import app.listeners.ActionClickListener
import app.listeners.StringDecoder

class CrashActivity : AppCompatActivity() {
    private companion object {
        const val DEFAULT_INDEX: Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exception = intent.getStringExtra(StringDecoder.decodeString("Bgse"))
            ?: throw RuntimeException(StringDecoder.decodeString("BgseEllDEltABgg="))
        val binding = CrashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.textView.text = exception
        val clipBoard = getSystemService(StringDecoder.decodeString("CQgQQlJfU0dR")) as ClipboardManager
        binding.copyButton.setOnClickListener(ActionClickListener(clipBoard, exception))
        // Both restart buttons use the same listener type and differ only in the index, 0 here and
        // 1 for the other button.
        binding.restartButton.setOnClickListener(CrashClickListener(this, DEFAULT_INDEX))
        binding.restartWithNoSettingsButton.setOnClickListener(CrashClickListener(this, 1))
    }
}
