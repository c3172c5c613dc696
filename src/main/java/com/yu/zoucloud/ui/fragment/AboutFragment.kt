package com.yu.zoucloud.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.fragment.AboutPreferenceClickListener
import com.yu.zoucloud.R
import app.download.PackageInfoHelper
import app.listeners.StringDecoder

class AboutFragment : PreferenceFragmentCompat() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ver = findPreference<Preference>(StringDecoder.decodeString(""))
        val packageInfo = PackageInfoHelper.getPackageInfo(requireContext().packageName)
        if (packageInfo != null && ver != null) {
            ver.summary = "${packageInfo.versionName}(${PackageInfoCompat.getLongVersionCode(packageInfo)})"
        }
        ver?.onPreferenceClickListener = AboutPreferenceClickListener(this, 0)

        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = AboutPreferenceClickListener(this, 1)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = AboutPreferenceClickListener(this, 2)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = AboutPreferenceClickListener(this, 3)
        findPreference<Preference>(StringDecoder.decodeString(""))?.onPreferenceClickListener = AboutPreferenceClickListener(this, 4)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_about, rootKey)
    }
}
