package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.NavigationBinding
import app.listeners.DispatchingListener
import app.listeners.StringDecoder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.yu.zoucloud.R

class TabsFragment : Fragment() {

    companion object {
        private const val START_TAB: Int = 0
    }

    private var binding: NavigationBinding? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root: View =
            inflater.inflate(R.layout.fragment_tabs, container, false)
        val content: View? = root.findViewById(R.id.content)
        val bar: View? = root.findViewById(R.id.bar)
        content ?: throw NullPointerException(StringDecoder.decodeString("") +
                root.resources.getResourceName(R.id.content))
        bar ?: throw NullPointerException(StringDecoder.decodeString("") +
                root.resources.getResourceName(R.id.bar))
        binding = NavigationBinding(root as LinearLayout,
            content as TabLayout,
            bar as ViewPager2)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.bar.adapter = PagerAdapter()
        binding!!.bar.offscreenPageLimit = 7
        val titles: Array<String> = arrayOf(
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""),
            StringDecoder.decodeString("")
        )
        TabLayoutMediator(binding!!.content,
            binding!!.bar,
            DispatchingListener(titles))
            .attach()
    }

    private inner class PagerAdapter : FragmentStateAdapter(o(),
        S) {
        override fun getItemCount(): Int = 7 // Tab count

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FileListFragment()
                1 -> AppFragment()
                2 -> ApkFragment()
                3 -> ArchiveFragment()
                4 -> ImageFragment()
                5 -> AudioFragment()
                6 -> VideoListFragment()
                else -> FileListFragment() // UNREACHABLE
            }
        }
    }

}
