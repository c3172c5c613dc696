package app.filedialog.coroutines;

import android.view.View;

import com.yu.zoucloud.data.LanzouFileInfo;

import androidx.appcompat.widget.j_2;
import coroutines.BuildersKt;

public final class FileInfoListener implements View.OnClickListener {
    public final LanzouFileDetailsDialog fragment;
    public final String name;
    public final LanzouFileInfo info;

    public FileInfoListener(LanzouFileDetailsDialog lanzouFileDetailsDialog, String name, LanzouFileInfo lanzouFileInfo, int kind) {
        this.kind = kind;
        this.fragment = lanzouFileDetailsDialog;
        this.name = name;
        this.info = lanzouFileInfo;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LanzouFileDetailsDialog lanzouFileDetailsDialog = this.fragment;
                String name = this.name;
                LanzouFileInfo lanzouFileInfo = this.info;
                BuildersKt.launch(j_2.s(lanzouFileDetailsDialog.activity), null, null, new FileLinkOpener(lanzouFileDetailsDialog, name, lanzouFileInfo, null), 3, null);
                return;
            default:
                LanzouFileDetailsDialog fragment1 = this.fragment;
                String name2 = this.name;
                LanzouFileInfo lanzouFileInfo2 = this.info;
                BuildersKt.launch(j_2.s(fragment1.activity), null, null, new CopyLinkToClipboard(fragment1, name2, lanzouFileInfo2, null), 3, null);
        }
    }
}
