package app.ui.fragment

import android.content.Intent

import com.yu.zoucloud.ui.activity.LoginActivity

internal class LogoutAction(
    private val fragment: MeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                LoginActivity::class.java
            )
        )
    }
}
