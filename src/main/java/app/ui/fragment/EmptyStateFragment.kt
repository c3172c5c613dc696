package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.NavigationBinding
import app.listeners.StringDecoder

class EmptyStateFragment : Fragment() {
    private lateinit var binding: NavigationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NavigationBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
       val type=arguments.getInt(StringDecoder.decodeString(""))
        (binding.content as TextView).apply {
            text=if (type==0){
                StringDecoder.decodeString("")
            }else{
                if (type==1){
                    StringDecoder.decodeString("")
                }else{
                    StringDecoder.decodeString("")
                }
            }
        }
        (binding.bar as TextView).apply {
            text=if (type==0){
                StringDecoder.decodeString("")
            }else{
                if (type==1){
                    StringDecoder.decodeString("")
                }else{
                    StringDecoder.decodeString("")
                }
            }
        }
    }

}
