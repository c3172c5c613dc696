package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.yu.zoucloud.data.LanzouRepository;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.utils.ToastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects which action runs.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(ClipboardManager clipboard, String text) {
        this.kind = 1;
        this.target = clipboard;
        this.payload = text;
    }

    public ActionClickListener(LoginActivity activity, LanzouRepository repository) {
        this.kind = 3;
        this.target = activity;
        this.payload = repository;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ClipboardManager clipboard = (ClipboardManager) this.target;
                String text_str = (String) this.payload;
                Intrinsics.checkNotNullParameter(clipboard, StringDecoder.decodeString(""));
                Intrinsics.checkNotNullParameter(text_str, StringDecoder.decodeString(""));
                clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decodeString(""), text_str));
                ToastUtilsKt.showToast(StringDecoder.decodeString(""), 0);
                break;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.target;
                LanzouRepository repository = (LanzouRepository) this.payload;
                int loginFlags = LoginActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(loginActivity, StringDecoder.decodeString(""));
                Intrinsics.checkNotNullParameter(repository, StringDecoder.decodeString(""));
                loginActivity.loginLanzou(repository);
                break;
        }
    }
}
