/*
 * Shows the change log inside an alert dialog and records the running app version when the user
 * confirms it. onCreateDialog inflates the list view without a parent and sets it as the dialog
 * body. The OK button is the only place the stored version is written, so closing the dialog any
 * other way keeps the old value.
 */
package de.torrotia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import de.torrotia.R;
import de.torrotia.util.PermissionHelper;
import de.torrotia.util.PreferenceHelper;
import it.gmariotti.changelibs.library.view.ChangeLogRecyclerView;

public class ChangelogDialogFragment extends DialogFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        ChangeLogRecyclerView chlv = (ChangeLogRecyclerView) ((LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_changelog_dialog_fragment, null);



        return new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.changelog_title)
                .setView(chlv)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Reads the current version through PermissionHelper and stores it through
                        // PreferenceHelper; dismiss comes after, so the dialog closes only once
                        // the value is written.
                        PreferenceHelper.setAppVersion(getActivity(), PermissionHelper.getAppVersion(getActivity()));
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
