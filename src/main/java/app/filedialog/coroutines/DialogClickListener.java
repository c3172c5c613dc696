package app.filedialog.coroutines;

import android.view.View;

import app.listeners.StringDecoder;
import runtime.Checks;

public final class DialogClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public final boolean dismissAfter;

    public final ShareDialog dialog;

    public DialogClickListener(View.OnClickListener onClickListener, boolean dismissAfter, ShareDialog shareDialog, int kind) {
        this.listener = onClickListener;
        this.dismissAfter = dismissAfter;
        this.dialog = shareDialog;
        this.kind = kind;
    }

    // Every variant runs the same action: forward the click, then optionally close the dialog.
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                View.OnClickListener onClickListener = this.listener;
                boolean shouldDismiss = this.dismissAfter;
                ShareDialog shareDialog = this.dialog;
                Checks.checkNotNullParameter(shareDialog, StringDecoder.decodeString("HgwQQRQA"));
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                if (shouldDismiss) {
                    shareDialog.dismiss();
                    return;
                }
                return;
            case 1:
                View.OnClickListener onClickListener2 = this.listener;
                boolean shouldDismiss2 = this.dismissAfter;
                ShareDialog shareDialog2 = this.dialog;
                Checks.checkNotNullParameter(shareDialog2, StringDecoder.decodeString("HgwQQRQA"));
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                if (shouldDismiss2) {
                    shareDialog2.dismiss();
                    return;
                }
                return;
            default:
                View.OnClickListener onClickListener3 = this.listener;
                boolean shouldDismiss3 = this.dismissAfter;
                ShareDialog shareDialog3 = this.dialog;
                Checks.checkNotNullParameter(shareDialog3, StringDecoder.decodeString("HgwQQRQA"));
                if (onClickListener3 != null) {
                    onClickListener3.onClick(view);
                }
                if (shouldDismiss3) {
                    shareDialog3.dismiss();
                    return;
                }
                return;
        }
    }
}
