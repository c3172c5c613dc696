package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yu.zoucloud.ui.activity.CrashActivity;

import app.listeners.StringDecoder;
import com.yu.zoucloud.utils.UploadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CrashClickListener implements View.OnClickListener
{
    public final CrashActivity activity;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final CrashActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decodeString(""));
                UploadUtils.checkUpdate(activity, true);
                break;
            }
            case 0: {
                final CrashActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decodeString(""));
                final String decodeString = StringDecoder.decodeString("");
                final Intent intent = new Intent();
                intent.setData(Uri.parse(String.format(StringDecoder.decodeString(""), decodeString)));
                try {
                    activity.startActivity(intent);
                }
                catch (Exception ex) {}
                break;
            }
        }
    }
    
    public CrashClickListener(final CrashActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
