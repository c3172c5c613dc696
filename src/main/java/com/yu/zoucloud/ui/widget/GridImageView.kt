package com.yu.zoucloud.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.listeners2.ClickHandler
import com.bumptech.glide.Glide
import com.yu.zoucloud.R
import longclicks.ItemLongClickListener
import app.listeners.StringDecoder
import java.util.regex.Pattern

class GridImageView(context: Context, attrs: AttributeSet): ViewGroup(context, attrs) {
    @set:JvmName("setImageList")
    lateinit var images: List<String>
    val spacing = 10
    var imageCount = 0
    private var columns = 1
    var rows = 1
    val singleImageSize = 550
    var singleImageWidth = 0
    @JvmField
    var onImageItemClickListener: OnImageItemClickListener? = null

    init {
        if (childCount == 0) {
            for (i in 0 until 9) {
                val imageView = ImageViewX(context).also {
                    it.tag = i
                    it.transitionName = StringDecoder.decodeString("") + i // 设置视图的唯一标识符，用于在动画中识别和匹配视图
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val attrsArray = intArrayOf(R.attr.selectableItemBackground)
                        val typedArray = context.obtainStyledAttributes(attrsArray)
                        it.foreground = typedArray.getDrawable(0)
                        typedArray.recycle()
                    }
                    it.setOnClickListener(ClickHandler(this))
                    it.setOnLongClickListener(ItemLongClickListener(this))
                }
                addView(imageView)
            }
        }
    }

    fun setOnImageItemClickListener(onImageItemClickListener: OnImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener
    }

    private fun getLineAndSpan() {
        columns = when (imageCount) {
            2, 4 -> 2
            else -> 3
        }
        rows = if (imageCount == 0) 1 else ((imageCount - 1) / 3) + 1
    }

    @SuppressLint("CheckResult")
    fun setImages(images: List<String>?) {
        if (images.isNullOrEmpty()) {
            visibility = View.GONE
            imageCount = 0
            return
        } else { // 不为空才显示View
            if (images.size > 9) { // 最多显示9张图片
                return setImages(images.take(9))
            }
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
            this.images = images
            imageCount = images.size
            getLineAndSpan()

            // 如果子视图数量大于要设置的图片数量，设置超出的图片View隐藏（gone）
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: throw  NullPointerException( // 不应该出现 null 的情况
                    /* detailMessage = */ StringDecoder.decodeString("")
                )
                val imageView = child as ImageViewX
                if (i < imageCount){
                    if (imageCount == 1) {
                        var url = images[0]
                        val pattern = Pattern.compile(
                            /* pattern = */ StringDecoder.decodeString("")
                        )
                        val matcher = pattern.matcher(url)
                        var rs: MatchResult? = null
                        if (matcher.find(0)) { // 使用正则表达式，从第一段中拿到宽高(wh)
                            rs = pattern.toRegex().find(url)
                        }

                        var width: Int
                        var height: Int
                        if (rs != null) {
                            url = rs.groupValues[1]
                            width = rs.groupValues[2].toInt()
                            height = rs.groupValues[3].toInt()
                            singleImageWidth = (width / (height / singleImageSize.toFloat())).toInt()
                        } else {
                            width = singleImageSize
                            height = singleImageSize
                            singleImageWidth = width
                        }
                        Glide.with(context)
                            .load(url)
                            .override(width, height)
                            .error(R.drawable.ic_failed_image_4_3)
                            .into(imageView)
                    }
                    if (imageView.visibility == View.GONE) {
                        imageView.visibility = View.VISIBLE
                    }
                } else {
                    if (imageView.visibility == View.VISIBLE) {
                        imageView.visibility = View.GONE
                    }
                }
            }
        }
        requestLayout()
    }

    override fun removeViewAt(index: Int) {}

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (imageCount == 0) {
            setMeasuredDimension(0, 0)
        } else {
            val size = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

            val width: Int
            val height: Int
            // 单图片的时候，单独处理。多张图，按照正方形宽高处理。
            if (imageCount == 1) {
                width = singleImageWidth
                height = singleImageSize

                val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

                val childAt = getChildAt(0)

                childAt.measure(childWidthSpec, childHeightSpec)
            } else {
                width = (size - (columns - 1) * spacing) / columns
                height = (rows - 1) * spacing + rows * width

                val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)

                for (i in 0 until imageCount) { // 测量子视图
                    val childAt = getChildAt(i) ?: return
                    if (childAt.visibility == GONE) {
                        continue
                    }
                    childAt.measure(childWidthSpec, childWidthSpec)

                    Glide.with(context)
                        .load(images[i])
                        .override(width, width)
                        .error(R.drawable.ic_failed_image_4_3)
                        .into(childAt as ImageViewX
                    )
                }
            }
            setMeasuredDimension(
                size + paddingStart + paddingEnd,
                height + paddingTop + paddingBottom
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (imageCount == 0) {
            return
        }
        if (imageCount == 1) {
            val childAt = getChildAt(0)
            childAt.layout(
                paddingStart,
                paddingTop,
                paddingStart + childAt.measuredWidth,
                paddingTop + childAt.measuredHeight
            )
        } else {
            for (i in 0 until imageCount) {
                val childAt = getChildAt(i) ?: return
                if (childAt.visibility == GONE) continue
                val column = i % columns
                val row = i / columns
                val left = column * (childAt.measuredWidth + spacing)
                val top = row * (childAt.measuredHeight + spacing)
                childAt.layout(
                    left,
                    top,
                    left + childAt.measuredWidth,
                    top + childAt.measuredHeight
                )
            }
        }
    }

    interface OnImageItemClickListener {
        fun onItemClick(view: GridImageView, itemView: View, position: Int, images: List<String>)
        fun onItemLongClick(view: GridImageView, position: Int): Boolean
    }

    companion object {
        private const val NONE = 0
    }
}
