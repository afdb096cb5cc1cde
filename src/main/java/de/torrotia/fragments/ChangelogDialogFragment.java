package de.torrotia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v7.app.d;
import android.view.LayoutInflater;

import de.torrotia.R;
import de.torrotia.util.PermissionHelper;
import de.torrotia.util.PreferenceHelper;
import it.gmariotti.changelibs.library.view.ChangeLogRecyclerView;

/**
 * The changelog dialog. Pressing OK stores the current app version through PreferenceHelper.
 */
public class ChangelogDialogFragment extends h
{
    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
    }

    @Override
    public Dialog c(Bundle savedInstanceState)
    {
        // Inflated with no parent. The layout's root must be a ChangeLogRecyclerView, otherwise
        // this cast throws.
        ChangeLogRecyclerView chlv = (ChangeLogRecyclerView) ((LayoutInflater)i().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_changelog_dialog_fragment, null);



        return new d.a_2(i(), R.style.AppCompatAlertDialogStyle)
                .a(R.string.changelog_title)
                .b(chlv)
                .a(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // In this class the version is written only here, so closing the dialog
                        // any other way stores nothing.
                        PreferenceHelper.setAppVersion(i(), PermissionHelper.getAppVersion(i()));
                        dialog.dismiss();
                    }
                })
                .b();
    }
}
