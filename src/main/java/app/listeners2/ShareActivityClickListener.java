package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.listeners.StringDecoder;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;
import com.yu.zoucloud.ui.activity.LanzouFileShareActivity;
import intrinsics.Checks;
import util.ViewUtils;

public final class ShareActivityClickListener implements View.OnClickListener {
    public final LanzouFileShareActivity activity;
    public final int mode;

    public ShareActivityClickListener(LanzouFileShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default: choose(activity);
                break;
            case 0: finish(activity);
                break;
        }
    }

    private static void choose(LanzouFileShareActivity activity) {
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        if (activity.selectedFiles.size() > 9) {
            ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
        } else {
            Intent intent = new Intent(activity, FileSelectorActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    private static void finish(Activity activity) {
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        activity.finish();
    }
}
