package popup;

// Stand-in for a dialog fragment's internal dismiss(allowStateLoss, fromOnDismiss), which the
// served androidx DialogFragment keeps private: hands on to its public dismiss calls.

import androidx.fragment.app.DialogFragment;

public class PopupFragment extends DialogFragment {
    public void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
