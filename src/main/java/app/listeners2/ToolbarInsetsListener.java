package app.listeners2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import org.jetbrains.annotations.NotNull;

import app.listeners.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener, Toolbar.OnMenuItemClickListener
{
    public static final ToolbarInsetsListener INSETS_BOTTOM;
    public static final ToolbarInsetsListener INSETS_TOP;
    public static final ToolbarInsetsListener PADDING_INSETS;
    public static final ToolbarInsetsListener GROUP_LOADER;
    
    static {
        PADDING_INSETS = new ToolbarInsetsListener(0);
        GROUP_LOADER = new ToolbarInsetsListener(1);
        INSETS_BOTTOM = new ToolbarInsetsListener(2);
        INSETS_TOP = new ToolbarInsetsListener(3);
    }
    
    @NotNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NotNull final View view, @NotNull final WindowInsetsCompat insets) {
        final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        if (bottom > 100) {
            Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decodeString("HA=="));
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
        return insets;
    }
    
    public ToolbarInsetsListener(final int index) {
    }
    
    @Override
    public final boolean onMenuItemClick(@NotNull final MenuItem menuItem) {
        return true;
    }
}
