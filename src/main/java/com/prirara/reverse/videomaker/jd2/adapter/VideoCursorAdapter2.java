/*
 * Shows a list of VideoData entries as square tiles, each with a thumbnail and a name, for a host
 * that must be a MyCreation. The constructor copies the list, measures the tile size through the
 * host, and keeps the shared ImageLoader. getView reuses rows through a ViewHolder stored in the
 * view tag. It loads each thumbnail from the entry's VideoUri and sends taps back to
 * MyCreation.callVideo with the row position. removeItem edits only the adapter's own copy of the
 * list.
 */
package com.prirara.reverse.videomaker.jd2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.reverse.videomaker.jd2.MyCreation;
import com.prirara.reverse.videomaker.jd2.R;
import com.prirara.reverse.videomaker.jd2.VideoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;

public class VideoCursorAdapter2 extends BaseAdapter {


    private final Context mContext;
    private LayoutInflater inflater;

    /**
     * Filled with addAll, so later adds or removals on the caller's list do not reach the adapter,
     * though the VideoData objects are shared.
     */
    ArrayList<VideoData> videoList = new ArrayList<VideoData>();
    ImageLoader imgLoader;
    int width;

    @SuppressLint("WrongConstant")
    public VideoCursorAdapter2(Context context, ArrayList<VideoData> list, ImageLoader imgLoader) {
        this.mContext = context;
        this.imgLoader = imgLoader;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        videoList.addAll(list);

        // The cast fails with ClassCastException unless the context is a MyCreation; the pixel
        // result sizes both sides of each tile.
        width = ((MyCreation)mContext).dpToPx(172);

    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException; notifyDataSetChanged makes the
     * list view ask for the shorter count and rebind the rows.
     */
    public void removeItem(int position) {
        videoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after removeItem every later row takes the id of the row
        // before it.
        return position;
    }

    private class ViewHolder {
        ImageView ivVideoThumb;
        TextView tvVideoName;
        RelativeLayout rl_main;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            try {
                convertView = inflater.inflate(R.layout.myvideo_row, null);

                holder = new ViewHolder();
                holder.ivVideoThumb = convertView.findViewById(R.id.image_preview);
                holder.tvVideoName = convertView.findViewById(R.id.file_name);
                holder.rl_main = convertView.findViewById(R.id.rl_main);

                // Width and height are both set from the same value, so each tile is square.
                holder.rl_main.setLayoutParams(new LinearLayout.LayoutParams(width, width));

                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Images are subsampled by powers of two while decoding, then the post processor scales
        // each one to exactly 150 by 150 pixels without filtering. They are cached in memory and
        // on disk after a 100 ms delay, and an empty URI shows the trans color.
        imgLoader.displayImage(videoList.get(position).VideoUri.toString(), holder.ivVideoThumb,
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.color.trans)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .delayBeforeLoading(100)
                        .postProcessor(new BitmapProcessor() {
                            @Override
                            public Bitmap process(Bitmap bmp) {
                                return Bitmap.createScaledBitmap(bmp, 150, 150, false);
                            }
                        })
                        .displayer(new SimpleBitmapDisplayer())
                        .build());


        // The listener is set on every bind because a recycled row still carries the listener for
        // its old position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MyCreation)mContext).callVideo(position);
            }
        });

        holder.tvVideoName.setText("" + videoList.get(position).videoName);

        return convertView;

    }


}
