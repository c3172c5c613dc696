/*
 * Shows a single text view holding a fixed decoded string at 19sp, built in code with no layout
 * file or saved state.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listeners.StringDecoder

class PlaceholderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Context is available here because onCreateView runs while the fragment is attached.
        return TextView(context).apply {
            text = StringDecoder.decode("j+7m2rON1Kmfj8rn1b6A")
            textSize = 19f
        }
    }
}
