package app.filedialog.coroutines;

import app.listeners.StringDecoder;
import views.ViewUtils;

public final class ToastRunnable implements Runnable {
    public ToastRunnable(int kind) {
        this.kind = kind;
    }

    public static final ToastRunnable FIRST_TOAST = new ToastRunnable(0);
    public static final ToastRunnable SECOND_TOAST = new ToastRunnable(1);
    public static final ToastRunnable NO_OP = new ToastRunnable(2);

    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                return;
            case 1:
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                return;
            default:
                return;
        }
    }

}
