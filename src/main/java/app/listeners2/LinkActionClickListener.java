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
                Objects.requireNonNull(DownloadHelper.INSTANCE);
                String downloadUrl = "";
                try {
                    downloadUrl = URLEncoder.encode(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    Checks.checkNotNullExpressionValue(downloadUrl, StringDecoder.decodeString(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String uri = StringDecoder.decodeString("") +
                        downloadUrl +
                        StringDecoder.decodeString("");
                try {
                    Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZouCouldApplication.Companion.getContext().startActivity(intent);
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
