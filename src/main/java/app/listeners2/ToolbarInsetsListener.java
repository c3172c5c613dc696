package app.listeners2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.yu.zoucloud.data.LanzouGroupFrom;
import com.yu.zoucloud.ui.activity.AppSelectActivity;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;

import org.jetbrains.annotations.NotNull;

import app.files.GroupFilesSource;
import app.listeners.StringDecoder;
import arch.MapFunction;
import checks.Checks;
import dispatch.CoroutineContexts;
import helpers.ViewUtils;
import mapping.Mapper;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsInfo;

public final class ToolbarInsetsListener implements InsetsListener, Toolbar.OnMenuItemClickListener, Mapper, MapFunction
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
    public final WindowInsetsInfo applyInsets(@NotNull final View view, @NotNull final WindowInsetsInfo insets) {
        final int default_SORT = AppSelectActivity.DEFAULT_SORT;
        final int d = insets.getInsets(2).bottom;
        if (d > 100) {
            Checks.checkValue(view, StringDecoder.decodeString("HA=="));
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), d);
        }
        return insets;
    }
    
    @NotNull
    @Override
    public final Object apply(@NotNull final Object o) {
        return ViewUtils.liveData(CoroutineContexts.background, 0L, new GroupFilesSource((LanzouGroupFrom)o, null), 2);
    }
    
    public ToolbarInsetsListener(final int index) {
    }
    
    @Override
    public final boolean onMenuItemClick(@NotNull final MenuItem menuItem) {
        final int zero = FileSelectorActivity.ZERO;
        return true;
    }
}
