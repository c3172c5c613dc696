package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.lifecycle.y_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ListBinding;
import app.binding.NavigationBinding;
import app.files.FileListLoader;
import app.ui.fragment.ApkFragment;
import app.ui.fragment.AppFragment;
import app.ui.fragment.ArchiveFragment;
import app.ui.fragment.AudioFragment;
import app.ui.fragment.FileListFragment;
import app.ui.fragment.ImageFragment;
import app.ui.fragment.VideoListFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.yu.zoucloud.MainActivity;
import com.yu.zoucloud.R;
import com.yu.zoucloud.data.LanzouPage;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;
import com.yu.zoucloud.ui.activity.LanzouUrlActivity;

import common.AppResources;
import common.Toolkit;

import coroutines.CoroutineDispatchers;

import function.Mapper;

import result.Result2;

import runtime.Checks;

import text.StringUtils;

import viewutil.InsetsListener;
import viewutil.ViewUtils;
import viewutil.WindowInsetsWrapper;

import java.util.List;

public final class DispatchingListener implements
    InsetsListener, y_2,
    SwipeRefreshLayout.h_2, com.google.android.material.tabs.c_2.b_2,
    Preference.c_2, Mapper
{

  public final int kind;
  public final Object target;

  public DispatchingListener(String[] strings) {
    this.kind = 9;
    this.target = strings;
  }

  public DispatchingListener(MainActivity activity) {
    this.kind = 0;
    this.target = activity;
  }

  public DispatchingListener(FileSelectorActivity activity) {
    this.kind = 1;
    this.target = activity;
  }

  public DispatchingListener(LanzouUrlActivity activity) {
    this.kind = 2;
    this.target = activity;
  }

  public DispatchingListener(Window window) {
    this.kind = 3;
    this.target = window;
  }

  public DispatchingListener(FileListFragment f) {
    this.kind = 4;
    this.target = f;
  }

  public DispatchingListener(ApkFragment c) {
    this.kind = 5;
    this.target = c;
  }

  public DispatchingListener(AppFragment c) {
    this.kind = 6;
    this.target = c;
  }

  public DispatchingListener(ArchiveFragment c) {
    this.kind = 7;
    this.target = c;
  }

  public DispatchingListener(AudioFragment c) {
    this.kind = 8;
    this.target = c;
  }

  public DispatchingListener(ImageFragment c) {
    this.kind = 10;
    this.target = c;
  }

  public DispatchingListener(VideoListFragment c) {
    this.kind = 12;
    this.target = c;
  }

  public DispatchingListener(EditTextPreference e) {
    this.kind = 11;
    this.target = e;
  }

  public DispatchingListener(Application a) {
    this.kind = 13;
    this.target = a;
  }

  @Override
  public WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper ci) {
    int offset;
    switch (this.kind) {
      case 0: {
        MainActivity activity = (MainActivity) target;
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        offset = ci.getInsets(2).bottom;
        NavigationBinding binding = activity.binding;
        if (binding == null) {
          Checks.throwUninitializedProperty(StringDecoder.decodeString(""));
          throw null;
        }
        View bar = (BottomNavigationView) binding.bar;
        Checks.checkNotNullExpressionValue(bar, StringDecoder.decodeString(""));
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(),
            bar.getPaddingRight(), offset);
        return ci;
      }
      case 1: {
        Activity activity = (FileSelectorActivity) target;
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        offset = ci.getInsets(2).bottom;
        if (offset > 100) {
          Checks.checkNotNullExpressionValue(v, StringDecoder.decodeString(""));
          v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), offset);
          Window window = activity.getWindow();
          int color = AppResources.getColor(activity, R.color.zoo_bottom);
          window.setNavigationBarColor(color);
        }
        return ci;
      }
    }
    Window window = (Window) target;
    Checks.checkNotNullParameter(window, StringDecoder.decodeString(""));
    ViewUtils.InsetsApi.setInsetsListener(window.getDecorView(), null);
    offset = ci.impl.getInsets(2).bottom;
    if (offset > 80) {
      Checks.checkNotNullExpressionValue(v, StringDecoder.decodeString(""));
      v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), offset);
    }
    return ci;
  }

  @Override
  public void c() {
    int size;
    ListBinding lb;
    RecyclerView.e_2 adapter;
    switch (kind) {
      case 4:
        FileListFragment fileListFragment = (FileListFragment) target;
        Checks.checkNotNullParameter(fileListFragment, StringDecoder.decodeString(""));
        fileListFragment.page = 1;
        fileListFragment.allLoaded = false;
        size = fileListFragment.selectors.size();
        fileListFragment.selectors.clear();
        adapter = fileListFragment.adapter;
        if (adapter == null) {
          Checks.throwUninitializedProperty(StringDecoder.decodeString(""));
          throw null;
        }
        adapter.a.e(0, size);
        lb = fileListFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        fileListFragment.loadAllFiles();
        return;
      case 5:
        ApkFragment apkFragment = (ApkFragment) target;
        Checks.checkNotNullParameter(apkFragment, StringDecoder.decodeString(""));
        apkFragment.page = 1;
        apkFragment.reachedEnd = false;
        size = apkFragment.selectors.size();
        apkFragment.selectors.clear();
        apkFragment.adapter.a.e(0,size);
        lb = apkFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        apkFragment.loadApks();
        return;
      case 6:
        AppFragment appFragment = (AppFragment) target;
        Checks.checkNotNullParameter(appFragment, StringDecoder.decodeString(""));
        appFragment.page = 1;
        appFragment.reachedEnd = false;
        lb = appFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        size = appFragment.selectors.size();
        appFragment.selectors.clear();
        appFragment.adapter.a.e(0,size);
        appFragment.getApps();
        return;
      case 7:
        ArchiveFragment archiveFragment = (ArchiveFragment) target;
        Checks.checkNotNullParameter(archiveFragment, StringDecoder.decodeString(""));
        archiveFragment.page = 1;
        archiveFragment.reachedEnd = false;
        size = archiveFragment.selectors.size();
        archiveFragment.selectors.clear();
        archiveFragment.adapter.a.e(0,size);
        lb = archiveFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        archiveFragment.loadArchives();
        return;
      case 8:
        AudioFragment audioFragment = (AudioFragment) target;
        Checks.checkNotNullParameter(audioFragment, StringDecoder.decodeString(""));
        audioFragment.page = 1;
        audioFragment.endReached = false;
        size = audioFragment.selectors.size();
        audioFragment.selectors.clear();
        audioFragment.adapter.a.e(0,size);
        lb = audioFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        audioFragment.loadAudios();
        return;
      case 10:
        ImageFragment imageFragment = (ImageFragment) target;
        Checks.checkNotNullParameter(imageFragment, StringDecoder.decodeString(""));
        imageFragment.page = 1;
        imageFragment.reachedEnd = false;
        size = imageFragment.images.size();
        imageFragment.images.clear();
        adapter = imageFragment.adapter;
        if (adapter == null) {
          Checks.throwUninitializedProperty(StringDecoder.decodeString(""));
          throw null;
        }
        adapter.a.e(0, size);
        lb = imageFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        imageFragment.getImages();
        return;
      default:
        VideoListFragment videoFragment = (VideoListFragment) target;
        Checks.checkNotNullParameter(videoFragment, StringDecoder.decodeString(""));
        videoFragment.page = 1;
        videoFragment.endReached = false;
        size = videoFragment.videos.size();
        videoFragment.videos.clear();
        adapter = videoFragment.adapter;
        if (adapter == null) {
          Checks.throwUninitializedProperty(StringDecoder.decodeString(""));
          throw null;
        }
        adapter.a.e(0, size);
        lb = videoFragment.binding;
        Checks.checkNotNull(lb);
        ((CircularProgressIndicator) lb.secondary).setVisibility(View.VISIBLE);
        videoFragment.loadVideos();
    }
  }

  @Override
  public Object map(Object p) {
    Application application = (Application) target;
    LanzouPage page = (LanzouPage) p;
    Checks.checkNotNullParameter(application, StringDecoder.decodeString(""));
    return Toolkit.launchLiveData(CoroutineDispatchers.background, 0L,
        new FileListLoader(application, page, null), 2);
  }

  @Override
  public void d(Object p) {
    LanzouUrlActivity activity = (LanzouUrlActivity) target;
    Result2 r = (Result2) p;
    Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
    activity.isLoading = true;
    ListBinding binding = activity.binding;
    if (binding == null) {
      Checks.throwUninitializedProperty(StringDecoder.decodeString(""));
      throw null;
    }
    ((ProgressBar) binding.secondary).setVisibility(View.INVISIBLE);
    if (activity.groupFrom.getPage() == 1) {
      activity.files.clear();
    }
    Checks.checkNotNullExpressionValue(r, StringDecoder.decodeString(""));
    Object value = r.value;
    if (!(value instanceof Result2.Failure)) {
      List list = (List) value;
      if (list.isEmpty()) {
        activity.isLastPage = true;
      } else {
        activity.files.addAll(list);
        if (activity.groupFrom.getPage() == 1) {
          activity.adapter.i(0, activity.files.size());
        } else {
          RecyclerView.e_2 adapter = activity.adapter;
          int i0 = activity.files.size() - list.size(), i1 = activity.files.size();
          adapter.a.d(i0, i1);
        }
      }
    }
    Throwable t = Result2.exceptionOrNull(r.value);
    if (t == null) return;
    String msg = t.getMessage();
    boolean lastPage = msg != null && StringUtils.contains(msg,
        StringDecoder.decodeString(""), false, 2);
    if (lastPage) {
      activity.isLastPage = true;
    } else {
      Toolkit.showToast(StringDecoder.decodeString(""),
          0,1);
    }
  }
}
