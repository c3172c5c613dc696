package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.filedialog.coroutines.ShareDialog;
import app.filedialog.coroutines.UploadDialog;
import app.listeners.StringDecoder;
import app.util.ViewUtils;

import com.yu.zoucloud.data.LanzouPage;

public final class FolderActionClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public final int mode;


    public FolderActionClickListener(FolderFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FolderFragment fragment = this.fragment;

                boolean isFolderEmpty = fragment.getPages().isEmpty();

                if (isFolderEmpty) {
                    ((UploadDialog) fragment.uploadDialog.getValue()).show();
                } else {
                    int folderId = ((LanzouPage) fragment.getPages().get(fragment.getCurrentPageIndex())).getFolderId();

                    switch (folderId) {
                        case -3:
                            ViewUtils.showToast(
                                StringDecoder.decodeString(""),
                                0, 1
                            );
                            break;
                        case -2:
                            Context context1 = fragment.a0();

                            ShareDialog shareDialog = new ShareDialog(context1);

                            shareDialog.setDescription(StringDecoder.decodeString(""));

                            shareDialog.setMessage(StringDecoder.decodeString(""));

                            ShareDialog.setPositiveButton(shareDialog, StringDecoder.decodeString(""), false, new FolderActionClickListener(fragment, 1), 2, null);
                            ShareDialog.setNegativeButton(shareDialog, StringDecoder.decodeString(""), false, new FolderActionClickListener(fragment, 2), 2, null);

                            shareDialog.show();
                            break;
                        default:
                            ((UploadDialog) fragment.uploadDialog.getValue()).show();
                            break;
                    }
                }
                break;
            case 1:
                FolderFragment fragment2 = this.fragment;

                Context context2 = fragment2.a0();

                ShareDialog shareDialog2 = new ShareDialog(context2);

                shareDialog2.setDescription(StringDecoder.decodeString(""));

                shareDialog2.setMessage(StringDecoder.decodeString(""));

                ShareDialog.setPositiveButton(shareDialog2, StringDecoder.decodeString(""), false, new FolderActionClickListener(fragment2, 3), 2, null);
                ShareDialog.setNegativeButton(shareDialog2, StringDecoder.decodeString(""), false, null, 6, null);

                shareDialog2.show();
                break;
            case 2:
                FolderFragment fragment3 = this.fragment;

                FileListFragment2.refresh(fragment3.getFileListFragment(), false, false, 2);
                break;
            default:
                FolderFragment fragment4 = this.fragment;

                FileListFragment2.refresh(fragment4.getFileListFragment(), true, false, 2);
                break;
        }
    }
}
