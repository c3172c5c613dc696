package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.download.UpdateChecker;
import app.listeners.StringDecoder;
import app.util.ViewUtils;

import com.yu.zoucloud.ui.activity.LanzouUrlActivity;
import com.yu.zoucloud.ui.fragment.AboutFragment;

public final class AboutPreferenceClickListener implements Preference.d_2 {
    public final AboutFragment fragment;

    public final int mode;


    public AboutPreferenceClickListener(AboutFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean a(Preference preference) {
        Intent intent;
        switch (this.mode) {
            case 0:
                Fragment fragment = this.fragment;
                int defaultValue = AboutFragment.defaultValue;

                UpdateChecker.checkForUpdate((AppCompatActivity) fragment.Z(), true);

                return true;
            case 1:
                Fragment fragment2 = this.fragment;
                int defaultValue2 = AboutFragment.defaultValue;

                try {
                    String url = StringDecoder.decodeString("");
                    String action = StringDecoder.decodeString("");
                    Uri uri = Uri.parse(url);
                    intent = new Intent(action, uri);

                    intent.setPackage(StringDecoder.decodeString(""));
                    fragment2.i0(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();

                    ViewUtils.showToast(
                        StringDecoder.decodeString(""),
                        0, 1
                    );
                }

                return true;
            case 2:
                Fragment fragment3 = this.fragment;
                int defaultValue3 = AboutFragment.defaultValue;

                intent = new Intent();

                intent.setData(Uri.parse(StringDecoder.decodeString(
                    ""
                )));
                try {
                    fragment3.i0(intent, null);
                } catch (Exception e2) {
                    ViewUtils.showToast(
                        StringDecoder.decodeString(""),
                        0, 1
                    );
                }
                return true;
            case 3:
                Fragment fragment4 = this.fragment;
                int defaultValue4 = AboutFragment.defaultValue;

                Context context = fragment4.a0();

                Intent intent2 = new Intent(context, (Class<?>) LanzouUrlActivity.class);

                String url2 = StringDecoder.decodeString("");
                Uri uri2 = Uri.parse(url2);

                intent2.setData(uri2);
                intent2.putExtra(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                fragment4.i0(intent2, null);

                return true;
            default:
                Fragment fragment5 = this.fragment;
                int defaultValue5 = AboutFragment.defaultValue;

                try {
                    String url3 = StringDecoder.decodeString("");
                    Context context2 = fragment5.a0();

                    String action2 = StringDecoder.decodeString("");
                    Uri uri3 = Uri.parse(url3);

                    context2.startActivity(new Intent(action2, uri3));
                } catch (Exception e3) {
                    ViewUtils.showToast(
                        StringDecoder.decodeString(""),
                        0, 1
                    );
                }

                return true;
        }
    }
}
