/*
 * Shows an app-update prompt with the version name, size and change list; on confirmation it
 * switches to a progress view and starts the download through AppUpdater. The UpdateInfo travels
 * in the fragment arguments, is read in onCreate and fills the views in onCreateView.
 * onActivityCreated then logs the popup view and builds the downloader, so a download can start
 * only after both steps. A DownloadCallback drives progress through the static accessors, and a
 * forced update hides the cancel button and makes the dialog non-cancelable.
 */
package com.obbelix.xbjtutor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.helper.AppUpdater;
import com.obbelix.xbjtutor.listener.ItemSelectListener;

import java.math.BigDecimal;
import java.util.List;

import org.ebookdroid.R;

/**
 * <p>更新弹框</p>
 */
public class UpdateDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String ARG_UPDATE_INFO = "update_info";

    /**
     * Set only by applyForcedUpdate and reported as the type value of the logged events, 1 when
     * forced and 0 otherwise.
     */
    private boolean forceUpdate = false;

    /**
     * Holds the last percent pushed to the views; -1 means nothing has been pushed yet, which lets
     * DownloadCallback pass the first 0.
     */
    private int downloadState = -1;
    /**
     * Total package size in megabytes, computed in fillUpdateInfo and shown as the second size in
     * the progress text.
     */
    private float sizeMb;
    private ItemSelectListener listener;
    private View rootView;
    private View divider;
    private LinearLayout infoLayout;
    private TextView versionText;
    private TextView updateDetailText;
    private TextView sizeText;
    private TextView confirmButton;
    private TextView cancelButton;

    private RelativeLayout progressLayout;
    private TextView percentText;
    private TextView progressText;
    private ProgressBar progressBar;

    private UpdateBean.UpdateInfo updateInfo;
    private AppUpdater downloader;

    public static UpdateDialogFragment newInstance(UpdateBean.UpdateInfo version) {
        UpdateDialogFragment d = new UpdateDialogFragment();
        // Kept in the arguments, so a dialog that the system creates again still has it.
        Bundle args = new Bundle();
        args.putSerializable(ARG_UPDATE_INFO, version);
        d.setArguments(args);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless newInstance or setArguments supplied a Bundle, so a fragment
        // built with the bare constructor fails here.
        updateInfo = (UpdateBean.UpdateInfo) getArguments().getSerializable(ARG_UPDATE_INFO);
    }

    public static String formatSize(float sizeMb) {
        // new BigDecimal(float) takes the float's exact binary value and then rounds half up to
        // one decimal: 2.25f gives "2.3" and 3.0f gives "3.0".
        return new BigDecimal(sizeMb).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    private void startDownload() {
        // Creates a fresh callback on each call; downloader is built in onActivityCreated, so this
        // must not run before that.
        downloader.updateApp(updateInfo, new DownloadCallback(this));
    }

    private void bindViews() {
        infoLayout = (LinearLayout) rootView.findViewById(R.id.tl_version_info);
        versionText = (TextView) rootView.findViewById(R.id.tv_version_name);
        updateDetailText = (TextView) rootView.findViewById(R.id.tv_version_detail);
        sizeText = (TextView) rootView.findViewById(R.id.tv_version_size);
        divider = rootView.findViewById(R.id.btn_divider);

        cancelButton = (TextView) rootView.findViewById(R.id.btn_update_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_update_start);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        progressLayout = (RelativeLayout) rootView.findViewById(R.id.tl_version_progress);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        progressText = (TextView) rootView.findViewById(R.id.tv_version_progress);
        percentText = (TextView) rootView.findViewById(R.id.tv_version_percent);

        fillUpdateInfo();
    }

    /**
     * Only switches forcing on; passing false leaves the current state unchanged.
     */
    private void applyForcedUpdate(boolean isForced) {
        if (isForced) {
            forceUpdate = true;
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // Goes through applyDialogOptions, and the stored false is kept when onActivityCreated
            // applies the options again.
            applyCancelable(false);
        }
    }

    private void fillUpdateInfo() {
        // Without UpdateInfo the views keep whatever text the layout gives them.
        if (updateInfo != null) {
            applyForcedUpdate(updateInfo.isForcedUpdate());

            String versionName = String.format(getString(R.string.version_name), updateInfo.getLastVersion());
            // Converts bytes to megabytes, e.g. 3,145,728 bytes gives 3.0; the value is also kept
            // in the field for the progress text.
            sizeMb = (float) (updateInfo.getSize() * 1.0 / (1024 * 1024));
            String versionSize = String.format(getString(R.string.version_size), sizeMb);
            List<String> updateInfoList = updateInfo.getUpdateInfo();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < updateInfoList.size(); i++) {
                sb.append(updateInfoList.get(i));
                if (i != updateInfoList.size() - 1) {
                    sb.append(";\n");
                } else {
                    sb.append("\u3002");
                }
            }

            versionText.setText(versionName);
            updateDetailText.setText(sb.toString());
            sizeText.setText(versionSize);
        }
    }

    private void showDownloadProgress() {
        // A maximum of 100 matches the percent values passed to updateProgress.
        progressBar.setMax(100);
        progressLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);

        sizeText.setVisibility(View.GONE);
        // Blocks dismissal while downloading, including by an outside touch.
        applyCancelable(false);

        // Resets the view to 0% and 0.0 of the total before the first callback arrives.
        updateProgress(0, 0f);
    }

    private void updateProgress(int percent, float sizeMb) {
        percentText.setText(String.valueOf(percent) + "%");
        progressBar.setProgress(percent);

        String progress = getString(R.string.version_download_progress);
        // The first size is the amount downloaded so far and the second is the total from
        // fillUpdateInfo, both passed through formatSize, e.g. 1.5 of 3.0.
        progressText.setText(String.format(progress, formatSize(sizeMb), formatSize(this.sizeMb)));
    }

    /**
     * These package-level static accessors let DownloadCallback read and change this fragment's
     * private state.
     */
    static ItemSelectListener getListener(UpdateDialogFragment dialog) {
        return dialog.listener;
    }

    static UpdateBean.UpdateInfo getUpdateInfo(UpdateDialogFragment dialog) {
        return dialog.updateInfo;
    }

    static AppUpdater getDownloader(UpdateDialogFragment dialog) {
        return dialog.downloader;
    }

    static int getDownloadState(UpdateDialogFragment dialog) {
        return dialog.downloadState;
    }

    static int setDownloadState(UpdateDialogFragment dialog, int downloadState) {
        dialog.downloadState = downloadState;
        return downloadState;
    }

    static void pushProgress(UpdateDialogFragment dialog, int percent, float sizeMb) {
        dialog.updateProgress(percent, sizeMb);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // forceUpdate is already set here, because onCreateView fills the update info before
        // onActivityCreated runs.
        UserEvent.addEvent("mine_set_aboutxuebajun_update_popup_pv", "type",
                String.valueOf(forceUpdate ? 1 : 0));

        downloader = new AppUpdater(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_cancel:
                UserEvent.addEvent("mine_set_aboutxuebajun_update_popup_cancel_click");
                dismiss();
                break;
            case R.id.btn_update_start:
                UserEvent.addEvent("mine_set_aboutxuebajun_update_popup_download_click", "type",
                        String.valueOf(forceUpdate ? 1 : 0));
                showDownloadProgress();
                // The progress view is shown before the download starts, and downloadState is
                // still -1, so the first progress report of 0 is pushed.
                startDownload();
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView runs first so that the base class requests the title-less window
        // before the layout is inflated into the container.
        rootView = inflater.inflate(R.layout.dialog_update, container);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // DownloadCallback checks for a null listener, so events that arrive after the view is
        // destroyed only dismiss the dialog.
        listener = null;
    }
}
