package com.yu.zoucloud.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentTransaction
import app.binding.CardBinding
import com.yu.zoucloud.R
import app.ui.fragment.EmptyStateFragment
import app.listeners.StringDecoder
import app.listeners2.PermissionStepClickListener

class PermissionActivity : AppCompatActivity() {

    lateinit var binding: CardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.setStatusBarColor(Color.TRANSPARENT)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = CardBinding.inflate(layoutInflater)
        StringDecoder.decodeString("")
        setContentView(binding.root)


        showPermissionFragment()

        binding.nextButton.setOnClickListener(PermissionStepClickListener(this, 0))

        binding.skipButton.setOnClickListener(PermissionStepClickListener(this, 1))

        binding.laterButton.setOnClickListener(PermissionStepClickListener(this, 2))
    }


    fun markPermissionGranted(){
        val sharedPreferences = getSharedPreferences(StringDecoder.decodeString(""), MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(StringDecoder.decodeString(""), true).apply()
        finish()
    }



    @JvmField var pageIndex = 0


    fun showPermissionFragment() {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        StringDecoder.decodeString("")

        if (pageIndex != 0)
        {
            fragmentTransaction.addToBackStack(null)
        }

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        val fragment = EmptyStateFragment()

        val args = Bundle()
        args.putInt(StringDecoder.decodeString(""), pageIndex)
        fragment.setArguments(args)

        fragmentTransaction.replace(R.id.fragment_container, fragment)

        fragmentTransaction.commit()
    }



    override fun onBackPressed() {
        pageIndex--
        onBackPressedDispatcher.onBackPressed()
    }


}
