package app.listeners2;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;

import app.binding.ActivityFileSelectorBinding;
import app.listeners.StringDecoder;
import checks.Checks;

public final class TabToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public final FileSelectorActivity activity;
    
    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup materialButtonToggleGroup, final int checkedId, final boolean isChecked) {
        final FileSelectorActivity activity = this.activity;
        Checks.checkParam(activity, StringDecoder.decodeString(""));
        if (!isChecked) {
            return;
        }
        switch (checkedId) {
            case 2131230818: {
                final ActivityFileSelectorBinding binding = activity.binding;
                if (binding != null) {
                    ((ViewPager2) binding.viewPager).setCurrentItem(1, false);
                    break;
                }
                Checks.fail(StringDecoder.decodeString(""));
                throw null;
            }
            case 2131230817: {
                final ActivityFileSelectorBinding binding = activity.binding;
                if (binding != null) {
                    ((ViewPager2) binding.viewPager).setCurrentItem(0, false);
                    break;
                }
                Checks.fail(StringDecoder.decodeString(""));
                throw null;
            }
        }
    }
    
    public TabToggleListener(final FileSelectorActivity activity) {
        this.activity = activity;
    }
}
