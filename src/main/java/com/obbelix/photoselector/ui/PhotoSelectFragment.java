/*
 * Shows a grid of one album's images from the media store, with preview and upload buttons that
 * act on the chosen photo. Checking a photo while one is already selected replaces the earlier
 * pick. The album name comes from the fragment arguments: onCreateView builds the views,
 * onActivityCreated loads the album, and onDestroy closes the cursor. Selection state lives in the
 * shared ImageManager singleton, which onCreate initialises and onDestroy releases. Thumbnail and
 * preview clicks send a PhotoBean, the album's row count and a grid position to the registered
 * PhotoSelectListener, and upload sends one file path to the host activity.
 */
package com.obbelix.photoselector.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.LayoutIds;
import com.obbelix.photoselector.actvity.PhotoSelectActivity;
import com.obbelix.photoselector.adapter.PhotoCursorAdapter;
import com.obbelix.photoselector.listener.PhotoItemListener;
import com.obbelix.photoselector.listener.PhotoSelectListener;
import com.obbelix.photoselector.loader.ImageManager;
import com.obbelix.photoselector.model.PhotoBean;
import com.obbelix.photoselector.views.PhotoItemView;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.util.CommonUtils;

import java.util.List;

public class PhotoSelectFragment extends BaseFragment implements View.OnClickListener,
        PhotoItemListener {
    private static final String TAG = PhotoSelectFragment.class.getSimpleName();
    /**
     * Album name read from the "arg_album" argument; it stays null when no arguments were set.
     */
    private String album;
    /**
     * Initial cursor over every image; onDestroy closes it.
     */
    private Cursor cursor;
    private PhotoCursorAdapter adapter;
    private GridView photoGrid;
    private TextView previewButton;
    private TextView uploadButton;
    private PhotoSelectListener selectionListener;
    /**
     * Package-private so PhotoQueryProvider can store the filtered album's row count here;
     * listener calls pass it along with the photo.
     */
    int currentIndex;
    /**
     * Grid position of the most recently checked photo. It starts at zero and is not changed when
     * a photo is unchecked.
     */
    private int lastClickedPosition;

    /**
     * The album name travels in the arguments bundle, and onCreate reads it back under the same
     * key.
     */
    public static PhotoSelectFragment newInstance(String album) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        Bundle args = new Bundle();
        args.putString("arg_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * First queries every image, then asks the adapter's filter to re-query for this album through
     * PhotoQueryProvider. Filter.filter runs that query off the main thread and publishes it
     * later, so the grid briefly shows the unfiltered cursor, and currentIndex changes only once
     * the filtered query finishes.
     */
    private void loadAlbum(String album) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};

        Activity activity = getActivity();
        this.cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        this.adapter = new PhotoCursorAdapter(activity, this.cursor, this);
        // The provider has to be in place before filter is called below, because the filter
        // queries through it.
        this.adapter.setFilterQueryProvider(new PhotoQueryProvider(this));

        photoGrid.setAdapter(this.adapter);

        this.adapter.getFilter().filter(album);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no photo is selected; otherwise the host activity is cast to
     * PhotoSelectActivity and finishes with one path.
     */
    private void uploadSelected() {
        List<Integer> selectedPositions = ImageManager.getInstance().getSelectedPositions();
        if (isSelectionAllowed() && selectedPositions.size() > 0) {
            PhotoSelectActivity hostActivity = (PhotoSelectActivity) getActivity();
            if (hostActivity != null) {
                // The path is taken from lastClickedPosition, the grid position of the most recent
                // check. It is not looked up from the selected id.
                String fileName = getPathAt(lastClickedPosition);
                hostActivity.finishWithImage(fileName);
            }
        }
    }

    /**
     * The bean's id and checked flag come from the first selected id, and its path comes from the
     * row at lastClickedPosition.
     */
    private void previewSelected() {
        List<Integer> selectedPositions = ImageManager.getInstance().getSelectedPositions();
        if (isSelectionAllowed() && selectedPositions.size() > 0) {
            int imageId = selectedPositions.get(0);
            boolean isChecked = ImageManager.getInstance().isSelected(imageId);
            if (selectionListener != null) {
                PhotoBean photo = new PhotoBean();
                photo.setImageId(imageId);
                photo.setChecked(isChecked);
                photo.setOriginalPath(getPathAt(lastClickedPosition));
                selectionListener.onPhotoSelected(photo, currentIndex, lastClickedPosition);
            }
        }
    }

    /**
     * Returns the DATA column, the file path, of the adapter's row at a grid position in the
     * current, possibly filtered, cursor.
     */
    private String getPathAt(int position) {
        Cursor item = (Cursor) this.adapter.getItem(position);
        int dataIndex = item.getColumnIndex(MediaStore.Images.Media.DATA);
        String fileName = item.getString(dataIndex);
        Logger2.debug(TAG, "path=" + fileName);
        return fileName;
    }

    private boolean isSelectionAllowed() {
        return true;
    }

    public void setSelectionListener(PhotoSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void showAlbum(String album) {
        loadAlbum(album);
    }

    /**
     * Applies a check change to the grid cells now on screen and to ImageManager. Cells are
     * matched by comparing the tag with a boxed Integer, so a cell's tag must hold its Integer
     * image id to match.
     */
    public void setItemChecked(int imageId, boolean isChecked) {
        List<Integer> selectedPositions = ImageManager.getInstance().getSelectedPositions();
        for (int i = 0; i < photoGrid.getChildCount(); i++) {
            PhotoItemView photoItemView = (PhotoItemView) photoGrid.getChildAt(i);
            if (photoItemView != null && photoItemView.getTag().equals(imageId)) {
                photoItemView.setCheckStatus(isChecked);
                break;
            }
        }

        // When a photo is checked while one is already selected, the earlier one is unchecked on
        // screen and in ImageManager before the new id is stored.
        if (isChecked && selectedPositions.size() == 1) {
            if (isSelectionAllowed()) {
                int lastImageId = selectedPositions.get(0);
                for (int i = 0; i < photoGrid.getChildCount(); i++) {
                    PhotoItemView photoItemView = (PhotoItemView) photoGrid.getChildAt(i);
                    if (photoItemView != null && photoItemView.getTag().equals(lastImageId)) {
                        photoItemView.setCheckStatus(false);
                        break;
                    }
                }
                ImageManager.getInstance().setSelected(lastImageId, false);
            }
        }
        ImageManager.getInstance().setSelected(imageId, isChecked);
        this.previewButton.setEnabled(!selectedPositions.isEmpty());
        this.uploadButton.setEnabled(!selectedPositions.isEmpty());
    }

    /**
     * Called by a grid cell when its checkbox changes, with the cell's new state. A check enables
     * both buttons and records the cell's position. If a photo is already selected, it is
     * unchecked and replaced, and the method returns early without the shared update at the end.
     */
    @Override
    public void onCheckboxClick(PhotoItemView photoItemView, int imageId, boolean isChecked) {
        List<Integer> selectedPositions = ImageManager.getInstance().getSelectedPositions();
        if (isChecked) {
            previewButton.setEnabled(true);
            uploadButton.setEnabled(true);
            if (selectedPositions.size() == 1) {
                if (isSelectionAllowed()) {
                    int lastImageId = selectedPositions.get(0);
                    for (int i = 0; i < photoGrid.getChildCount(); i++) {
                        PhotoItemView tempPhotoItemView = (PhotoItemView) photoGrid.getChildAt(i);
                        if (tempPhotoItemView != null && tempPhotoItemView.getTag().equals(lastImageId)) {
                            tempPhotoItemView.setCheckStatus(false);
                            break;
                        }
                    }
                    lastClickedPosition = photoItemView.getPosition();
                    ImageManager.getInstance().setSelected(lastImageId, false);
                    ImageManager.getInstance().setSelected(imageId, true);
                } else {
                    photoItemView.setCheckStatus(false);
                    ImageManager.getInstance().setSelected(imageId, false);
                    CommonUtils.showToast("选择图片数量达到上限");
                }
                return;
            } else {
                lastClickedPosition = photoItemView.getPosition();
            }
        }
        // Reached for an uncheck, or for a check when no other photo is selected; the buttons then
        // follow whether the selection list is empty.
        ImageManager.getInstance().setSelected(imageId, isChecked);
        previewButton.setEnabled(!selectedPositions.isEmpty());
        uploadButton.setEnabled(!selectedPositions.isEmpty());
    }

    @Override
    public void onThumbnailClick(PhotoItemView photoItemView, int imageId, boolean isChecked) {
        // Read before getPathAt, which reads the same position.
        int position = photoItemView.getPosition();
        if (selectionListener != null) {
            PhotoBean photo = new PhotoBean();
            photo.setImageId(imageId);
            photo.setChecked((isChecked));
            photo.setOriginalPath(getPathAt(position));
            selectionListener.onPhotoSelected(photo, currentIndex, position);
        }
    }

    /**
     * Builds a bean from the adapter's row at this position and takes the checked flag from
     * ImageManager, not from a grid cell.
     */
    public PhotoBean getPhotoBean(int position) {
        Cursor item = (Cursor) this.adapter.getItem(position);
        int index = item.getColumnIndex(MediaStore.Images.Media._ID);
        int imageId = item.getInt(index);
        index = item.getColumnIndex(MediaStore.Images.Media.DATA);
        String filePath = item.getString(index);
        boolean isSelected = ImageManager.getInstance().isSelected(imageId);
        PhotoBean photo = new PhotoBean();
        photo.setImageId(imageId);
        photo.setChecked(isSelected);
        photo.setOriginalPath(filePath);
        return photo;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so photoGrid is already set when loadAlbum
        // binds the adapter.
        loadAlbum(album);
    }

    @Override
    public void onClick(View v) {
        // Only the preview and upload buttons register this fragment as their click listener, in
        // onCreateView.
        int id = v.getId();
        if (id == ViewIds.tv_upload) {
            uploadSelected();
        } else if (id == ViewIds.tv_preview) {
            previewSelected();
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            album = getArguments().getString("arg_album");
        }
        // Together with release in onDestroy, this brackets the fragment's use of the shared
        // selection state.
        ImageManager.getInstance().init();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_photo_select, container, false);
        this.photoGrid = (GridView) fragmentView.findViewById(ViewIds.gv_photo_list);
        previewButton = (TextView) fragmentView.findViewById(ViewIds.tv_preview);
        uploadButton = (TextView) fragmentView.findViewById(ViewIds.tv_upload);
        previewButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // Both buttons stay disabled until a photo is checked.
        previewButton.setEnabled(false);
        uploadButton.setEnabled(false);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageManager.getInstance().release();
        if (cursor != null) cursor.close();
        cursor = null;
        photoGrid.setAdapter(null);
    }
}
