/*
 * Binds a list of DataModel rows to row_item views for an AdapterView. getView inflates a row only
 * when no recycled view is given. It caches the row's child views in a ViewHolder kept in the
 * view's tag, then fills in the name, type and flag image. Each row's info image carries its
 * position as a tag and this adapter as its click listener, so onClick can map a tapped image back
 * to that row's DataModel.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.call.number.caller.location.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> implements View.OnClickListener{

    private ArrayList<DataModel> dataSet;
    Context mContext;


    /**
     * Child views are found once per inflated row, so a reused row skips findViewById.
     */
    private static class ViewHolder {
        TextView txtName;
        TextView txtType;
        TextView txtVersion;
        ImageView info;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;
    }

    @Override
    public void onClick(View v) {

        // The tag is the Integer position set on the info view in getView; a view without that tag
        // would fail the cast or the unboxing.
        int position=(Integer) v.getTag();
        DataModel dataModel=getItem(position);

        v.getId();
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means there is no row to recycle, so a new one is inflated with
        // parent for layout params but not attached to it (false).
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            // Assumes row_item holds views of these types under these ids.
            viewHolder.txtName = convertView.findViewById(R.id.name);
            viewHolder.txtType = convertView.findViewById(R.id.type);
            viewHolder.txtVersion = convertView.findViewById(R.id.version_number);
            viewHolder.info = convertView.findViewById(R.id.item_info);

            result=convertView;

            // Storing the holder in the tag is what lets the else branch recover it for a recycled
            // row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        lastPosition = position;

        viewHolder.txtName.setText(dataModel.getName());
        viewHolder.txtType.setText(dataModel.getType());
        // Only the drawable is taken from the model's ImageView; that view itself is never placed
        // in the row.
        viewHolder.info.setImageDrawable(dataModel.getImageView().getDrawable());
        viewHolder.info.setOnClickListener(this);
        // Set on every bind, because a recycled row would otherwise keep the position of the row
        // it last showed.
        viewHolder.info.setTag(position);
        // Return the completed view to render on screen
        return result;
    }
}
