/*
 * Handles the overlay's cancel button by opening a fixed-size confirmation dialog built from
 * dialog_layout. Its agree, decline and close controls route to AgreeClickListener,
 * CancelDialogListener and DialogCloseListener, which each cancel the dialog through
 * UsplSdkCore.dialog, so it is stored there before being shown.
 */
package com.lanvolor.sdk;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShowAgreementDialogListener implements View.OnClickListener
{
    @Override
    public void onClick( final View v )
    {
        // 330 by 260 are density-independent units; SizedDialog converts them to pixels for the
        // current screen.
        final Dialog confirmDialog = new SizedDialog( UsplSdkCore.currentActivity,330.0f,260.0f,R.layout.dialog_layout,R.style.dialog );

        final Button buttonOK = confirmDialog.findViewById( R.id.btn_positive );
        final Button buttonCancel = confirmDialog.findViewById( R.id.btn_negative );
        final ImageView dialogClose = confirmDialog.findViewById( R.id.dialog_close );
        final TextView messageText = confirmDialog.findViewById( R.id.dialog_message );

        messageText.setText( UsplSdkCore.currentActivity.getString( R.string.cancel_dialog_msg ) );
        buttonOK.setText( UsplSdkCore.currentActivity.getString( R.string.agree ) );
        buttonCancel.setText( UsplSdkCore.currentActivity.getString( R.string.decline ) );
        buttonOK.setOnClickListener( new AgreeClickListener() );
        buttonCancel.setOnClickListener( new CancelDialogListener() );
        dialogClose.setOnClickListener( new DialogCloseListener() );

        UsplSdkCore.dialog = confirmDialog;
        // Back key and outside taps are disabled so the dialog closes only through its own
        // controls, each of which either restores the overlay or completes agreement.
        UsplSdkCore.dialog.setCancelable( false );
        UsplSdkCore.dialog.setCanceledOnTouchOutside( false );
        UsplSdkCore.dialog.show();

        // Hidden while the dialog is up; the decline and close listeners make it visible again.
        UsplSdkCore.protocolView.setVisibility( View.INVISIBLE );
    }
}
