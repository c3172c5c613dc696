package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.download.ShellUtil;
import app.listeners.StringDecoder;
import com.yu.zoucloud.ui.activity.PermissionActivity;
import coroutines.Launcher;
import intrinsics.Checks;
import permissions.PermissionHelper;
import util.AppResources;
import util.ViewUtils;

import java.io.File;

public final class PermissionStepClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int step;

    public PermissionStepClickListener(PermissionActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (step) {
            case 0: permissionInit(activity);
                break;
            case 1: showBefore(activity);
                break;
            default: permissionStep(activity);
                break;
        }
    }

    /**
     * 下一步
     */
    private static void permissionInit(PermissionActivity permissionActivity) {
        int defaultFlags = PermissionActivity.DEFAULT_FLAGS;
        Checks.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        permissionActivity.pageIndex++;
        if (permissionActivity.pageIndex == 3) {
            permissionActivity.markPermissionGranted();
        } else {
            permissionActivity.showPermissionFragment();
        }
    }

    private static void showBefore(PermissionActivity permissionActivity) {
        int defaultFlags = PermissionActivity.DEFAULT_FLAGS;
        Checks.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        permissionActivity.onBackPressed();
    }

    private static void permissionStep(PermissionActivity permissionActivity) {
        int defaultFlags = PermissionActivity.DEFAULT_FLAGS;
        Checks.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        switch (permissionActivity.pageIndex) {
            case 0: { // 允许安装未知来源应用
                if (Build.VERSION.SDK_INT < 26) {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                } else if (permissionActivity.getPackageManager().canRequestPackageInstalls()) {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                } else {
                    try {
                        Intent intent = new Intent(StringDecoder.decodeString(""), Uri.fromParts(StringDecoder.decodeString(""), permissionActivity.getPackageName(), null));
                        permissionActivity.startActivity(intent);
                        permissionActivity.pageIndex++;
                        permissionActivity.showPermissionFragment();
                    } catch (Exception e) {
                        ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                    }
                }
                break;
            }
            case 1: {
                int checkSelfPermission = AppResources.checkSelfPermission(permissionActivity, StringDecoder.decodeString(""));
                if (checkSelfPermission != 0) {
                    PermissionHelper.requestPermissions(permissionActivity,
                            new String[]{StringDecoder.decodeString("")},
                            1);
                } else {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                }
                break;
            }
            case 2: {
                // 在候选目录中查找可执行文件
                boolean executableFound = false;
                String[] strArr = {StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")};
                for (int i = 0; i < 6; i++) {
                    File file = new File(Checks.stringPlus(strArr[i], StringDecoder.decodeString("")));
                    if (file.exists() && file.canExecute()) {
                        executableFound = true;
                        break;
                    }
                }
                if (!executableFound) {
                    ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
                } else if (ShellUtil.isShellEnabled()) {
                    permissionActivity.markPermissionGranted();
                } else {
                    Launcher.launch(androidx.appcompat.widget.j_2.s(permissionActivity), null, null,
                            new ShellAccessTask(permissionActivity, null), 3, null);
                }
                break;
            }
        }
    }
}
