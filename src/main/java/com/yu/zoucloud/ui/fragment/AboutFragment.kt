package com.yu.zoucloud.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.fragment.AboutPreferenceClickListener
import com.yu.zoucloud.R
import compat.PackageSignatureHelper
import app.download.PackageInfoHelper
import app.listeners.StringDecoder

class AboutFragment : PreferenceFragmentCompat() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ver = findPreference<Preference>(StringDecoder.decodeString(""))
        val packageInfo = PackageInfoHelper.getPackageInfo(a0().packageName)
        if (packageInfo != null && ver != null) {
            ver.C("${packageInfo.versionName}(${PackageSignatureHelper.getVersionCode(packageInfo)})")
        }
        ver?.j = AboutPreferenceClickListener(this, 0)

        findPreference<Preference>(StringDecoder.decodeString(""))?.j = AboutPreferenceClickListener(this, 1)
        findPreference<Preference>(StringDecoder.decodeString(""))?.j = AboutPreferenceClickListener(this, 2)
        findPreference<Preference>(StringDecoder.decodeString(""))?.j = AboutPreferenceClickListener(this, 3)
        findPreference<Preference>(StringDecoder.decodeString(""))?.j = AboutPreferenceClickListener(this, 4)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_about, rootKey)
    }
}
