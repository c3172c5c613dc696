package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yu.zoucloud.ui.activity.AppSelectActivity;
import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.ui.activity.ShareDetailsActivity;
import com.yu.zoucloud.ui.widget.GridImageView;

import java.util.List;

import app.listeners.StringDecoder;
import app.ui.fragment.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener
{
    public final Object target;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 8: {
                final GridImageView gridImageView = (GridImageView)this.target;
                Intrinsics.checkNotNullParameter(gridImageView, StringDecoder.decodeString(""));
                final GridImageView.OnImageItemClickListener mOnImageItemClickListener = gridImageView.onImageItemClickListener;
                if (mOnImageItemClickListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decodeString(""));
                    final int indexOfChild = gridImageView.indexOfChild(view);
                    final List<String> images = gridImageView.images;
                    if (images != null) {
                        mOnImageItemClickListener.onItemClick(gridImageView, view, indexOfChild, images);
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                    throw null;
                }
                break;
            }
            case 7: {
                final SettingsFragment settingsFragment = (SettingsFragment)this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, StringDecoder.decodeString(""));
                final Context requireContext = settingsFragment.requireContext();
                settingsFragment.startActivity(new Intent(requireContext, DonationActivity.class), null);
                break;
            }
            case 4: {
                final ShareDetailsActivity shareDetailsActivity = (ShareDetailsActivity)this.target;
                final int initial_POSITION = ShareDetailsActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(shareDetailsActivity, StringDecoder.decodeString(""));
                shareDetailsActivity.finish();
                break;
            }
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
            case 0: {
                final AppSelectActivity appSelectActivity = (AppSelectActivity)this.target;
                Intrinsics.checkNotNullParameter(appSelectActivity, StringDecoder.decodeString(""));
                appSelectActivity.finish();
                break;
            }
        }
    }
    
    public ClickHandler(final LoginActivity target) {
        this.kind = 3;
        this.target = target;
    }
    
    public ClickHandler(final AppSelectActivity target) {
        this.kind = 0;
        this.target = target;
    }
    
    public ClickHandler(final SettingsFragment target) {
        this.kind = 7;
        this.target = target;
    }
    
    public ClickHandler(final ShareDetailsActivity target) {
        this.kind = 4;
        this.target = target;
    }
    
    public ClickHandler(final GridImageView target) {
        this.kind = 8;
        this.target = target;
    }
}
