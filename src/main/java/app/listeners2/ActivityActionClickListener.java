package app.listeners2;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ListBinding;
import app.download.DownloadCoroutine;
import app.filedialog.coroutines.LinkShareDialog;
import app.filedialog.coroutines.RenameFileCoroutine;
import app.files.FetchFileTask;
import app.files.UrlViewModel;
import app.listeners.StringDecoder;
import com.google.android.material.textfield.TextInputEditText;
import com.yu.zoucloud.data.LanzouRepository;
import com.yu.zoucloud.ui.activity.LanzouUrlActivity;
import coroutines.Launcher;
import intrinsics.Checks;
import text.StringUtils;
import util.ViewUtils;

import java.util.Objects;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object owner;
    public final int mode;

    /**
     * 解析分享的链接
     */
    public ActivityActionClickListener(LanzouUrlActivity owner, TextInputEditText first, TextInputEditText second) {
        this.mode = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public ActivityActionClickListener(LinkShareDialog dialog, EditText editText, LanzouRepository repository) {
        this.mode = 1;
        this.owner = dialog;
        this.first = editText;
        this.second = repository;
    }

    public ActivityActionClickListener(AppCompatActivity activity, String lanUrl, String fileName) {
        this.mode = 2;
        this.owner = activity;
        this.first = lanUrl;
        this.second = fileName;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 2: getUrl((AppCompatActivity) owner, (String) first, (String) second);
                break;
            case 1: reBuild((LinkShareDialog) owner, (EditText) first, (LanzouRepository) second);
                break;
            case 0: parsingLinks((LanzouUrlActivity) owner, (TextInputEditText) first, (TextInputEditText) second);
                break;
        }
    }

    private static void getUrl(AppCompatActivity activity, String lanUrl, String fileName) {
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(lanUrl, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(fileName, StringDecoder.decodeString(""));
        Launcher.launch(androidx.appcompat.widget.j_2.s(activity), null, null,
                new DownloadCoroutine(lanUrl, fileName, activity, null), 3, null);
    }

    private static void reBuild(LinkShareDialog linkShareDialog, EditText editText, LanzouRepository lanzouRepository) {
        Launcher.launch(androidx.appcompat.widget.j_2.s(linkShareDialog.activity), null, null,
                new RenameFileCoroutine(editText, lanzouRepository, linkShareDialog, null), 3, null);
    }

    private static void parsingLinks(LanzouUrlActivity activity, TextInputEditText urlInput, TextInputEditText pwdInput) {
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(urlInput, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(pwdInput, StringDecoder.decodeString(""));
        ListBinding listBinding = activity.binding;
        if (listBinding == null) {
            Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
            throw null;
        }
        ((ProgressBar) listBinding.secondary).setVisibility(View.VISIBLE);
        String shareUrl = String.valueOf(urlInput.getText());
        int indexOf = StringUtils.indexOf(shareUrl, StringDecoder.decodeString(""), 0, false, 6);
        if (indexOf != -1) {
            String substring = shareUrl.substring(indexOf + 1);
            Checks.checkNotNullExpressionValue(substring, StringDecoder.decodeString(""));
            if (substring.length() == 9) {
                activity.groupFrom.setUrl(shareUrl);
                activity.groupFrom.setPwd(String.valueOf(pwdInput.getText()));
                activity.getViewModel().setGroup(activity.groupFrom);
            } else if (substring.length() == 11) {
                UrlViewModel viewModel = activity.getViewModel();
                UrlResultCallback resultCallback = new UrlResultCallback(pwdInput, activity);
                Objects.requireNonNull(viewModel);
                StringDecoder.decodeString("");
                StringDecoder.decodeString("");
                Launcher.launch(ViewUtils.getViewModelScope(viewModel), null, null,
                        new FetchFileTask(resultCallback, shareUrl, null), 3, null);
            }
        }
    }
}
