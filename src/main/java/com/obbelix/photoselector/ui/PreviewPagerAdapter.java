/*
 * Supplies the preview pager with one zoomable PhotoView per page and loads each photo from its
 * path through ImageDisplayer. The page count and the photos are read from the owning
 * PreviewFragment's package-private fields. Each page's view also serves as its key object, and
 * isViewFromObject compares the two by identity.
 */
package com.obbelix.photoselector.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;
import com.obbelix.photoselector.loader.ImageDisplayer;
import com.obbelix.photoselector.model.PhotoBean;

class PreviewPagerAdapter extends PagerAdapter
{
    final PreviewFragment fragment;

    PreviewPagerAdapter(PreviewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.totalCount;
    }

    @Override
    public boolean isViewFromObject(View view,Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position) {
        Context context = container.getContext();
        PhotoView photoView = new PhotoView(context);
        // Without a provider the page is still added as an empty view, so the pager's count and
        // positions stay consistent.
        if(fragment.photoList != null)
        {
            PhotoBean photo = fragment.photoList.getPhoto(position);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(param);
            // Allows zooming out to half the fitted size.
            photoView.setMinimumScale(0.5f);
            ImageDisplayer.displayDefault(photo.getOriginalPath(), photoView);
        }
        // Records the page index on the view itself.
        photoView.setTag(position);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        // The key object is the PhotoView added in instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View)object);
    }
}
