package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yu.zoucloud.ui.activity.LoginActivity;
import app.listeners.StringDecoder;

public final class LoginClickListener implements View.OnClickListener {

    public static final LoginClickListener INSTANCE = new LoginClickListener();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            Activity activity = (Activity) context;
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        throw new NullPointerException(StringDecoder.decodeString(""));
    }

}
