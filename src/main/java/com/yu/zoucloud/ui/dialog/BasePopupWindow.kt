/*
 * A bottom-anchored popup built on WindowBottomBaseBinding, with a title, a message, a swappable
 * content area, optional edit fields, a single-choice list, a progress state and up to three
 * buttons. Configuration methods return the window itself so calls can be chained, usually ending
 * with show. The three button setters and setButtonVisibility share btnCount, the number of
 * buttons counted as shown, which onBtnChanged reads to toggle the two spacers. Root child index 2
 * is the slot for inserted views, and getEdit reads edit fields from that index onward.
 */
package com.yu.zoucloud.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.yu.zoucloud.R
import com.yu.zoucloud.databinding.LayoutBaseEditBinding
import com.yu.zoucloud.databinding.WindowBottomBaseBinding
import com.yu.zoucloud.interfaces.OnItemClickListener
import com.yu.zoucloud.ui.adapter.MultiSelectAdapter
import com.yu.zoucloud.utils.NavigationBarHeight

open class BasePopupWindow(
	private val context: Context,
	hasInput: Boolean = false,
	isFull: Boolean = false
) : PopupWindow(context) {
	/**
	 * Inflated without a parent; its root LinearLayout becomes the contentView and is the parent
	 * that every view-index operation below uses.
	 */
	private val viewBinding: WindowBottomBaseBinding = WindowBottomBaseBinding.inflate(LayoutInflater.from(context))
	/**
	 * Counts a button only when it goes from not visible to visible, so calling the same setter
	 * twice does not count it twice.
	 */
	private var btnCount = 0
	
	/**
	 * Both lateinit fields are created only by enableMultiSelect with a non-empty list, which is
	 * why the currentPosition setter checks isInitialized first.
	 */
	private lateinit var multiAdapter: MultiSelectAdapter
	private lateinit var multiRecyclerView: RecyclerView
	
	/**
	 * Setting this pushes the selection to the adapter only after enableMultiSelect has created it;
	 * before that, the value is only stored.
	 */
	var currentPosition = -1
		set(value) {
			field = value
			if (::multiAdapter.isInitialized) {
				multiAdapter.current = field
			}
		}
	
	init {
		width = ViewGroup.LayoutParams.MATCH_PARENT
		height = if (isFull) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			isAttachedInDecor = true
		}
		// Clipping is turned off on API 30 and above or when input is expected, letting the window
		// extend past the screen bounds; for example, API 29 without input keeps clipping on.
		isClippingEnabled = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasInput)
		elevation = 12F
		val transition = TransitionInflater.from(context).inflateTransition(R.transition.tran_enter)
		// The same transition serves for both entering and exiting, and it is only set on API 23
		// and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			enterTransition = transition
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			exitTransition = transition
		contentView = viewBinding.root
		setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_corner_top))
		if (hasInput) {
			inputMethodMode = INPUT_METHOD_NEEDED
			// The keyboard is requested as soon as the window gets focus, and the window pans
			// instead of resizing.
			softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
		}
		// Measured once at construction and captured by the insets listener, so it is not re-read
		// later.
		val navigationBarHeight = NavigationBarHeight()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			// Pad the bottom by the keyboard height, or by the navigation bar height when no keyboard is shown
			ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
				var imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
				if (imeHeight == 0){
					imeHeight = navigationBarHeight
				}
				view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeHeight)
				windowInsets
			}
		}
		// The root is not attached yet, so no controller may be returned; the null-checked calls
		// then do nothing.
		val windowInsetsController: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(viewBinding.root)
		windowInsetsController?.isAppearanceLightNavigationBars = true
		windowInsetsController?.isAppearanceLightStatusBars = true
	}
	
	fun getRootView(): LinearLayout{
		return viewBinding.root
	}
	
	fun setContainer(childViewBinding: ViewBinding): BasePopupWindow{
		return setContainer(childViewBinding.root)
	}
	
	/**
	 * Replaces whatever the container held. The message is hidden here if it is still empty, so
	 * setMessage must be called after this to show one.
	 */
	fun setContainer(view: View): BasePopupWindow {
		if (viewBinding.container.childCount > 0){
			viewBinding.container.removeAllViews()
		}
		viewBinding.container.addView(view)
		if (viewBinding.message.text.isEmpty()){
			viewBinding.message.visibility = View.GONE
		}
		return this
	}
	
	fun setContainerInRoot(view: View): BasePopupWindow {
		// Anything other than a NestedScrollView at index 2 is removed first; the new view then
		// goes in at index 2, pushing the NestedScrollView down.
		if (viewBinding.root.getChildAt(2) !is NestedScrollView){
			viewBinding.root.removeViewAt(2)
		}
		val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// This margin is in raw pixels, not dp.
		params.topMargin = 30
		viewBinding.root.addView(view, 2, params)
		if (viewBinding.message.text.isEmpty()){
			viewBinding.message.visibility = View.GONE
		}
		return this
	}
	
	fun addEdit(hint: String, text: String = "", isEnd: Boolean = true): BasePopupWindow{
		if (viewBinding.root.getChildAt(2) !is NestedScrollView){
			viewBinding.root.removeViewAt(2)
		}
		// Requires the context to be an Activity; any other context throws ClassCastException
		// here.
		val editTextBinding = LayoutBaseEditBinding.inflate((context as Activity).layoutInflater, viewBinding.root, false)
		editTextBinding.root.hint = hint
		editTextBinding.root.setText(text)
		if (isEnd)
			// Puts the cursor after the prefilled text; with the default empty text it goes to
			// position 0.
			editTextBinding.root.setSelection(text.length)
		viewBinding.root.addView(editTextBinding.root, 2)
		return this
	}
	
	fun getEdit(index: Int): EditText {
		// Edit index 0 maps to root child 2. A null child from an out-of-range index also fails
		// the is-check, so the caller always gets this exception rather than a null.
		if (viewBinding.root.getChildAt(index + 2) !is EditText) throw ClassCastException("not found editText")
		return viewBinding.root.getChildAt(index + 2) as EditText
	}
	
	/**
	 * Differs from setNotCancelable only in making the window focusable.
	 */
	fun defaultSet(): BasePopupWindow{
		isFocusable = true
		isOutsideTouchable = false
		isTouchable = true
		return this
	}
	
	fun setTitle(title: String?): BasePopupWindow {
		// Passing null hides the title instead of showing an empty line.
		viewBinding.title.visibility = if (title != null) View.VISIBLE else View.GONE
		viewBinding.title.text = title
		return this
	}
	
	fun setNotCancelable(): BasePopupWindow{
		isTouchable = true
		isFocusable = false
		isOutsideTouchable = false
		return this
	}
	
	fun setMessage(message: String?): BasePopupWindow {
		viewBinding.message.visibility = if (message != null) View.VISIBLE else View.GONE
		viewBinding.message.text = message
		return this
	}
	
	/**
	 * The progress view and the container swap visibility; the title, message and buttons stay as
	 * they are.
	 */
	fun showProgressView(): BasePopupWindow {
		viewBinding.container.visibility = View.GONE
		viewBinding.progressView.visibility = View.VISIBLE
		return this
	}
	
	fun hideProgressView(): BasePopupWindow {
		viewBinding.container.visibility = View.VISIBLE
		viewBinding.progressView.visibility = View.GONE
		return this
	}
	
	fun enableMultiSelect(list: List<String>, defaultPosition: Int = 0): BasePopupWindow {
		// An empty list leaves the adapter uncreated and currentPosition unchanged.
		if (list.isEmpty()) return this
		currentPosition = defaultPosition
		multiRecyclerView = RecyclerView(context)
		multiAdapter = MultiSelectAdapter(list)
		multiAdapter.setOnItemClickListener(object : OnItemClickListener {
			override fun onItemClick(position: Int, v: View) {
				// Goes through the property setter, so the adapter's current is updated on every
				// click.
				currentPosition = position
			}
		})
		multiAdapter.current = defaultPosition
		multiRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
		multiRecyclerView.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		multiRecyclerView.layoutManager = LinearLayoutManager(context)
		multiRecyclerView.adapter = multiAdapter
		setContainer(multiRecyclerView)
		return this
	}
	
	fun setPrimaryButton(text: String, isCancel: Boolean = true, listener: View.OnClickListener?): BasePopupWindow {
		if (viewBinding.done.visibility != View.VISIBLE){
			btnCount++
		}
		// The index passed to onBtnChanged is 2 for done, 1 for more and 0 for cancel. It runs
		// after btnCount is updated but before this button is made visible.
		onBtnChanged(2)
		viewBinding.done.visibility = View.VISIBLE
		viewBinding.done.text = text
		viewBinding.done.setOnClickListener {
			// When isCancel is true, the window is dismissed before the listener runs.
			if (isCancel){
				dismiss()
			}
			listener?.onClick(it)
		}
		return this
	}
	
	fun setMiddleButton(text: String, isCancel: Boolean = true, listener: View.OnClickListener?): BasePopupWindow {
		if (viewBinding.more.visibility != View.VISIBLE){
			btnCount++
		}
		onBtnChanged(1)
		viewBinding.more.visibility = View.VISIBLE
		viewBinding.more.text = text
		viewBinding.more.setOnClickListener {
			if (isCancel){
				dismiss()
			}
			listener?.onClick(it)
		}
		return this
	}
	
	fun setNormalButton(text: CharSequence, isCancel: Boolean = true, listener: View.OnClickListener? = null): BasePopupWindow {
		if (viewBinding.cancel.visibility != View.VISIBLE){
			btnCount++
		}
		onBtnChanged(0)
		viewBinding.cancel.visibility = View.VISIBLE
		viewBinding.cancel.text = text
		viewBinding.cancel.setOnClickListener {
			if (isCancel){
				dismiss()
			}
			listener?.onClick(it)
		}
		return this
	}
	
	/**
	 * For example, with cancel set first (count 1, both spacers gone) and then done (count 2,
	 * index 2), only space2 is shown. If more is set second instead (index 1), space1 is shown. A
	 * count outside 0 to 3 leaves the spacers unchanged.
	 */
	private fun onBtnChanged(index: Int){
		when (btnCount) {
			0, 1 -> {
				viewBinding.space1.visibility = View.GONE
				viewBinding.space2.visibility = View.GONE
			}
			2 -> {
				if (index == 2) {
					viewBinding.space2.visibility = View.VISIBLE
				}else{
					viewBinding.space1.visibility = View.VISIBLE
				}
			}
			3 -> {
				viewBinding.space1.visibility = View.VISIBLE
				viewBinding.space2.visibility = View.VISIBLE
			}
		}
	}
	
	/**
	 * Assumes the child at the mapped position is a MaterialButton.
	 */
	fun setButtonText(index: Int, text: String): BasePopupWindow {
		val buttonPosition = getButtonPosition(index)
		(viewBinding.btnLinear[buttonPosition] as MaterialButton).text = text
		return this
	}
	
	fun setButtonState(index: Int, isEnable: Boolean): BasePopupWindow{
		val buttonPosition = getButtonPosition(index)
		viewBinding.btnLinear[buttonPosition].isEnabled = isEnable
		return this
	}
	
	fun setButtonVisibility(index: Int, visibility: Int): BasePopupWindow{
		val buttonPosition = getButtonPosition(index)
		val view = viewBinding.btnLinear[buttonPosition]
		// The count changes only on a move to or from GONE, so INVISIBLE still counts as shown.
		if (visibility == View.GONE && view.visibility != View.GONE){
			btnCount--
		}else if (visibility != View.GONE && view.visibility == View.GONE){
			btnCount++
		}
		onBtnChanged(index)
		view.visibility = visibility
		return this
	}
	
	fun show(v: View): BasePopupWindow{
		// The view only supplies the window to attach to; the popup sits at the bottom of that
		// window with no offset.
		this.showAtLocation(v, Gravity.BOTTOM, 0, 0)
		return this
	}
	
	// Buttons sit at every other child of btnLinear, with spacers between them
	private fun getButtonPosition(index: Int): Int{
		// Any index other than 1 or 2 falls back to position 0, the first button.
		var buttonPosition = 0
		when (index){
			0 -> buttonPosition = 0
			1 -> buttonPosition = 2
			2 -> buttonPosition = 4
		}
		return buttonPosition
	}
	
}
