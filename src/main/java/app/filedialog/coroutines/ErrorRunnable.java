package app.filedialog.coroutines;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import app.listeners.StringDecoder;
import views.ViewUtils;
import runtime.Checks;

public final class ErrorRunnable implements Runnable{

    public ErrorRunnable(Throwable throwable) {
        kind = 0;
        this.payload = throwable;
    }

    public ErrorRunnable(TabLayout.g_2 tabEntry) {
        this.kind = 1;
        this.payload = tabEntry;
    }

    public ErrorRunnable(IOException exception) {
        this.kind = 2;
        this.payload = exception;
    }

    public final int kind;

    public final Object payload;



    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ViewUtils.showToast(((Throwable) payload).getMessage(), 0, 1);
                return;
            case 1:
                TabLayout.g_2 tabEntry = (TabLayout.g_2) payload;
                Checks.checkNotNullParameter(tabEntry, StringDecoder.decodeString("ThAYUA=="));
                tabEntry.c();
                return;
            default:
                Checks.checkNotNullParameter((IOException) payload, StringDecoder.decodeString("TgE="));
                ViewUtils.showToast(((IOException) payload).getMessage(), 0, 1);
                return;
        }
    }
}
