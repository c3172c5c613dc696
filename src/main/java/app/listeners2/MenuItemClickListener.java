package app.listeners2;

import android.content.Intent;
import android.view.MenuItem;

import com.yu.zoucloud.data.app.AppInfo;
import com.yu.zoucloud.ui.activity.AppSelectActivity;
import com.yu.zoucloud.ui.activity.LanzouUrlActivity;

import java.util.ArrayList;

import app.listeners.StringDecoder;
import checks.Checks;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener
{
    public final Object target;
    public final int kind;
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (this.kind) {
            default: {
                final LanzouUrlActivity lanzouUrlActivity = (LanzouUrlActivity)this.target;
                final int start_INDEX = LanzouUrlActivity.START_INDEX;
                Checks.checkParam(lanzouUrlActivity, StringDecoder.decodeString(""));
                (lanzouUrlActivity.getDialog().getButton(0)).requestFocus();
                lanzouUrlActivity.getDialog().show();
                return true;
            }
            case 0: {
                final AppSelectActivity appSelectActivity = (AppSelectActivity)this.target;
                final int default_SORT = AppSelectActivity.DEFAULT_SORT;
                Checks.checkParam(appSelectActivity, StringDecoder.decodeString(""));
                final Iterable appList = appSelectActivity.appList;
                final ArrayList list = new ArrayList();
                for (final Object next : appList) {
                    if (((AppInfo)next).isSelected()) {
                        list.add(next);
                    }
                }
                final Intent intent = new Intent();
                intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), list);
                appSelectActivity.setResult(-1, intent);
                appSelectActivity.finish();
                return true;
            }
        }
    }
    
    public MenuItemClickListener(final AppSelectActivity target) {
        this.kind = 0;
        this.target = target;
    }
    
    public MenuItemClickListener(final LanzouUrlActivity target) {
        this.kind = 1;
        this.target = target;
    }
}
