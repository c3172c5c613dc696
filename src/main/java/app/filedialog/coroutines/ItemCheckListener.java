package app.filedialog.coroutines;

import android.view.View;

import app.listeners.StringDecoder;
import runtime.Checks;

public final class ItemCheckListener implements View.OnClickListener {
    public final LinkShareDialog host;
    public final ShareDialog item;

    public ItemCheckListener(LinkShareDialog linkShareDialog, ShareDialog shareDialog, int kind) {
        this.kind = kind;
        this.host = linkShareDialog;
        this.item = shareDialog;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                LinkShareDialog linkShareDialog = this.host;
                ShareDialog shareDialog = this.item;
                Checks.checkNotNullParameter(linkShareDialog, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(shareDialog, StringDecoder.decodeString(""));
                linkShareDialog.shareWithFormat(shareDialog.currentIndex, true);
                return;
            case 0:
                LinkShareDialog linkShareDialog2 = this.host;
                ShareDialog shareDialog2 = this.item;
                Checks.checkNotNullParameter(linkShareDialog2, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(shareDialog2, StringDecoder.decodeString(""));
                linkShareDialog2.shareWithFormat(shareDialog2.currentIndex, false);
                return;
        }
    }
}
