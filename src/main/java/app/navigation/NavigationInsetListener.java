/*
 * On each global layout, decides whether a NavigationView draws its top and bottom inset
 * foregrounds. Top is drawn when the view sits at the screen's top edge; bottom is drawn when the
 * view is as tall as the activity content and the navigation bar colour is not fully transparent.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.c_2;
import com.google.android.material.navigation.NavigationView;

public class NavigationInsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationInsetListener(NavigationView view) {
        this.navigationView = view;
    }

    @Override
    public void onGlobalLayout() {
        this.navigationView.getLocationOnScreen(this.navigationView.n);
        boolean top = false;
        boolean bottom = false;
        // n[1] is the y coordinate from getLocationOnScreen, and only exactly 0 counts as top.
        if(this.navigationView.n[1] == 0) {
            top = true;
        }

        c_2 scrimHelper = this.navigationView.k;
        // o() is called only when t changes, not on every layout pass.
        if(scrimHelper.t != top) {
            scrimHelper.t = top;
            scrimHelper.o();
        }
        this.navigationView.setDrawTopInsetForeground(top);
        Activity activity = this.activityOfContext(this.navigationView.getContext());
        // If no Activity is found in the context chain, the bottom setting is left as it was.
        if(activity != null) {
            boolean matchesContent = activity.findViewById(android.R.id.content).getHeight() == this.navigationView.getHeight();
            boolean navAlpha = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            if(matchesContent && navAlpha) {
                bottom = true;
            }
            this.navigationView.setDrawBottomInsetForeground(bottom);
        }
    }

    private Activity activityOfContext(Context context) {
        // Unwraps ContextWrapper layers until one is an Activity; a chain that ends in a
        // non-wrapper returns null.
        while(context instanceof ContextWrapper) {
            if(context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }
}
