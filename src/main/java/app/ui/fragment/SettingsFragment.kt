package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.listeners.DispatchingListener
import app.listeners.StringDecoder

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this,0)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 1)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 2)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = SettingsPreferenceClickListener(this, 3)

        findPreference<EditTextPreference>(StringDecoder.decodeString(""))?.apply {
            requireContext().getExternalFilesDir(StringDecoder.decodeString(""))!!.absolutePath.also {
                if (this.text != it) {
                    this.summary = this.text
                }else{
                    this.summary = it
                }
            }
            onPreferenceChangeListener = DispatchingListener(this)
        }
    }

    override fun onCreatePreferences(savedInstanceState:Bundle?,rootKey:String?) = setPreferencesFromResource(2131951618,rootKey)

}
