package app.ui.fragment

import androidx.fragment.app.Fragment

abstract class LazyLoadFragment : Fragment() {

    private var needsLoad: Boolean = true

    override fun P() {
        super.P()
        // Load the content only the first time this callback runs
        if (needsLoad) {
            needsLoad = false
            onLazyLoad()
        }
    }

    open fun onLazyLoad() {
    }

}
