package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.yu.zoucloud.MainActivity;
import com.yu.zoucloud.ZouCouldApplication;
import com.yu.zoucloud.data.LanzouFile;
import com.yu.zoucloud.data.LanzouNewFolder;
import com.yu.zoucloud.data.LanzouPage;
import com.yu.zoucloud.data.LanzouRepository;
import com.yu.zoucloud.data.app.AppInfo;
import com.yu.zoucloud.data.share.SharePost;
import com.yu.zoucloud.ui.activity.CrashActivity;
import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LanzouFileShareActivity;
import com.yu.zoucloud.ui.activity.LanzouUrlActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.ui.activity.ShareDetailsActivity;

import java.util.List;
import java.util.Objects;

import app.binding.CardBinding;
import app.binding.ConstraintViewsBinding;
import app.binding.LanzouFileDetailsBinding;

import app.adapter.AppInfoAdapter;
import app.adapter.BaseHolder;
import app.adapter.ChoiceListAdapter;
import app.adapter.IconListAdapter;
import app.adapter.SelectorAdapter;

import dialogs.FolderActionPopupWindow;
import dialogs.LanzouFileDetailsDialog;
import app.filedialog.coroutines.LinkShareDialog;
import app.filedialog.coroutines.ShareDialog;
import dialogs.ShareDialogAction;
import app.filedialog.coroutines.UploadDialog;

import app.files.EditPublisherTask;
import app.files.FileViewModel;
import app.files.MeViewModel;
import app.files.MkdirJob;
import app.files.RestoreAllFilesLambda;
import app.files.ShareViewModel;
import app.files.SubmitShareFileTask;

import app.ui.fragment.FileListFragment2;
import app.ui.fragment.NewFolderAdded;
import app.ui.fragment.ProfileFragment;
import app.ui.fragment.SettingsFragment;
import app.ui.fragment.SharePostsFragment;

import callbacks.ActionHandler;
import callbacks.ItemClickListener;
import checks.Checks;
import coroutines.CoroutineLauncher;
import dispatchers.CoroutineDispatchers;
import holders.PostHolder;
import text.LinkItem;
import text.StringUtils;
import utils.ViewUtils;

/**
 * Click listener shared by several screens; {@code kind} selects which action runs.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(MainActivity activity, LinkItem link) {
        this.kind = 0;
        this.target = activity;
        this.payload = link;
    }

    public ActionClickListener(ClipboardManager clipboard, String text) {
        this.kind = 1;
        this.target = clipboard;
        this.payload = text;
    }

    public ActionClickListener(LanzouFileShareActivity activity, String path) {
        this.kind = 2;
        this.target = activity;
        this.payload = path;
    }

    public ActionClickListener(LoginActivity activity, LanzouRepository repository) {
        this.kind = 3;
        this.target = activity;
        this.payload = repository;
    }

    public ActionClickListener(AppInfoAdapter.AppInfoViewHolder viewHolder, AppInfoAdapter adapter) {
        this.kind = 4;
        this.target = viewHolder;
        this.payload = adapter;
    }

    public ActionClickListener(BaseHolder viewHolder, SelectorAdapter adapter) {
        this.kind = 5;
        this.target = viewHolder;
        this.payload = adapter;
    }

    public ActionClickListener(ChoiceListAdapter adapter, ChoiceListAdapter.ChoiceViewHolder viewHolder) {
        this.kind = 6;
        this.target = adapter;
        this.payload = viewHolder;
    }

    public ActionClickListener(IconListAdapter adapter, IconListAdapter.IconViewHolder viewHolder) {
        this.kind = 7;
        this.target = adapter;
        this.payload = viewHolder;
    }

    public ActionClickListener(LinkShareDialog dialog, List files) {
        this.kind = 8;
        this.target = dialog;
        this.payload = files;
    }

    public ActionClickListener(CardBinding binding, UploadDialog dialog) {
        this.kind = 9;
        this.target = binding;
        this.payload = dialog;
    }

    public ActionClickListener(FolderActionPopupWindow popup, LanzouFile file) {
        this.kind = 10;
        this.target = popup;
        this.payload = file;
    }

    public ActionClickListener(LanzouFileDetailsDialog dialog, LanzouFileDetailsBinding binding) {
        this.kind = 11;
        this.target = dialog;
        this.payload = binding;
    }

    public ActionClickListener(FileListFragment2 fragment, LanzouFile file) {
        this.kind = 12;
        this.target = fragment;
        this.payload = file;
    }

    public ActionClickListener(EditText editText, ProfileFragment fragment) {
        this.kind = 13;
        this.target = editText;
        this.payload = fragment;
    }

    public ActionClickListener(SharedPreferences preferences, SettingsFragment fragment) {
        this.kind = 14;
        this.target = preferences;
        this.payload = fragment;
    }

    public ActionClickListener(SharePostsFragment fragment, PostHolder holder) {
        this.kind = 15;
        this.target = fragment;
        this.payload = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                LinkItem linkItem = (LinkItem) this.payload;
                Checks.checkNotNullParameter(mainActivity, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(linkItem, StringDecoder.decodeString(""));
                Intent intent = new Intent(mainActivity, LanzouUrlActivity.class);
                Uri parse = Uri.parse(linkItem.getValue());
                Checks.checkNotNullExpressionValue(parse, StringDecoder.decodeString(""));
                intent.setData(parse);
                mainActivity.startActivity(intent);
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) this.target;
                String text_str = (String) this.payload;
                int crashIndex = CrashActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(clipboard, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(text_str, StringDecoder.decodeString(""));
                clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decodeString(""), text_str));
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                break;
            case 2:
                LanzouFileShareActivity shareActivity = (LanzouFileShareActivity) this.target;
                String str = (String) this.payload;
                int shareFlag = LanzouFileShareActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(shareActivity, StringDecoder.decodeString(""));
                ConstraintViewsBinding constraintViewsBinding = shareActivity.binding;
                if (constraintViewsBinding != null) {
                    String desc_str = ((EditText) constraintViewsBinding.title).getText().toString();
                    boolean description = desc_str.length() == 0;
                    if (!description) {
                        if (str == null || str.length() == 0) {
                            ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                            break;
                        } else {
                            ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                            ShareViewModel shareVm = (ShareViewModel) shareActivity.viewModelLazy.getValue();
                            String modelString = Build.MODEL;
                            Checks.checkNotNullExpressionValue(modelString, StringDecoder.decodeString(""));
                            SharePost post = new SharePost(0, str, desc_str, modelString, shareActivity.tags, null, null, null, null, null, 993, null);
                            Objects.requireNonNull(shareVm);
                            StringDecoder.decodeString("");
                            CoroutineLauncher.launch(ViewUtils.viewModelScope(shareVm), CoroutineDispatchers.background, null, new SubmitShareFileTask(post, null), 2, null);
                            break;
                        }
                    }
                } else {
                    Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                    throw null;
                }
                break;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.target;
                LanzouRepository repository = (LanzouRepository) this.payload;
                int loginFlags = LoginActivity.DEFAULT_FLAGS;
                Checks.checkNotNullParameter(loginActivity, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(repository, StringDecoder.decodeString(""));
                loginActivity.loginLanzou(repository);
                break;
            case 4:
                RecyclerView.ViewHolder holder_item = (AppInfoAdapter.AppInfoViewHolder) this.target;
                AppInfoAdapter appInfoAdapter = (AppInfoAdapter) this.payload;
                Checks.checkNotNullParameter(holder_item, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(appInfoAdapter, StringDecoder.decodeString(""));
                int itemPosition = holder_item.getAdapterPosition();
                AppInfo appInfo = appInfoAdapter.items.get(itemPosition);
                appInfo.setSelected(!appInfo.isSelected());
                appInfoAdapter.refreshItem(itemPosition);
                break;
            case 5:
                RecyclerView.ViewHolder holder2 = (BaseHolder) this.target;
                SelectorAdapter selectorAdapter = (SelectorAdapter) this.payload;
                Checks.checkNotNullParameter(holder2, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(selectorAdapter, StringDecoder.decodeString(""));
                int pos = holder2.getAdapterPosition();
                if (!(view instanceof TextView)) {
                    ItemClickListener itemClickListener = selectorAdapter.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos);
                        break;
                    } else {
                        Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                        throw null;
                    }
                }
                break;
            case 6:
                ChoiceListAdapter choiceListAdapter = (ChoiceListAdapter) this.target;
                RecyclerView.ViewHolder holder_item2 = (ChoiceListAdapter.ChoiceViewHolder) this.payload;
                Checks.checkNotNullParameter(choiceListAdapter, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(holder_item2, StringDecoder.decodeString(""));
                ActionHandler handler = choiceListAdapter.callback;
                if (handler != null) {
                    int pos2 = holder_item2.getAdapterPosition();
                    Checks.checkNotNullExpressionValue(view, StringDecoder.decodeString(""));
                    handler.onAction(pos2, view);
                    break;
                }
                break;
            case 7:
                IconListAdapter iconListAdapter = (IconListAdapter) this.target;
                RecyclerView.ViewHolder holder_item3 = (IconListAdapter.IconViewHolder) this.payload;
                Checks.checkNotNullParameter(iconListAdapter, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(holder_item3, StringDecoder.decodeString(""));
                ActionHandler actionHandler_listener = iconListAdapter.host;
                if (actionHandler_listener != null) {
                    int position2 = holder_item3.getAdapterPosition();
                    Checks.checkNotNullExpressionValue(view, StringDecoder.decodeString(""));
                    actionHandler_listener.onAction(position2, view);
                    break;
                } else {
                    Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                    throw null;
                }
            case 8:
                LinkShareDialog linkShareDialog = (LinkShareDialog) this.target;
                List files = (List) this.payload;
                int linkShareDefault = LinkShareDialog.DEFAULT;
                Checks.checkNotNullParameter(linkShareDialog, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(files, StringDecoder.decodeString(""));
                linkShareDialog.dismiss();
                AppCompatActivity hostActivity = linkShareDialog.activity;
                ShareDialog shareDialog = new ShareDialog(hostActivity);
                shareDialog.setDescription(StringDecoder.decodeString(""));
                ShareDialog.setItems$default(shareDialog, files, 0, 2, null);
                ShareDialog.addPositiveButton$default(shareDialog, StringDecoder.decodeString(""), false, new ShareDialogAction(linkShareDialog, shareDialog, 0), 2, null);
                ShareDialog.addNegativeButton$default(shareDialog, StringDecoder.decodeString(""), false, new ShareDialogAction(linkShareDialog, shareDialog, 1), 2, null);
                shareDialog.show();
                break;
            case 9:
                CardBinding cardBinding = (CardBinding) this.target;
                UploadDialog uploadDialog = (UploadDialog) this.payload;
                int uploadIndex = UploadDialog.ZERO_INDEX;
                Checks.checkNotNullParameter(cardBinding, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(uploadDialog, StringDecoder.decodeString(""));
                String string_name = String.valueOf(((TextInputEditText) cardBinding.nameInput).getText());
                if (StringUtils.isBlank(string_name)) {
                    ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                    break;
                } else {
                    String string_desc = String.valueOf(((TextInputEditText) cardBinding.descriptionInput).getText());
                    FileListFragment2 fragment = uploadDialog.fragment.countFiles();
                    LanzouNewFolder newFolder = new LanzouNewFolder(string_name, string_desc, 0, 4, null);
                    Objects.requireNonNull(fragment);
                    StringDecoder.decodeString("");
                    LanzouPage lanzouPage = fragment.currentPage;
                    if (lanzouPage != null) {
                        newFolder.setParentId(lanzouPage.getFolderId());
                        FileViewModel vm = fragment.getViewModel();
                        NewFolderAdded onFolderAdded = new NewFolderAdded(fragment, newFolder);
                        Objects.requireNonNull(vm);
                        StringDecoder.decodeString("");
                        StringDecoder.decodeString("");
                        CoroutineLauncher.launch(ViewUtils.viewModelScope(vm), null, null, new MkdirJob(vm, newFolder, onFolderAdded, null), 3, null);
                        break;
                    } else {
                        Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                        throw null;
                    }
                }
            case 10:
                FolderActionPopupWindow popupWindow = (FolderActionPopupWindow) this.target;
                LanzouFile folder = (LanzouFile) this.payload;
                int popupMode = FolderActionPopupWindow.DEFAULT_MODE;
                Checks.checkNotNullParameter(popupWindow, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(folder, StringDecoder.decodeString(""));
                String name = String.valueOf(popupWindow.getBinding().nameInput.getText());
                String string_pwd = String.valueOf(popupWindow.getBinding().passwordInput.getText());
                if (folder.getHasPwd() == 1) {
                    ViewUtils.showMessage(name + StringDecoder.decodeString("") + string_pwd, null);
                } else {
                    ViewUtils.showMessage(name, null);
                }
                ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                break;
            case 11:
                LanzouFileDetailsDialog detailsDialog = (LanzouFileDetailsDialog) this.target;
                LanzouFileDetailsBinding binding = (LanzouFileDetailsBinding) this.payload;
                ClipboardManager clipboardManager = (ClipboardManager) detailsDialog.clipboardManager.getValue();
                ClipData link_clipData = ClipData.newPlainText(StringDecoder.decodeString(""), binding.link.getText().toString());
                clipboardManager.setPrimaryClip(link_clipData);
                break;
            case 12:
                FileListFragment2 fileListFragment = (FileListFragment2) this.target;
                LanzouFile file = (LanzouFile) this.payload;
                Checks.checkNotNullParameter(fileListFragment, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(file, StringDecoder.decodeString(""));
                int listPosition = FileListFragment2.DEFAULT_POSITION;
                FileViewModel vm2 = fileListFragment.getViewModel();
                Objects.requireNonNull(vm2);
                StringDecoder.decodeString("");
                CoroutineLauncher.launch(ViewUtils.viewModelScope(vm2), CoroutineDispatchers.background, null, new RestoreAllFilesLambda(vm2, file, null), 2, null);
                break;
            case 13:
                EditText editText = (EditText) this.target;
                ProfileFragment profileFragment = (ProfileFragment) this.payload;
                int profileMode = ProfileFragment.defaultMode;
                Checks.checkNotNullParameter(editText, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(profileFragment, StringDecoder.decodeString(""));
                String string_newEmail = editText.getText().toString();
                MeViewModel viewModel = profileFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Checks.checkNotNullParameter(string_newEmail, StringDecoder.decodeString(""));
                LanzouRepository profileRepository = ((ZouCouldApplication) ZouCouldApplication.Companion.getContext()).getAppContainer().getRepository();
                CoroutineLauncher.launch(ViewUtils.viewModelScope(viewModel), null, null, new EditPublisherTask(profileRepository, false, string_newEmail, null), 3, null);
                profileFragment.email = string_newEmail;
                break;
            case 14:
                SharedPreferences preferences = (SharedPreferences) this.target;
                SettingsFragment settingsFragment = (SettingsFragment) this.payload;
                int settingsFlag = SettingsFragment.DEFAULT_FLAG;
                Checks.checkNotNullParameter(settingsFragment, StringDecoder.decodeString(""));
                preferences.edit().putBoolean(StringDecoder.decodeString(""), false).apply();
                Context donationIntentContext = settingsFragment.requireContext();
                Intent donationIntent = new Intent(donationIntentContext, DonationActivity.class);
                settingsFragment.startActivity(donationIntent, null);
                break;
            default:
                SharePostsFragment postsFragment = (SharePostsFragment) this.target;
                PostHolder holder = (PostHolder) this.payload;
                Checks.checkNotNullParameter(postsFragment, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(holder, StringDecoder.decodeString(""));
                Context postContext = postsFragment.requireContext();
                Intent postIntent = new Intent(postContext, ShareDetailsActivity.class);
                postIntent.putExtra(StringDecoder.decodeString(""), postsFragment.posts.get(holder.getAdapterPosition()));
                postsFragment.startActivity(postIntent, null);
                break;
        }
    }
}
