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
    public final int compare(final Object first, final Object second) {
        final AppInfo firstApp = (AppInfo)first;
        final AppInfo secondApp = (AppInfo)second;
        final long firstTime = firstApp.getUpdateTime();
        final long secondTime = secondApp.getUpdateTime();
        int order;
        if (firstTime > secondTime) {
            order = -1;
        }
        else if (firstTime < secondTime) {
            order = 1;
        }
        else {
            order = 0;
        }
        return order;
    }
}
