// Stand-in for the ycuwq DatePicker library's DatePickerDialogFragment (com.ycuwq.datepicker): not
// served here. The app only extends it (EditProfileFragment) and calls none of its date picker
// members, so it is the dialog fragment it is built on.
package com.ycuwq.datepicker.date;

import androidx.fragment.app.DialogFragment;

public class DatePickerDialogFragment extends DialogFragment {
}
