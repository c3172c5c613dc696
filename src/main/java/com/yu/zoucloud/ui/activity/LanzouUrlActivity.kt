package com.yu.zoucloud.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that the about page opens on a share link (its intent's data). Its callers use
 * nothing but the screen itself.
 */
class LanzouUrlActivity : AppCompatActivity()
