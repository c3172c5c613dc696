package app.filedialog.coroutines;

import android.view.View;

import com.yu.zoucloud.data.LanzouFileInfo;

import androidx.appcompat.widget.j_2;
import coroutines.BuildersKt;

public final class FileInfoListener implements View.OnClickListener {
    public final LanzouFileDetailsDialog dialog;
    public final String url;
    public final LanzouFileInfo info;

    public FileInfoListener(LanzouFileDetailsDialog lanzouFileDetailsDialog, String url, LanzouFileInfo lanzouFileInfo, int kind) {
        this.kind = kind;
        this.dialog = lanzouFileDetailsDialog;
        this.url = url;
        this.info = lanzouFileInfo;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LanzouFileDetailsDialog lanzouFileDetailsDialog = this.dialog;
                String url = this.url;
                LanzouFileInfo lanzouFileInfo = this.info;
                BuildersKt.launch(j_2.s(lanzouFileDetailsDialog.activity), null, null, new FileLinkOpener(lanzouFileDetailsDialog, url, lanzouFileInfo, null), 3, null);
                return;
            default:
                LanzouFileDetailsDialog lanzouFileDetailsDialog2 = this.dialog;
                String url2 = this.url;
                LanzouFileInfo lanzouFileInfo2 = this.info;
                BuildersKt.launch(j_2.s(lanzouFileDetailsDialog2.activity), null, null, new CopyLinkToClipboard(lanzouFileDetailsDialog2, url2, lanzouFileInfo2, null), 3, null);
        }
    }
}
