package app.filedialog.coroutines;

import android.view.View;

import com.yu.zoucloud.data.LanzouFile;
import com.yu.zoucloud.data.LanzouFolder;
import com.yu.zoucloud.data.LanzouRepository;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.widget.j_2;
import app.files.FileViewModel;
import app.files.StartMoveFileLambda;
import app.listeners.StringDecoder;
import async.CoroutineDispatchers;
import coroutines.BuildersKt;
import functions.Callback;
import refs.ValueRef;
import runtime.Checks;
import views.ViewUtils;

public final class BatchMoveListener implements View.OnClickListener {
    public BatchMoveListener(FolderActionPopupWindow folderActionPopupWindow, ValueRef nameChanged, LanzouRepository repository,
                              LanzouFile file,
                              ValueRef passwordChanged, ValueRef passwordEnabled) {
        this.kind = 0;
        this.first = folderActionPopupWindow;
        this.second = nameChanged;
        this.repository = repository;
        this.file = file;
        this.third = passwordChanged;
        this.fourth = passwordEnabled;
    }

    public BatchMoveListener(List folders, ShareDialog builder, List files, FileViewModel viewModel,
                              LanzouRepository repo, Callback callback) {
        this.kind = 1;
        this.first = folders;
        this.second = builder;
        this.third = files;
        this.fourth = viewModel;
        this.repository = repo;
        this.file = callback;
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final LanzouRepository repository;
    public final Object file;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                FolderActionPopupWindow popupWindow = (FolderActionPopupWindow) this.first;
                ValueRef nameChanged = (ValueRef) this.second;
                LanzouRepository repository = this.repository;
                LanzouFile file = (LanzouFile) this.file;
                ValueRef passwordChanged = (ValueRef) this.third;
                ValueRef passwordEnabled = (ValueRef) this.fourth;
                Checks.checkNotNullParameter(popupWindow, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(nameChanged, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(repository, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(file, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(passwordChanged, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(passwordEnabled, StringDecoder.decodeString(""));
                BuildersKt.launch(j_2.s(popupWindow.activity), CoroutineDispatchers.background, null, new EditFolderLambda(popupWindow, nameChanged, repository, file, passwordChanged, passwordEnabled, null), 2, null);
                return;
            default:
                List folders = (List) this.first;
                ShareDialog builder = (ShareDialog) this.second;
                Iterable list = (List) this.third;
                FileViewModel viewModel = (FileViewModel) this.fourth;
                LanzouRepository repo = this.repository;
                Callback callback = (Callback) this.file;

                int folderId = Integer.parseInt(((LanzouFolder) folders.get(builder.currentIndex)).getFolder_id());
                // Only files without a folder yet are moved into the chosen one.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    LanzouFile lanzouFile = (LanzouFile) iterator.next();
                    if (lanzouFile.getFolderId() == null) {
                        lanzouFile.setFolderId(folderId);
                        Objects.requireNonNull(viewModel);
                        BuildersKt.launch(ViewUtils.viewModelScope(viewModel), null, null, new StartMoveFileLambda(repo, lanzouFile, callback, null), 3, null);
                    }
                }
        }

    }
}
