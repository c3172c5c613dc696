package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.listeners.DispatchingListener
import app.listeners.StringDecoder
import com.yu.zoucloud.R
import com.yu.zoucloud.ui.dialog.BasePopupWindow

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this,0)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 1)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 2)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 3)

        findPreference<EditTextPreference>(StringDecoder.decodeString(""))?.apply {
            requireContext().getExternalFilesDir(StringDecoder.decodeString(""))!!.absolutePath.also {
                if (this.text != null) {
                    this.summary = this.text
                }else{
                    this.summary = it
                }
            }
            onPreferenceChangeListener = DispatchingListener(this)
        }
    }

    // The library's dialog looks its row up by key, and the download folder row's key is hidden;
    // that row is edited in the program's own edit window.
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !is EditTextPreference) return super.onDisplayPreferenceDialog(preference)
        BasePopupWindow(requireContext(), true).defaultSet().setTitle(preference.title.toString())
            .addEdit(preference.title.toString(), preference.text ?: "").run {
                setNormalButton("取消").setPrimaryButton("保存") { preference.text = getEdit(0).text.toString() }.show(requireView())
            }
    }

    override fun onCreatePreferences(savedInstanceState:Bundle?,rootKey:String?) = setPreferencesFromResource(R.xml.fragment_settings,rootKey)

}
