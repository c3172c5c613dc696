package app.ui.fragment;

import android.view.View;
import android.widget.EditText;

import app.coroutines.CoroutineBuilders;
import app.files.EditOuterChainTask;
import app.files.EditUserPasswordTask;
import app.files.MeViewModel;
import app.util.ViewUtils;

import com.yu.zoucloud.ZouCouldApplication;
import com.yu.zoucloud.data.LanzouRepository;

public final class InputClickListener implements View.OnClickListener {
    public final EditText firstInput;
    public final EditText secondInput;
    public final ProfileFragment fragment;

    public final int mode;


    public InputClickListener(EditText firstInput, EditText secondInput, ProfileFragment fragment, int mode) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EditText firstInput = this.firstInput;
                EditText secondInput = this.secondInput;
                ProfileFragment fragment = this.fragment;

                String newUsername = firstInput.getText().toString();
                String newPassword = secondInput.getText().toString();

                MeViewModel viewModel = fragment.getViewModel();
                LogoutAction onSuccess = new LogoutAction(fragment);

                ZouCouldApplication application = (ZouCouldApplication) ZouCouldApplication.Companion.getInstance();
                LanzouRepository repository = application.getAppContainer().getRepository();
                CoroutineBuilders.launch(ViewUtils.getViewModelScope(viewModel), null, null, new EditUserPasswordTask(repository, newPassword, newUsername, application, onSuccess, null), 3, null);
                break;
            default:
                EditText firstInput2 = this.firstInput;
                EditText secondInput2 = this.secondInput;
                ProfileFragment fragment2 = this.fragment;

                String firstText2 = firstInput2.getText().toString();
                String secondText2 = secondInput2.getText().toString();

                MeViewModel viewModel2 = fragment2.getViewModel();

                ZouCouldApplication application2 = (ZouCouldApplication) ZouCouldApplication.Companion.getInstance();
                LanzouRepository repository2 = application2.getAppContainer().getRepository();
                CoroutineBuilders.launch(ViewUtils.getViewModelScope(viewModel2), null, null, new EditOuterChainTask(repository2, firstText2, secondText2, null), 3, null);
                fragment2.firstName = firstText2;
                fragment2.lastName = secondText2;
        }
    }
}
