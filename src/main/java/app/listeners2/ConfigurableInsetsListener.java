package app.listeners2;

import android.view.View;

import com.yu.zoucloud.ui.activity.SettingActivity;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.jetbrains.annotations.NotNull;

import app.listeners.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurableInsetsListener implements OnApplyWindowInsetsListener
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
    public final WindowInsetsCompat onApplyWindowInsets(@NotNull final View view, @NotNull final WindowInsetsCompat insets) {
        switch (this.kind) {
            default: {
                final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottom > 100) {
                    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decodeString("HA=="));
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                    return insets;
                }
                return insets;
            }
            case 0: {
                final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottom > 100) {
                    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decodeString("HA=="));
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                    return insets;
                }
                return insets;
            }
        }
    }
    
    public ConfigurableInsetsListener(final int kind) {
        this.kind = kind;
    }
}
