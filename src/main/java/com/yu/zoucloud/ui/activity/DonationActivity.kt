package com.yu.zoucloud.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The support screen that the settings open. Its callers use nothing but the screen itself, and
 * the program has no source for what it would list.
 */
class DonationActivity : AppCompatActivity()
