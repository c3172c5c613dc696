package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.download.DownloadHelper;
import app.listeners.StringDecoder;
import app.ui.fragment.ProfileFragment;
import com.yu.zoucloud.ZouCouldApplication;
import intrinsics.Checks;
import util.ViewUtils;

import java.net.URLEncoder;
import java.util.Objects;

public final class LinkActionClickListener implements View.OnClickListener {
    public static final LinkActionClickListener OPEN_LINK_ACTION = new LinkActionClickListener(1);
    public static final LinkActionClickListener TOAST_ACTION = new LinkActionClickListener(0);
    public final int mode;


    public LinkActionClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default: {
                int defaultMode = ProfileFragment.defaultMode;
                Objects.requireNonNull(DownloadHelper.INSTANCE);
                String downloadUrl = "";
                try {
                    downloadUrl = URLEncoder.encode(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    Checks.checkNotNullExpressionValue(downloadUrl, StringDecoder.decodeString(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String intent = StringDecoder.decodeString("") +
                        downloadUrl +
                        StringDecoder.decodeString("");
                try {
                    Intent intent2 = Intent.parseUri(intent, 1);
                    intent2.addFlags(268435456);
                    ZouCouldApplication.Companion.getContext().startActivity(intent2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 0: {
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                break;
            }
        }
    }
}
