package app.filedialog.coroutines

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.j_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UploadAdapter
import app.binding.CardBinding
import app.handlers.ActionHandler
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import app.ui.fragment.FolderFragment
import app.utils.ViewUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.UploadFile
import com.yu.zoucloud.ui.activity.AppSelectActivity
import com.yu.zoucloud.ui.activity.FileSelectorActivity
import f0.u_2
import java.io.File

/**
 * @Description 上传文件弹出窗口
 */
class UploadDialog(
    val fragment: FolderFragment,
    val onFilesSelected: (fileList: List<File>) -> Unit,
) : Dialog(fragment.a0()) {
    lateinit var binding: CardBinding
    val files = j_2.H(
        UploadFile(), UploadFile(), UploadFile(), UploadFile()
    )
    val adapter = UploadAdapter(files)

    fun addFile(file: File) {
        if (!file.exists()) return
        val admittedFile = UploadFile(
            file.name,
            j_2.p(file),
            j_2.P(file.length()),
            file
        )
        files.add(4, admittedFile)
        adapter.h(4)
    }

    fun clearExtraFiles() {
        if (files.size == 4) return
        adapter.a.e(4, files.size)
        // Each removal shifts the following entries down, so the index is corrected by the count already removed
        var removedCount = 0
        for (i in 4 until files.size) {
            files.removeAt(i - removedCount)
            removedCount++
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(2131427388, null, false)
        var missingId = 2131230844
        var inflatedBinding: CardBinding? = null
        val leftImageButton = ViewUtils.findChildViewById<ImageButton>(root, missingId)
        if (leftImageButton != null) {
            missingId = 2131230849
            val rightImageButton = ViewUtils.findChildViewById<ImageButton>(root, missingId)
            if (rightImageButton != null) {
                missingId = 2131231094
                val recyclerView = ViewUtils.findChildViewById<RecyclerView>(root, missingId)
                if (recyclerView != null) {
                    missingId = 2131231264
                    val materialButton = ViewUtils.findChildViewById<MaterialButton>(root, missingId)
                    if (materialButton != null) {
                        inflatedBinding = CardBinding(
                            root as LinearLayout,
                            leftImageButton,
                            rightImageButton,
                            recyclerView,
                            materialButton
                        )
                    }
                }
            }
        }
        binding = inflatedBinding ?: throw NullPointerException(
            StringDecoder.decode("") +
                    root.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        window!!.apply {
            u_2.l(binding.root)?.let { it.a.b(true) }
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(2131755014)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                dimAmount = 0.2f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    isNavigationBarContrastEnforced = true
                    setFitInsetsTypes(WindowInsets.Type.ime())
                } else {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )
                }
            }
            setBackgroundDrawable(null)
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
        val manager = GridLayoutManager(context, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position < 4) 1 else 4
            }
        }
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = manager
            g(SpacingDecoration())
        }
        adapter.listener = object : ActionHandler {
            override fun onItemClick(index: Int, view: View) {
                when (index) {
                    0 -> {
                        dismiss()
                        val cardView = layoutInflater.inflate(2131427429, null, false)
                        var missingCardId = 2131230875
                        var inflatedCardBinding: CardBinding? = null
                        val editText = ViewUtils.findChildViewById<TextInputEditText>(cardView, missingCardId)
                        if (editText != null) {
                            missingCardId = 2131230968
                            val inputLayout = ViewUtils.findChildViewById<TextInputLayout>(cardView, missingCardId)
                            if (inputLayout != null) {
                                missingCardId = 2131230969
                                val otherInputLayout =
                                    ViewUtils.findChildViewById<TextInputLayout>(cardView, missingCardId)
                                if (otherInputLayout != null) {
                                    missingCardId = 2131231055
                                    val otherEditText =
                                        ViewUtils.findChildViewById<TextInputEditText>(cardView, missingCardId)
                                    if (otherEditText != null) {
                                        inflatedCardBinding = CardBinding(
                                            cardView as LinearLayout,
                                            editText,
                                            inputLayout,
                                            otherInputLayout,
                                            otherEditText
                                        )
                                    }
                                }
                            }
                        }
                        val binding = inflatedCardBinding ?: throw NullPointerException(
                            StringDecoder.decode("") +
                                    cardView.resources.getResourceName(missingCardId)
                        )
                        val cardDialog = ShareDialog(fragment.a0())
                        cardDialog.apply {
                            this.fullScreen = true
                            description = StringDecoder.decode("")
                            setCustomView(binding.root)
                            setNegativeButton(StringDecoder.decode(""))
                            setPositiveButton(
                                StringDecoder.decode(""),
                                listener = ActionClickListener(binding, this@UploadDialog)
                            )
                            show()
                        }
                        Unit
                    }

                    1 -> {
                        dismiss()
                        fragment.j0(Intent(fragment.a0(), FileSelectorActivity::class.java), 4)
                        Unit
                    }

                    2 -> {
                        val intent = Intent(StringDecoder.decode(""))
                        intent.putExtra(
                            StringDecoder.decode(""),
                            true
                        )
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.addCategory(StringDecoder.decode(""))
                        intent.type = StringDecoder.decode("")
                        fragment.j0(intent, 1)
                        Unit
                    }

                    3 -> {
                        fragment.j0(Intent(fragment.a0(), AppSelectActivity::class.java), 2)
                        Unit
                    }
                }
            }
        }
        (binding.recyclerView as RecyclerView).adapter = adapter
        val identifier = ZouCouldApplication.context.resources.getIdentifier(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        val paddingBottom =
            ZouCouldApplication.context.resources.getDimensionPixelSize(identifier)
        if (paddingBottom > 100) {
            binding.root.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
        (binding.leftImageButton as ImageButton).setOnClickListener(UploadLimitListener(this, 0))
        (binding.rightImageButton as ImageButton).setOnClickListener(UploadLimitListener(this, 1))
        (binding.materialButton as MaterialButton).setOnClickListener(UploadLimitListener(this, 2))
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.J(view)
            if (position < 4) {
                outRect.apply {
                    top = 32
                    bottom = 32
                    when (position) {
                        0 -> {
                            left = 32
                            right = 16
                        }

                        1 -> {
                            left = 16
                            right = 16
                        }

                        2 -> {
                            left = 16
                            right = 16
                        }

                        3 -> {
                            left = 16
                            right = 32
                        }
                    }
                }
            } else {
                outRect.left = 32
                outRect.right = 32
                outRect.bottom = 32
            }
        }
    }
}
