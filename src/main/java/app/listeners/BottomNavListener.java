package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yu.zoucloud.MainActivity;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

  public final MainActivity activity;
  public final int position;

  public BottomNavListener(MainActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem menuItem) {
    // Returning true lets the bottom navigation mark the item as selected.
    return true;
  }
}
