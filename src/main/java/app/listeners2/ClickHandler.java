package app.listeners2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.yu.zoucloud.ui.activity.AppSelectActivity;
import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LanzouUrlActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.ui.activity.ShareDetailsActivity;
import com.yu.zoucloud.ui.widget.GridImageView;

import java.util.List;

import app.filedialog.coroutines.LanzouFileDetailsDialog;
import app.listeners.StringDecoder;
import app.ui.fragment.ProfileFragment;
import app.ui.fragment.SettingsFragment;
import checks.Checks;
import helpers.ViewUtils;

public final class ClickHandler implements View.OnClickListener
{
    public final Object target;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final AppCompatActivity appCompatActivity = (AppCompatActivity)this.target;
                Checks.checkParam(appCompatActivity, StringDecoder.decodeString(""));
                final String decodeString = StringDecoder.decodeString("");
                final Uri parse = Uri.parse(StringDecoder.decodeString(""));
                Checks.checkValue(parse, StringDecoder.decodeString(""));
                appCompatActivity.startActivity(new Intent(decodeString, parse));
                break;
            }
            case 8: {
                final GridImageView gridImageView = (GridImageView)this.target;
                final int none = GridImageView.NONE;
                Checks.checkParam(gridImageView, StringDecoder.decodeString(""));
                final GridImageView.OnImageItemClickListener mOnImageItemClickListener = gridImageView.onImageItemClickListener;
                if (mOnImageItemClickListener != null) {
                    Checks.checkValue(view, StringDecoder.decodeString(""));
                    final int indexOfChild = gridImageView.indexOfChild(view);
                    final List<String> images = gridImageView.images;
                    if (images != null) {
                        mOnImageItemClickListener.onItemClick(gridImageView, view, indexOfChild, images);
                        break;
                    }
                    Checks.fail(StringDecoder.decodeString(""));
                    throw null;
                }
                break;
            }
            case 7: {
                final SettingsFragment settingsFragment = (SettingsFragment)this.target;
                final int default_FLAG = SettingsFragment.DEFAULT_FLAG;
                Checks.checkParam(settingsFragment, StringDecoder.decodeString(""));
                final Context requireContext = settingsFragment.requireContext();
                settingsFragment.startActivity(new Intent(requireContext, DonationActivity.class), null);
                break;
            }
            case 6: {
                final ProfileFragment profileFragment = (ProfileFragment)this.target;
                final int default_MODE = ProfileFragment.defaultMode;
                Checks.checkParam(profileFragment, StringDecoder.decodeString(""));
                final String decodeString2 = StringDecoder.decodeString("");
                final Uri parse2 = Uri.parse(StringDecoder.decodeString(""));
                Checks.checkValue(parse2, StringDecoder.decodeString(""));
                profileFragment.startActivity(new Intent(decodeString2, parse2), null);
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                break;
            }
            case 5: {
                final LanzouFileDetailsDialog lanzouFileDetailsDialog = (LanzouFileDetailsDialog)this.target;
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                ((ClipboardManager)lanzouFileDetailsDialog.clipboardManager.getValue()).setPrimaryClip(ClipData.newPlainText(StringDecoder.decodeString(""), lanzouFileDetailsDialog.binding.content.getText().toString()));
                break;
            }
            case 4: {
                final ShareDetailsActivity shareDetailsActivity = (ShareDetailsActivity)this.target;
                final int initial_POSITION = ShareDetailsActivity.INITIAL_POSITION;
                Checks.checkParam(shareDetailsActivity, StringDecoder.decodeString(""));
                shareDetailsActivity.finish();
                break;
            }
            case 3: {
                final LoginActivity loginActivity = (LoginActivity)this.target;
                final int default_FLAGS = LoginActivity.DEFAULT_FLAGS;
                Checks.checkParam(loginActivity, StringDecoder.decodeString(""));
                final String decodeString3 = StringDecoder.decodeString("");
                final Uri parse3 = Uri.parse(StringDecoder.decodeString(""));
                Checks.checkValue(parse3, StringDecoder.decodeString(""));
                loginActivity.startActivity(new Intent(decodeString3, parse3));
                break;
            }
            case 2: {
                final LanzouUrlActivity lanzouUrlActivity = (LanzouUrlActivity)this.target;
                final int start_INDEX = LanzouUrlActivity.START_INDEX;
                Checks.checkParam(lanzouUrlActivity, StringDecoder.decodeString(""));
                lanzouUrlActivity.finish();
                break;
            }
            case 1: {
                final DonationActivity donationActivity = (DonationActivity)this.target;
                final int zero = DonationActivity.ZERO;
                Checks.checkParam(donationActivity, StringDecoder.decodeString(""));
                donationActivity.finish();
                break;
            }
            case 0: {
                final AppSelectActivity appSelectActivity = (AppSelectActivity)this.target;
                final int default_SORT = AppSelectActivity.DEFAULT_SORT;
                Checks.checkParam(appSelectActivity, StringDecoder.decodeString(""));
                appSelectActivity.finish();
                break;
            }
        }
    }
    
    public ClickHandler(final AppCompatActivity target) {
        this.kind = 9;
        this.target = target;
    }
    
    public ClickHandler(final LoginActivity target) {
        this.kind = 3;
        this.target = target;
    }
    
    public ClickHandler(final LanzouUrlActivity target) {
        this.kind = 2;
        this.target = target;
    }
    
    public ClickHandler(final DonationActivity target) {
        this.kind = 1;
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
    
    public ClickHandler(final ProfileFragment target) {
        this.kind = 6;
        this.target = target;
    }
    
    public ClickHandler(final LanzouFileDetailsDialog target) {
        this.kind = 5;
        this.target = target;
    }
    
    public ClickHandler(final GridImageView target) {
        this.kind = 8;
        this.target = target;
    }
}
