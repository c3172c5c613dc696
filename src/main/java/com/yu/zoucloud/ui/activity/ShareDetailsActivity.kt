package com.yu.zoucloud.ui.activity

import android.app.SharedElementCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.MaterialToolbar
import com.yu.zoucloud.R
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.share.SharePost
import com.yu.zoucloud.ui.widget.ClickSpanView
import com.yu.zoucloud.ui.widget.GridImageView
import com.yu.zoucloud.ui.widget.ImageViewX

import app.binding.ActivityFileSelectorBinding
import app.listeners2.ClickHandler
import app.listeners.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityFileSelectorBinding
    var clickedPosition = INITIAL_POSITION
    var lastPosition = INITIAL_POSITION

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (resultCode != RESULT_OK) return
        val position =
            data?.getIntExtra(StringDecoder.decodeString(""), INITIAL_POSITION) ?: return
        lastPosition = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val view = layoutInflater.inflate(R.layout.activity_share_details, null, false)

        binding = ActivityFileSelectorBinding(
            view as CoordinatorLayout,
            (view.findViewById(R.id.app_bar_layout) ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.app_bar_layout))),
            (view.findViewById(R.id.images)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.images))),
            (view.findViewById(R.id.avatar_image)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.avatar_image))),
            (view.findViewById(R.id.content)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.content))),
            (view.findViewById(R.id.created_at)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.created_at))),
            (view.findViewById(R.id.toolbar)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.toolbar))),
            (view.findViewById(R.id.username)
                ?: throw NullPointerException(StringDecoder.decodeString("") + view.resources.getResourceName(R.id.username))),
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar as MaterialToolbar)
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(ClickHandler(this@ShareDetailsActivity))

        val data = intent.getParcelableExtra<SharePost>(StringDecoder.decodeString("")) ?: return
        val repository = (application as ZouCouldApplication).appContainer.postRepository
        lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                repository.getShareContent(data.id)
            }
            res.onSuccess {
                (binding.content as ClickSpanView).setText(it)
            }
            res.onFailure { e ->
                Toast.makeText(this@ShareDetailsActivity, e.message ?: "", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        (binding.username as TextView).text = data.username
        (binding.content as ClickSpanView).setText(data.content)
        (binding.createdAt as TextView).text = "${data.createAt} ${data.model}"
        (binding.images as GridImageView).setImages(data.images)
        (binding.images as GridImageView).setOnImageItemClickListener(object : GridImageView.OnImageItemClickListener {
            override fun onItemClick(
                view: GridImageView,
                itemView: View,
                position: Int,
                images: List<String>,
            ) {
                clickedPosition = position
                lastPosition = position
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@ShareDetailsActivity,
                    Pair(itemView, StringDecoder.decodeString("") + position)
                ).toBundle()
                options ?: return
                startActivity(
                    Intent(
                        this@ShareDetailsActivity,
                        ImageReaderActivity::class.java
                    ).apply {
                        putExtra(
                            StringDecoder.decodeString(""),
                            position
                        )
                        putStringArrayListExtra(
                            StringDecoder.decodeString(""),
                            images as ArrayList<String>
                        )
                    },
                    options
                )
            }

            override fun onItemLongClick(view: GridImageView, position: Int): Boolean {
                return false
            }
        })
        // When returning from the reader on another image, map the transition to that image's view
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?,
            ) {
                if (clickedPosition != lastPosition) {
                    val view: ImageViewX =
                        (binding.images as GridImageView).getChildAt(lastPosition) as ImageViewX
                    names?.clear()
                    val name = StringDecoder.decodeString("") + lastPosition
                    names?.add(name)
                    sharedElements?.clear()
                    sharedElements?.put(name, view)
                }
            }
        })
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
