package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.listeners.StringDecoder;

import com.yu.zoucloud.ui.activity.LanzouUrlActivity;
import com.yu.zoucloud.ui.fragment.AboutFragment;
import com.yu.zoucloud.utils.ToastUtilsKt;
import com.yu.zoucloud.utils.UploadUtils;

public final class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final AboutFragment fragment;

    public final int mode;


    public AboutPreferenceClickListener(AboutFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent;
        switch (this.mode) {
            case 0:
                Fragment fragment = this.fragment;

                UploadUtils.checkUpdate((AppCompatActivity) fragment.requireActivity(), true);

                return true;
            case 1:
                Fragment fragment2 = this.fragment;

                try {
                    String url = StringDecoder.decodeString("");
                    String action = StringDecoder.decodeString("");
                    Uri uri = Uri.parse(url);
                    intent = new Intent(action, uri);

                    intent.setPackage(StringDecoder.decodeString(""));
                    fragment2.startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();

                    ToastUtilsKt.showToast(
                        StringDecoder.decodeString(""),
                        Toast.LENGTH_SHORT
                    );
                }

                return true;
            case 2:
                Fragment fragment3 = this.fragment;

                intent = new Intent();

                intent.setData(Uri.parse(StringDecoder.decodeString(
                    ""
                )));
                try {
                    fragment3.startActivity(intent, null);
                } catch (Exception e2) {
                    ToastUtilsKt.showToast(
                        StringDecoder.decodeString(""),
                        Toast.LENGTH_SHORT
                    );
                }
                return true;
            case 3:
                Fragment fragment4 = this.fragment;

                Context context = fragment4.requireContext();

                Intent intent2 = new Intent(context, LanzouUrlActivity.class);

                String url2 = StringDecoder.decodeString("");
                Uri uri2 = Uri.parse(url2);

                intent2.setData(uri2);
                intent2.putExtra(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                fragment4.startActivity(intent2, null);

                return true;
            default:
                Fragment fragment5 = this.fragment;

                try {
                    String url3 = StringDecoder.decodeString("");
                    Context context2 = fragment5.requireContext();

                    String action2 = StringDecoder.decodeString("");
                    Uri uri3 = Uri.parse(url3);

                    context2.startActivity(new Intent(action2, uri3));
                } catch (Exception e3) {
                    ToastUtilsKt.showToast(
                        StringDecoder.decodeString(""),
                        Toast.LENGTH_SHORT
                    );
                }

                return true;
        }
    }
}
