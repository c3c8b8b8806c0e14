/*
 * Builds list rows for video entries, showing each title and loading its thumbnail asynchronously
 * through the shared ImageLoader, which MyApp configures at startup. Rows are recycled through a
 * ViewHolder kept as the view's tag. The load listener only changes the thumbnail view's
 * background colour as a load starts, fails, is cancelled or completes.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.milelix.makemoney.R;

import java.util.ArrayList;

import melritix.Youtube_Model;

public class VideoListAdapter extends BaseAdapter {

    /**
     * This is the process-wide singleton. displayImage relies on init having run, which
     * MyApp.onCreate does before any activity is created.
     */
    ImageLoader imageLoader;

    Context context;
    LayoutInflater inflater;

    ArrayList<Youtube_Model> list = new ArrayList<>();

    public VideoListAdapter(Context context, ArrayList<Youtube_Model> list) {

        this.context = context;
        this.list = list;

        imageLoader = ImageLoader.getInstance();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_item, null);

            holder = new ViewHolder();

            holder.lay_video = convertView.findViewById(R.id.lay_video);

            holder.pre_image = convertView.findViewById(R.id.pre_image);
            holder.text_title = convertView.findViewById(R.id.text_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An effectively final copy, so the anonymous listener can reach the holder.
        final ViewHolder finalHolder = holder;
        // Loads asynchronously with the default options set in MyApp, so the bitmap and the
        // listener callbacks may arrive after getView has returned.
        imageLoader.displayImage(list.get(position).getThumbnail(), holder.pre_image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                // Puts an opaque light grey behind the empty view while the bitmap is fetched.
                // Failure and cancellation use the same colour.
                finalHolder.pre_image.setBackgroundColor(0xFFdddddd);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                finalHolder.pre_image.setBackgroundColor(0xFFdddddd);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // This value has a zero alpha byte, so once the bitmap arrives the background
                // becomes fully transparent instead of grey.
                finalHolder.pre_image.setBackgroundColor(0xDDDDDD);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                finalHolder.pre_image.setBackgroundColor(0xFFdddddd);
            }
        });
        holder.text_title.setText(list.get(position).getTitle());

        return convertView;
    }

    public class ViewHolder {

        RelativeLayout lay_video;
        ImageView pre_image;
        TextView text_title;
    }
}
