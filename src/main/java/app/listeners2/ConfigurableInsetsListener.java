package app.listeners2;

import android.view.View;

import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.SettingActivity;

import org.jetbrains.annotations.NotNull;

import app.files.LoadSharePostsTask;
import app.listeners.StringDecoder;
import arch.MapFunction;
import checks.Checks;
import dispatch.CoroutineContexts;
import helpers.ViewUtils;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsInfo;

public final class ConfigurableInsetsListener implements InsetsListener, MapFunction
{
    public static final ConfigurableInsetsListener PADDING_INSETS;
    public static final ConfigurableInsetsListener INSETS_LIST;
    public final int kind;
    public static final ConfigurableInsetsListener INSETS_TOP;
    
    static {
        PADDING_INSETS = new ConfigurableInsetsListener(0);
        INSETS_LIST = new ConfigurableInsetsListener(1);
        INSETS_TOP = new ConfigurableInsetsListener(2);
    }
    
    @NotNull
    @Override
    public final WindowInsetsInfo applyInsets(@NotNull final View view, @NotNull final WindowInsetsInfo insets) {
        switch (this.kind) {
            default: {
                final int default_FLAGS = SettingActivity.DEFAULT_FLAGS;
                final int d = insets.getInsets(2).bottom;
                if (d > 100) {
                    Checks.checkValue(view, StringDecoder.decodeString("HA=="));
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), d);
                    return insets;
                }
                return insets;
            }
            case 0: {
                final int zero = DonationActivity.ZERO;
                final int d2 = insets.getInsets(2).bottom;
                if (d2 > 100) {
                    Checks.checkValue(view, StringDecoder.decodeString("HA=="));
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), d2);
                    return insets;
                }
                return insets;
            }
        }
    }
    
    @NotNull
    @Override
    public final Object apply(@NotNull final Object o) {
        return ViewUtils.liveData(CoroutineContexts.background, 0L, new LoadSharePostsTask((Integer)o, null), 2);
    }
    
    public ConfigurableInsetsListener(final int kind) {
        this.kind = kind;
    }
}
