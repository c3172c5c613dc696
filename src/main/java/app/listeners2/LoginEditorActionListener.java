package app.listeners2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.listeners.StringDecoder;
import com.yu.zoucloud.data.LanzouRepository;
import com.yu.zoucloud.ui.activity.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity loginActivity;
    public final LanzouRepository repository;

    public LoginEditorActionListener(LoginActivity loginActivity, LanzouRepository repository) {
        this.loginActivity = loginActivity;
        this.repository = repository;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        LoginActivity activity = loginActivity;
        LanzouRepository lanzouRepository = repository;
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        Intrinsics.checkNotNullParameter(lanzouRepository, StringDecoder.decodeString(""));
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.loginLanzou(lanzouRepository);
        }
        return true;
    }
}
