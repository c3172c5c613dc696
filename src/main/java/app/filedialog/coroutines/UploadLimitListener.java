package app.filedialog.coroutines;

import android.view.View;

import com.yu.zoucloud.data.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.StringDecoder;
import collections.CollectionsKt;
import runtime.Checks;
import views.ViewUtils;

public final class UploadLimitListener implements View.OnClickListener {
    public UploadLimitListener(UploadDialog uploadDialog, int kind) {
        this.kind = kind;
        owner = uploadDialog;
    }

    public final int kind;
    public final UploadDialog owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final UploadDialog dialog = owner;
                Checks.checkNotNullParameter(dialog, StringDecoder.decodeString(""));
                dialog.dismiss();
                return;
            case 1:
                UploadDialog dialog2 = owner;
                Checks.checkNotNullParameter(dialog2, StringDecoder.decodeString(""));
                dialog2.clearExtraFiles();
                return;
            default:
                UploadDialog dialog3 = owner;
                Checks.checkNotNullParameter(dialog3, StringDecoder.decodeString(""));
                if (dialog3.files.size() == 4) {
                    ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                    return;
                }
                // Hand over every file past the first four.
                List<UploadFile> files = dialog3.files;
                Iterable extraFiles = dialog3.files.subList(4, files.size());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(extraFiles, 10));
                for (UploadFile uploadFile : (Iterable<UploadFile>) extraFiles) {
                    File file = uploadFile.getFile();
                    Checks.checkNotNull(file);
                    arrayList.add(file);
                }
                dialog3.onFilesSelected.invoke(arrayList);
                dialog3.clearExtraFiles();
                dialog3.dismiss();
                return;

        }
    }
}
