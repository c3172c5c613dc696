package app.filedialog.coroutines;

import android.view.View;

import com.yu.zoucloud.data.LanzouFile;
import com.yu.zoucloud.data.LanzouRepository;

import androidx.appcompat.widget.j_2;
import app.binding.LanzouFileDetailsBinding;
import app.listeners.StringDecoder;
import coroutines.BuildersKt;
import functions.Action;
import runtime.Checks;

public final class FileOpListener implements View.OnClickListener {
    public FileOpListener(FolderActionPopupWindow folderActionPopupWindow, LanzouRepository $repository, LanzouFile $file, Action $info) {
        kind = 0;
        target = folderActionPopupWindow;
        repository = $repository;
        file = $file;
        callback = $info;
    }

    public FileOpListener(LanzouFileDetailsDialog lanzouFileDetailsDialog, LanzouRepository detailsRepository, LanzouFile detailsFile, LanzouFileDetailsBinding detailsBinding) {
        kind = 1;
        target = lanzouFileDetailsDialog;
        repository = detailsRepository;
        file = detailsFile;
        callback = detailsBinding;
    }

    public final int kind;
    public final Object target;
    public final LanzouRepository repository;
    public final LanzouFile file;
    public final Object callback;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FolderActionPopupWindow target = (FolderActionPopupWindow) this.target;
                LanzouRepository repository = this.repository;
                LanzouFile file = this.file;
                Action action = (Action) this.callback;
                Checks.checkNotNullParameter(target, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(repository, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(file, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(action, StringDecoder.decodeString(""));
                BuildersKt.launch(j_2.s(target.activity), null, null, new DeleteFolderLambda(repository, file, action, null), 3, null);
                return;
            default:
                LanzouFileDetailsDialog target2 = (LanzouFileDetailsDialog) this.target;
                LanzouRepository repository2 = this.repository;
                LanzouFile file2 = this.file;
                LanzouFileDetailsBinding binding = (LanzouFileDetailsBinding) this.callback;
                BuildersKt.launch(j_2.s(target2.activity), null, null, new SetPasswordCoroutine(repository2, file2, binding, null), 3, null);
                return;
        }
    }
}
