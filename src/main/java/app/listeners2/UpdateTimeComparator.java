package app.listeners2;

import com.yu.zoucloud.data.app.AppInfo;

import java.util.Comparator;

public final class UpdateTimeComparator implements Comparator
{
    public static final UpdateTimeComparator INSTANCE;
    
    static {
        INSTANCE = new UpdateTimeComparator();
    }
    
    // Newest update time first.
    @Override
    public final int compare(final Object o, final Object o2) {
        final AppInfo appInfo = (AppInfo)o;
        final AppInfo appInfo2 = (AppInfo)o2;
        final long updateTime = appInfo.getUpdateTime();
        final long updateTime2 = appInfo2.getUpdateTime();
        int n;
        if (updateTime > updateTime2) {
            n = -1;
        }
        else if (updateTime < updateTime2) {
            n = 1;
        }
        else {
            n = 0;
        }
        return n;
    }
}
