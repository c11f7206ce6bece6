/*
 * Pages through the album's photos full screen from a starting position and lets the user upload
 * the photo on the current page. The page count and the start position come from the arguments.
 * The photos come from a PhotoProvider set through setPhotoList, and the update methods and the
 * upload click skip their work while it is null. On each page change the fragment stores the new
 * position, enables upload only when that photo is selected in ImageManager, and reports the
 * page's check state back to the provider.
 */
package com.obbelix.photoselector.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.LayoutIds;
import com.obbelix.photoselector.actvity.PhotoSelectActivity;
import com.obbelix.photoselector.listener.PhotoProvider;
import com.obbelix.photoselector.loader.ImageManager;
import com.obbelix.photoselector.model.PhotoBean;
import com.obbelix.student_lib.base.BaseFragment;

public class PreviewFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Number of pages; package-private so PreviewPagerAdapter can read it.
     */
    int totalCount;
    /**
     * Package-private so PreviewPagerAdapter can read photos from it.
     */
    PhotoProvider photoList;
    /**
     * Index of the page on screen; it starts from the argument and then follows onPageSelected.
     */
    private int position;

    private TextView uploadButton;
    private ViewPager pager;
    private PreviewPagerAdapter previewAdapter;

    public static PreviewFragment newInstance(int totalCount, int position) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putInt("arg_total_count", totalCount);
        args.putInt("arg_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pushes the current page's check state from ImageManager, along with the total count, to the
     * provider.
     */
    private void refreshCheckState() {
        if(photoList!=null)
        {
            PhotoBean photo = photoList.getPhoto(position);
            boolean isSelected = ImageManager.getInstance().isSelected(photo.getImageId());
            photoList.updateCheckState(position,isSelected,totalCount);
        }
    }

    /**
     * With no provider the button keeps whatever state it had before.
     */
    private void updateUploadState() {
        if(photoList!=null)
        {
            PhotoBean photo = photoList.getPhoto(position);
            boolean isSelected = ImageManager.getInstance().isSelected(photo.getImageId());
            uploadButton.setEnabled(isSelected);
        }
    }

    public void setPhotoList(PhotoProvider photoList) {
        this.photoList = photoList;
    }

    /**
     * The upload state is recomputed from ImageManager for the current page.
     */
    public void onSelectionChanged(boolean isChecked) {
        updateUploadState();
    }

    /**
     * Unlike the other lookups, this one needs photoList to be set.
     */
    public int getImageId() {
        return photoList.getPhoto(position).getImageId();
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the button for the starting page before the pager exists.
        updateUploadState();
        previewAdapter = new PreviewPagerAdapter(this);
        pager.setAdapter(previewAdapter);
        // The page listener is added after this jump, so the jump does not reach onPageSelected;
        // that is why updateUploadState is called explicitly above.
        pager.setCurrentItem(position, true);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                // The new index is stored first, because both updates read position.
                position = pageIndex;
                updateUploadState();
                refreshCheckState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_upload) {
            // The cast assumes the fragment is hosted by PhotoSelectActivity; the activity
            // finishes with the current page's path.
            PhotoSelectActivity hostActivity = (PhotoSelectActivity) getActivity();
            if (hostActivity != null && photoList != null) {
                hostActivity.finishWithImage(photoList.getPhoto(position).getOriginalPath());
            }
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay zero, which gives an empty pager.
        if(getArguments()!=null) {
            totalCount = getArguments().getInt("arg_total_count");
            position = getArguments().getInt("arg_position");
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@android.support.annotation.Nullable ViewGroup container,@android.support.annotation.Nullable Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.fragment_preview, container, false);
        this.uploadButton = (TextView) fragmentView.findViewById(ViewIds.tv_upload);
        this.pager = (ViewPager) fragmentView.findViewById(ViewIds.vp_preview);
        this.uploadButton.setOnClickListener(this);
        return fragmentView;
    }
}
