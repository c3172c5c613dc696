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
    public UploadLimitListener(UploadDialog uploadDialog, int i) {
        kind = i;
        owner = uploadDialog;
    }

    public final int kind;
    public final UploadDialog owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final UploadDialog builder = owner;
                Checks.checkNotNullParameter(builder, StringDecoder.decodeString(""));
                builder.dismiss();
                return;
            case 1:
                UploadDialog builder2 = owner;
                Checks.checkNotNullParameter(builder2, StringDecoder.decodeString(""));
                builder2.clearExtraFiles();
                return;
            default:
                UploadDialog builder3 = owner;
                Checks.checkNotNullParameter(builder3, StringDecoder.decodeString(""));
                if (builder3.files.size() == 4) {
                    ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                    return;
                }
                // Hand over every file past the first four.
                List<UploadFile> files = builder3.files;
                Iterable currentIndex = builder3.files.subList(4, files.size());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentIndex, 10));
                for (UploadFile uploadFile : (Iterable<UploadFile>) currentIndex) {
                    File file = uploadFile.getFile();
                    Checks.checkNotNull(file);
                    arrayList.add(file);
                }
                builder3.onFilesSelected.invoke(arrayList);
                builder3.clearExtraFiles();
                builder3.dismiss();
                return;

        }
    }
}
