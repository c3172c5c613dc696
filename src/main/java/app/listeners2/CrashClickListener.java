package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yu.zoucloud.ui.activity.CrashActivity;

import app.download.UpdateChecker;
import app.listeners.StringDecoder;
import checks.Checks;

public final class CrashClickListener implements View.OnClickListener
{
    public final CrashActivity activity;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final CrashActivity activity = this.activity;
                final int default_INDEX = CrashActivity.DEFAULT_INDEX;
                Checks.checkParam(activity, StringDecoder.decodeString(""));
                UpdateChecker.checkForUpdate(activity, true);
                break;
            }
            case 0: {
                final CrashActivity activity2 = this.activity;
                final int default_INDEX2 = CrashActivity.DEFAULT_INDEX;
                Checks.checkParam(activity2, StringDecoder.decodeString(""));
                final String decodeString = StringDecoder.decodeString("");
                final Intent intent = new Intent();
                intent.setData(Uri.parse(Checks.format(StringDecoder.decodeString(""), decodeString)));
                try {
                    activity2.startActivity(intent);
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
