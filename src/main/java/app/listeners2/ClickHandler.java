package app.listeners2;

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
                final GridImageView.OnImageItemClickListener itemClickListener = gridImageView.onImageItemClickListener;
                if (itemClickListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decodeString(""));
                    final int indexOfChild = gridImageView.indexOfChild(view);
                    final List<String> images = gridImageView.images;
                    if (images != null) {
                        itemClickListener.onItemClick(gridImageView, view, indexOfChild, images);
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
                settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), DonationActivity.class), null);
                break;
            }
            case 4: {
                final ShareDetailsActivity shareDetailsActivity = (ShareDetailsActivity)this.target;
                Intrinsics.checkNotNullParameter(shareDetailsActivity, StringDecoder.decodeString(""));
                shareDetailsActivity.finish();
                break;
            }
            case 3: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                Intrinsics.checkNotNullParameter(loginActivity, StringDecoder.decodeString(""));
                final String action = StringDecoder.decodeString("");
                final Uri uri = Uri.parse(StringDecoder.decodeString(""));
                Intrinsics.checkNotNullExpressionValue(uri, StringDecoder.decodeString(""));
                loginActivity.startActivity(new Intent(action, uri));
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
