package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yu.zoucloud.ui.activity.LoginActivity;

import app.listeners.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener
{
    public final Object target;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 3: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                final int default_FLAGS = LoginActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(loginActivity, StringDecoder.decodeString(""));
                final String decodeString3 = StringDecoder.decodeString("");
                final Uri parse3 = Uri.parse(StringDecoder.decodeString(""));
                Intrinsics.checkNotNullExpressionValue(parse3, StringDecoder.decodeString(""));
                loginActivity.startActivity(new Intent(decodeString3, parse3));
                break;
            }
        }
    }
    
    public ClickHandler(final LoginActivity target) {
        this.kind = 3;
        this.target = target;
    }
}
