package com.yu.zoucloud.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding
import com.yu.zoucloud.MainActivity
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.data.LoginFrom
import app.download.CipherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import app.listeners2.ClickHandler
import app.listeners2.LoginEditorActionListener
import com.yu.zoucloud.utils.showToast

class LoginActivity : AppCompatActivity() {

    lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = FormBinding.inflate(layoutInflater)
        StringDecoder.decodeString("")
        setContentView(binding.root)

        val sharedPreferences = getSharedPreferences(StringDecoder.decodeString(""), MODE_PRIVATE)
        val encryptedPassword = sharedPreferences.getString(StringDecoder.decodeString(""), "")
        if (!encryptedPassword.isNullOrEmpty()) {
            try {
                val decryptedPassword = CipherUtil.decrypt(encryptedPassword, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
                binding.passwordInput.setText(decryptedPassword)
            } catch (_: Exception) { }
        }

        val app = application as ZouCouldApplication
        val repository: LanzouRepository = app.appContainer.lanzouRepository


        binding.positiveButton.setOnClickListener(ActionClickListener(this, repository))

        binding.emailInput.setOnEditorActionListener(LoginEditorActionListener(this, repository))

        binding.negativeButton.setOnClickListener(ClickHandler(this))


        if (savedInstanceState == null){

            val permissionPrefs = getSharedPreferences(StringDecoder.decodeString(""), MODE_PRIVATE)
            val granted = permissionPrefs.getBoolean(StringDecoder.decodeString(""), false)

            if (granted == false)
            {
                val intent = Intent(this, PermissionActivity::class.java)
                startActivity(intent)
            }

        }

    }

    fun loginLanzou(repository: LanzouRepository){

        val pswStr: String = binding.passwordInput.text.toString()
        val emailStr: String = binding.emailInput.text.toString()


        if (pswStr.isBlank()){
            binding.codeLayout.error = StringDecoder.decodeString("")
            return
        }

        if (emailStr.isBlank()) {
            binding.emailLayout.error = StringDecoder.decodeString("")
            return
        }


        binding.progressBar.visibility = View.VISIBLE

        val loginInfo = LoginFrom(emailStr, pswStr)

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.loginLanzou(loginInfo)
            }
            binding.progressBar.visibility = View.INVISIBLE

            if (result.isSuccess) {

                // Handle the result...
                val user = result.getOrNull()

                if (user!!.isNotEmpty()) {

                    val sharedPreferences = getSharedPreferences(StringDecoder.decodeString(""), MODE_PRIVATE)
                    val secretKey = StringDecoder.decodeString("")
                    val iv = StringDecoder.decodeString("")
                    val encryptedUserKey = CipherUtil.encrypt(user, secretKey, iv)
                    val encryptedPassword = CipherUtil.encrypt(pswStr, secretKey, iv)
                    val encryptedEmail = CipherUtil.encrypt(emailStr, secretKey, iv)
                    with(sharedPreferences.edit()) {
                        putString(StringDecoder.decodeString(""), encryptedUserKey)
                        putString(StringDecoder.decodeString(""), encryptedPassword)
                        putString(StringDecoder.decodeString(""), encryptedEmail)
                        putBoolean(StringDecoder.decodeString(""), true)
                        apply()
                    }
                    // The Me page reads the session here, and its log-out row clears it.
                    getSharedPreferences("Lanzou", MODE_PRIVATE).edit().putString("cookie", user).apply()

                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)

                    overridePendingTransition(DEFAULT_FLAGS, android.R.anim.fade_out)


                    finish()

                } else {

                    showToast(StringDecoder.decodeString(""))
                }

            } else {

                // On failure, handle the error
                val exception = result.exceptionOrNull()
                showToast(exception!!.message)

                cancel() // The job is cancelled
            }

        }

    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

}
