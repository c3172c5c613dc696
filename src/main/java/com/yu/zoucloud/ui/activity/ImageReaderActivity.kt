package com.yu.zoucloud.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.StringDecoder
import com.bumptech.glide.Glide
import com.yu.zoucloud.R
import com.yu.zoucloud.ui.widget.ImageViewX

/**
 * Shows one image of a post full screen: the list and the position come as the extras that
 * ShareDetailsActivity puts, and the view takes the transition name of the image it opens from.
 */
class ImageReaderActivity : AppCompatActivity() {
    lateinit var imageView: ImageViewX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing position defaults to 0 and a missing list to empty, so a bare intent does not
        // crash.
        val position = intent.getIntExtra(StringDecoder.decodeString(""), 0)
        val images = intent.getStringArrayListExtra(StringDecoder.decodeString("")).orEmpty()
        imageView = ImageViewX(this).apply {
            // This name must equal the transition name of the image opened from, or the
            // shared-element transition does not run.
            transitionName = StringDecoder.decodeString("") + position
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finishAfterTransition() }
        }
        setContentView(imageView)
        // getOrNull turns an out-of-range position into a null model, for which Glide shows the
        // error drawable.
        Glide.with(this).load(images.getOrNull(position)).error(R.drawable.ic_failed_image_4_3).into(imageView)
    }
}
