/*
 * Lists the device's image albums from the external media store and reports the chosen album's
 * name to a registered listener. onCreateView inflates the layout and finds the list view, and
 * onActivityCreated runs the grouped query and binds its cursor through an adapter, so the list
 * must exist before the query step runs. A click reads the album name from the adapter's row at
 * that position and passes it on, and onDestroy closes the cursor and detaches the adapter.
 */
package com.obbelix.photoselector.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.LayoutIds;
import com.obbelix.photoselector.adapter.AlbumCursorAdapter;
import com.obbelix.photoselector.listener.FolderSelectListener;
import com.obbelix.student_lib.base.BaseFragment;

public class AlbumFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    /**
     * Cursor with one row per album, owned by this fragment; onDestroy closes it and sets it to
     * null.
     */
    private Cursor cursor;
    private AlbumCursorAdapter adapter;
    private ListView albumList;
    /**
     * Optional; onItemClick checks it for null, so clicks do nothing until it is set.
     */
    private FolderSelectListener listener;

    public static AlbumFragment newInstance() {
        AlbumFragment fragment = new AlbumFragment();
        return fragment;
    }

    public void setAlbumListener(FolderSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // The content resolver and the adapter both get the application context, not the activity.
        Context context = BaseApplication.getInstance().getApplicationContext();
        // The selection closes the WHERE clause early so that rows are grouped by album
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "0=0) group by " + "(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        adapter = new AlbumCursorAdapter(context, this.cursor);
        albumList.setAdapter(adapter);
        albumList.setOnItemClickListener(this);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@android.support.annotation.Nullable ViewGroup container,@android.support.annotation.Nullable Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.fragment_album_select, container, false);
        albumList = (ListView)fragmentView.findViewById(ViewIds.lv_album_list);
        return fragmentView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(cursor != null)
        {
            cursor.close();
            cursor = null;
        }
        // Detaches the adapter so the list no longer holds on to the closed cursor.
        albumList.setAdapter(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id)
    {
        // The item is cast to a Cursor and read in place, which relies on the adapter returning
        // its cursor positioned at this row.
        Cursor item = (Cursor)adapter.getItem(position);
        int columnIndex = item.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        String selectedAlbum = item.getString(columnIndex);
        if(listener != null){
            listener.onFolderSelected(selectedAlbum);
        }
    }
}
