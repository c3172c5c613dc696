package app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;
import app.binding.ProgressLayoutBinding;

import com.yu.zoucloud.data.LanzouFile;
import com.yu.zoucloud.data.LanzouPage;

public final class ProgressRunnable implements Runnable {
    public final FolderFragment fragment;

    public final int folderId;

    public final LanzouFile file;

    public final int progress;


    public ProgressRunnable(FolderFragment fragment, int folderId, LanzouFile file, int progress) {
        this.fragment = fragment;
        this.folderId = folderId;
        this.file = file;
        this.progress = progress;
    }

    @Override
    public final void run() {
        FolderFragment fragment = this.fragment;
        int folderId = this.folderId;
        LanzouFile file = this.file;
        int progress = this.progress;

        long uploadedFiles = fragment.uploadedCount;
        long totalFiles = fragment.totalCount;

        int progressPercent = (int) (uploadedFiles * 100 / totalFiles);

        ProgressLayoutBinding progressBinding = fragment.binding;

        progressBinding.progressBar.setProgress(progressPercent);

        StringBuilder progressText = new StringBuilder();
        progressText.append(fragment.uploadedCount);
        progressText.append("/");
        progressText.append(fragment.totalCount);
        progressText.append(" ");

        progressText.append(progressPercent);
        progressText.append("%");

        String progressString = progressText.toString();

        progressBinding.progressText.setText(progressString);

        if (fragment.getCurrentPageIndex() != fragment.getPages().size()) {
            int currentFolderId = ((LanzouPage) fragment.getPages().get(fragment.getCurrentPageIndex())).getFolderId();

            if (currentFolderId == folderId) {
                file.setProgress(progress);

                FileListFragment2 listFragment = fragment.getFileListFragment();

                // Refresh the file's row if it is listed, otherwise insert it and scroll to the top
                ListBinding listBinding = listFragment.binding;
                if (!((RecyclerView) listBinding.recyclerView).Q()) {
                    int index = listFragment.files.indexOf(file);
                    if (index != -1) {
                        listFragment.adapter.g(index);
                    } else {
                        int insertIndex = listFragment.getFileInsertIndex();
                        listFragment.files.add(insertIndex, file);
                        listFragment.adapter.h(insertIndex);
                        ListBinding listBinding2 = listFragment.binding;
                        ((RecyclerView) listBinding2.recyclerView).g0(0);
                    }
                }
            }
        }
    }
}
