package com.mellatec.downloaderfortiktokvideo.Activities;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.R;

import java.util.ArrayList;

/**
 * Each row reads index i from every list, so all lists must be at least as long as pathList,
 * which sets the row count.
 */
public class gridAddepter extends BaseAdapter {
    public static CheckBox cbdelete;
    ArrayList<String> idlist;
    ArrayList<String> pathList;
    Context mcontext;
    ArrayList<String> fileNameList;
    ArrayList<String> sizelist;
    ArrayList<String> durationlist;
    public gridAddepter(Context context, ArrayList<String> pathList,ArrayList<String> fileNameList, ArrayList<String> sizelist, ArrayList<String> video_id,ArrayList<String> video_duration)
    {
        this.mcontext = context;
        this.pathList = pathList;
        this.fileNameList=fileNameList;
        this.sizelist = sizelist;
        this.idlist = video_id;
        this.durationlist = video_duration;
    }
    @Override
    public int getCount() {
        // Row count comes from pathList alone; a shorter name, size or id list throws
        // IndexOutOfBoundsException in getView.
        return pathList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the row's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflates a row only when no recycled view is given; recycled rows reuse the Holder
        // stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.listitem, viewGroup, false);
            holder = new Holder();
            holder.txtSize = view.findViewById(R.id.txtSize);
            holder.txtTitle = view.findViewById(R.id.txtTitle);
            holder.txtduration = view.findViewById(R.id.txtduration);
            holder.thumbImage = view.findViewById(R.id.imgIcon);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Size is stored as a byte count and divided with integer division, so 5,242,880 bytes
        // shows "5 MB" and anything under 1,048,576 bytes shows "0 MB". Non-numeric text throws
        // NumberFormatException.
        String sizeInMb = String.valueOf(Long.parseLong(sizelist.get(i)) / (1024 * 1024));

        holder.txtSize.setText(sizeInMb + " MB");
        holder.txtTitle.setText(fileNameList.get(i));
        holder.txtTitle.setSelected(true);
        // Set on every bind so a recycled row never keeps another row's duration text. The media
        // store gives milliseconds, and no value for a file it could not read as a video.
        String duration = durationlist.get(i);
        holder.txtduration.setText(duration == null ? "" : DateUtils.formatElapsedTime(Long.parseLong(duration) / 1000));

        ContentResolver crThumb = mcontext.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The id must parse as a long MediaStore video id; the micro thumbnail is fetched on the
        // calling thread for every bound row.
        Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(
                crThumb,
                Long.parseLong(idlist.get(i)),
                MediaStore.Video.Thumbnails.MICRO_KIND,
                options);
        holder.thumbImage.setImageBitmap(curThumb);

        return view;
    }

    /**
     * Swaps in all lists at once and redraws, so the new lists must be index-aligned with each
     * other just like the constructor's.
     */
    public void filterList(Context context, ArrayList<String> pathList,ArrayList<String> fileNameList,ArrayList<String> sizelist, ArrayList<String> video_id,ArrayList<String> video_duration  ) {
        this.mcontext = context;
        this.pathList = pathList;
        this.fileNameList=fileNameList;
        this.sizelist = sizelist;
        this.idlist = video_id;
        this.durationlist = video_duration;
        notifyDataSetChanged();
    }
    private class Holder {
        TextView txtSize, txtTitle,txtduration;
        ImageView thumbImage;
    }
}
