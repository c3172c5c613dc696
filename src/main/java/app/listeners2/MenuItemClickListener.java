package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.yu.zoucloud.data.app.AppInfo;
import com.yu.zoucloud.ui.activity.AppSelectActivity;

import java.util.ArrayList;

import app.listeners.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener
{
    public final Object target;
    public final int kind;
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                final AppSelectActivity appSelectActivity = (AppSelectActivity)this.target;
                Intrinsics.checkNotNullParameter(appSelectActivity, StringDecoder.decodeString(""));
                final Iterable appList = appSelectActivity.appList;
                final ArrayList list = new ArrayList();
                for (final Object next : appList) {
                    if (((AppInfo)next).isSelected()) {
                        list.add(next);
                    }
                }
                final Intent intent = new Intent();
                intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), list);
                appSelectActivity.setResult(Activity.RESULT_OK, intent);
                appSelectActivity.finish();
                return true;
            }
        }
        return false;
    }
    
    public MenuItemClickListener(final AppSelectActivity target) {
        this.kind = 0;
        this.target = target;
    }
}
