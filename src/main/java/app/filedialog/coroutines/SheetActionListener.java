package app.filedialog.coroutines;

import android.view.View;

import androidx.appcompat.widget.j_2;
import app.listeners.StringDecoder;
import coroutines.BuildersKt;
import runtime.Checks;

public final class SheetActionListener implements View.OnClickListener {
    public final LinkShareDialog sheet;

    public SheetActionListener(LinkShareDialog linkShareDialog, int kind) {
        this.sheet = linkShareDialog;
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LinkShareDialog linkShareDialog = this.sheet;
                Checks.checkNotNullParameter(linkShareDialog, StringDecoder.decodeString("HgwQQRQA"));
                linkShareDialog.dismiss();
                new LanzouFileDetailsDialog(linkShareDialog.activity, linkShareDialog.file).show();
                return;
            case 1:
                LinkShareDialog linkShareDialog2 = this.sheet;
                Checks.checkNotNullParameter(linkShareDialog2, StringDecoder.decodeString("HgwQQRQA"));
                linkShareDialog2.dismiss();
                BuildersKt.launch(j_2.s(linkShareDialog2.activity), null, null, new DeleteFileCoroutine(linkShareDialog2, null), 3, null);
                return;
            default:
                LinkShareDialog linkShareDialog3 = this.sheet;
                Checks.checkNotNullParameter(linkShareDialog3, StringDecoder.decodeString("HgwQQRQA"));
                linkShareDialog3.dismiss();
                BuildersKt.launch(j_2.s(linkShareDialog3.activity), null, null, new ShowDescribeDialogCoroutine(linkShareDialog3, null), 3, null);
                return;
        }
    }
}
