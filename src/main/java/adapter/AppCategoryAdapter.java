/*
 * Supplies the grid cells for a list of app entries. Each cell shows the entry's name and a logo
 * chosen purely by position. Cells are recycled through a ViewHolder kept as the view's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.makemoney.R;

import java.util.ArrayList;

import melritix.App_item;

public class AppCategoryAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * The constructor replaces this with the caller's list, so the adapter shares that list by
     * reference rather than holding a copy.
     */
    ArrayList<App_item> list = new ArrayList<>();

    public AppCategoryAdapter(Context context, ArrayList<App_item> list) {

        this.context = context;
        this.list = list;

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

        // A fresh view is inflated and its child lookups cached once. A recycled view brings its
        // holder back through getTag, so findViewById is not repeated while scrolling.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_item, null);

            holder = new ViewHolder();

            holder.app_name = convertView.findViewById(R.id.text_app_name);
            holder.image_logo = convertView.findViewById(R.id.image_logo);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.app_name.setText(list.get(position).getName());

        // The logo depends on position, not on the item. Positions 0, 1 and 2 each get their own
        // drawable, and every later position, e.g. 3 or 7, gets the same fourth one.
        if (position == 0) {
            holder.image_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.champcash_logo));
        } else if (position == 1) {
            holder.image_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.cashpirate_logo));
        } else if (position == 2) {
            holder.image_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.whaff_logo));
        } else {
            holder.image_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.mcent_logo));
        }

        return convertView;
    }

    public class ViewHolder {

        ImageView image_logo;
        TextView app_name;
    }
}
