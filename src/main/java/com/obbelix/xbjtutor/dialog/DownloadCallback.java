/*
 * Relays download events to an UpdateDialogFragment, using the fragment's static accessors for its
 * state. Progress updates the shown bar, and a finished file is handed to the installer. A start,
 * a failure or a failed install notifies the fragment's listener, if one is set, and then
 * dismisses the dialog.
 */
package com.obbelix.xbjtutor.dialog;

import org.ebookdroid.R;

final class DownloadCallback extends com.obbelix.student_lib.web.core.DownloadCallback {

    final UpdateDialogFragment dialog;

    DownloadCallback(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onDownloadStart() {
        if (UpdateDialogFragment.getListener(dialog) != null) {
            UpdateDialogFragment.getListener(dialog).onRefresh();
        }
        dialog.dismiss();
    }

    @Override
    public void onDownloadFailed(String message) {
        if (UpdateDialogFragment.getListener(dialog) != null) {
            UpdateDialogFragment.getListener(dialog).onItemSelected(dialog.getString(R.string.version_download_fail));
        }
        dialog.dismiss();
    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onDownloadProgress(int progress, long size) {
        // Converts bytes to megabytes, e.g. 5,242,880 bytes gives 5.0.
        float downloaded = (float) (size * 1.0 / (1024 * 1024));

        // downloadState is -1 until the first push, so only the first report of 0 gets through.
        if (progress == 0 && UpdateDialogFragment.getDownloadState(dialog) != -1) {
            return;
        }

        // Pushes only when the percent changes: reports of 0, 0, 5, 5 push 0 and 5 once each.
        if (progress != UpdateDialogFragment.getDownloadState(dialog)) {
            UpdateDialogFragment.pushProgress(dialog, progress, downloaded);
            UpdateDialogFragment.setDownloadState(dialog, progress);
        }
    }

    @Override
    public void onDownloadFinish(String path) {
        // A successful install takes the same path as onDownloadStart, which refreshes the
        // listener and dismisses the dialog.
        if (UpdateDialogFragment.getDownloader(dialog).installCachedApk(path, UpdateDialogFragment.getUpdateInfo(dialog))) {
            onDownloadStart();
        } else {
            if (UpdateDialogFragment.getListener(dialog) != null) {
                UpdateDialogFragment.getListener(dialog).onItemSelected(dialog.getString(R.string.version_install_fail));
            }
            dialog.dismiss();
        }
    }
}
