package com.obbelix.photoselector.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbelix.R;
import com.obbelix.photoselector.LayoutIds;
import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.listener.FolderSelectListener;
import com.obbelix.photoselector.listener.PhotoProvider;
import com.obbelix.photoselector.listener.PhotoSelectListener;
import com.obbelix.photoselector.model.PhotoBean;
import com.obbelix.photoselector.ui.AlbumFragment;
import com.obbelix.photoselector.ui.PhotoSelectFragment;
import com.obbelix.photoselector.ui.PreviewFragment;
import com.obbelix.student_lib.base.BaseActivity;

/**
 * Lets the user pick one photo from the MediaStore. The album list, the photo grid of the picked
 * album and the preview take turns in fl_content; back steps from the preview to the grid and
 * from the grid to the album list. The chosen photo's file path goes back to the caller as the
 * EXTRA_IMAGE_PATH extra of a RESULT_OK result. Back from the album list or the cancel menu
 * leaves RESULT_CANCELED.
 */
public class PhotoSelectActivity extends BaseActivity implements FolderSelectListener,
        PhotoSelectListener, PhotoProvider, View.OnClickListener,
        FragmentManager.OnBackStackChangedListener {
    public static final String EXTRA_IMAGE_PATH = "image_path";
    private static final String KEY_ALBUM = "album";

    private TextView albumTitle;
    private TextView menuButton;
    private View checkLayout;
    private CheckBox checkBox;
    /**
     * Shown as the title while the photo grid is on top. It is saved with the instance state so a
     * restored grid keeps its title.
     */
    private String album;
    private PhotoSelectFragment photoSelectFragment;
    private PreviewFragment previewFragment;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_select);
        albumTitle = (TextView) findViewById(ViewIds.tv_album);
        menuButton = (TextView) findViewById(ViewIds.tv_menu);
        checkLayout = findViewById(ViewIds.rl_check);
        checkBox = (CheckBox) findViewById(ViewIds.cb_check);
        findViewById(ViewIds.tv_back).setOnClickListener(this);
        menuButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // Registered before any page opens, so every later push or pop updates the title bar.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (savedInstanceState == null) {
            AlbumFragment albumFragment = AlbumFragment.newInstance();
            albumFragment.setAlbumListener(this);
            // The album list is the bottom page. Back from it leaves the picker.
            openPage(albumFragment, false);
        } else {
            album = savedInstanceState.getString(KEY_ALBUM);
            // The preview reads its photos from the grid, which is not restored while it lies on
            // the back stack, so a restored preview goes back to the grid.
            getSupportFragmentManager().popBackStackImmediate(PreviewFragment.class.getSimpleName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Called directly because the listener fires only on changes. This sets the bar for the
        // first page or for the restored stack.
        onBackStackChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ALBUM, album);
    }

    /**
     * Reconnects pages, including those the fragment manager restores after recreation.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Restored fragments come back without listeners. Re-attaching them here means the grid
        // and preview fields are set again before any callback uses them.
        if (fragment instanceof AlbumFragment) {
            ((AlbumFragment) fragment).setAlbumListener(this);
        } else if (fragment instanceof PhotoSelectFragment) {
            photoSelectFragment = (PhotoSelectFragment) fragment;
            photoSelectFragment.setSelectionListener(this);
        } else if (fragment instanceof PreviewFragment) {
            previewFragment = (PreviewFragment) fragment;
            previewFragment.setPhotoList(this);
        }
    }

    /**
     * Hands the path back to the caller and closes the picker.
     */
    public void finishWithImage(String path) {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_PATH, path);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFolderSelected(String folderPath) {
        album = folderPath;
        photoSelectFragment = PhotoSelectFragment.newInstance(folderPath);
        photoSelectFragment.setSelectionListener(this);
        openPage(photoSelectFragment, true);
    }

    @Override
    public void onPhotoSelected(PhotoBean photo, int totalCount, int position) {
        // The preview gets only the count and position. It fetches each photo back through
        // getPhoto from the grid.
        previewFragment = PreviewFragment.newInstance(totalCount, position);
        previewFragment.setPhotoList(this);
        checkBox.setChecked(photo.isChecked());
        openPage(previewFragment, true);
    }

    @Override
    public PhotoBean getPhoto(int position) {
        // Needs the grid: photoSelectFragment is set in onFolderSelected or in onAttachFragment.
        return photoSelectFragment.getPhotoBean(position);
    }

    @Override
    public void updateCheckState(int position, boolean isChecked, int imageId) {
        // Only the preview's check box mirrors the state. The position and id do not change it.
        checkBox.setChecked(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_back) {
            onBackPressed();
        } else if (id == ViewIds.tv_menu) {
            finish();
        } else if (id == ViewIds.cb_check) {
            // The preview's check box checks or unchecks the photo on the current page.
            boolean isChecked = checkBox.isChecked();
            // The grid's selection is updated before the preview redraws. The check box is visible
            // only at count 2, when both pages exist.
            photoSelectFragment.setItemChecked(previewFragment.getImageId(), isChecked);
            previewFragment.onSelectionChanged(isChecked);
        }
    }

    /**
     * Sets the title bar for the page on top: 0 entries is the album list, 1 the photo grid and 2
     * the preview.
     */
    @Override
    public void onBackStackChanged() {
        // Example: picking an album gives count 1, so the bar shows its name with the menu.
        // Tapping a photo gives count 2, so the bar shows the preview title, hides the menu and
        // shows the check box.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            albumTitle.setText(R.string.photoselector_album_title);
        } else if (count == 1) {
            albumTitle.setText(album);
        } else {
            albumTitle.setText(R.string.photo_select_preview);
        }
        menuButton.setVisibility(count < 2 ? View.VISIBLE : View.GONE);
        checkLayout.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
    }
}
