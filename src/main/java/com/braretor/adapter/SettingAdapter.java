/*
 * Supplies the rows of a settings list, where each SettingModel becomes either a group header or a
 * clickable entry with an icon. getView inflates the row layout only when no recycled view is
 * given and caches its sub-views in a ViewHolder stored as the view's tag. For each position it
 * fills either the header or the entry part, then switches their visibility through
 * ViewHolder.setLayout. Entry clicks are passed on with their position to the
 * OnSettingAdapterSelectedListener given to the constructor, and the entry's icon is looked up in
 * mIconId by that same position.
 */
package com.braretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.model.SettingModel;

import java.util.List;

/**
 * The Class SettingAdapter.
 */
public class SettingAdapter extends ArrayAdapter<SettingModel> {
    /** The models. */
    private List<SettingModel> models;

    /** The view res id. */
    private int layoutResId;

    /** The inflater. */
    private LayoutInflater inflater;

    private OnSettingAdapterSelectedListener listener;
    /**
     * Icon backgrounds indexed by list position, so the order of the models list has to match this
     * table entry for entry; a 0 means no icon is applied for that position. The 18 entries cover
     * positions 0 to 17.
     */
    private final int mIconId[] = {0,
                                   R.drawable.btn_user_normal,
                                   R.drawable.btn_undo_on_off,
                                   R.drawable.btn_hint_on_off,
                                   R.drawable.btn_settings_on_off,
                                   0,
                                   R.drawable.btn_android_normal,
                                   R.drawable.btn_android_normal,
                                   0,
                                   R.drawable.btn_android_on_off,
                                   R.drawable.btn_android_on_off,
                                   R.drawable.btn_star_normal,
                                   R.drawable.btn_mail_normal,
                                   R.drawable.btn_share_normal,
                                   R.drawable.btn_request_normal,
                                   R.drawable.btn_heart_normal,
                                   R.drawable.btn_info_normal,
                                   R.drawable.btn_leave_normal};

    /**
     * Instantiates a new setting adapter.
     * 
     * @param context
     *            the context
     * @param textViewResourceId
     *            the text view resource id
     * @param objects
     *            the objects
     */
    public SettingAdapter(Context context, int textViewResourceId, List<SettingModel> objects, final OnSettingAdapterSelectedListener listener) {
        super(context, textViewResourceId, objects);
        // The inflater is fetched once here and reused by getView for every new row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = textViewResourceId;
        // getView reads items straight from this list instead of going through getItem.
        this.models = objects;
        this.listener = listener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ArrayAdapter#getCount()
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ArrayAdapter#getItem(int)
     */
    @Override
    public SettingModel getItem(int position) {
        return super.getItem(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null) {
            // Reached only when there is no recycled view; otherwise the holder cached in the tag
            // is reused and the findViewById lookups below are skipped.
            convertView = inflater.inflate(layoutResId, null);
            holder = new ViewHolder();
            holder.dataLayout = convertView.findViewById(R.id.item_settings_layout_data);
            holder.groupLayout = convertView.findViewById(R.id.item_settings_layout_group);
            holder.contentText = convertView.findViewById(R.id.item_settings_content);
            holder.imageText = convertView.findViewById(R.id.item_settings_image);
            holder.groupText = convertView.findViewById(R.id.item_settings_group);
            // Storing the holder as the tag is what lets the else branch recover the sub-views of
            // a recycled row.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        // With an empty list the row is returned without any content or listeners being set.
        if(models.size() > 0) {
            SettingModel model = models.get(position);
            if(model.isGroup()) {
            	final ViewHolder groupHolder = holder;
            	// A header click only clears the header's background and is never reported to the
            	// listener.
            	holder.groupLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						groupHolder.groupLayout.setBackgroundResource(0);
					}
				});
                holder.groupText.setText(model.getmContent());
                // Mode 0 shows the header part and hides the entry part.
                holder.setLayout(0);
            }
            else {
                // Positions whose table value is 0 skip this call, so no background is set on the
                // icon view.
                if(mIconId[position] != 0) {
                    holder.imageText.setBackgroundResource(mIconId[position]);
                }
                holder.contentText.setText(model.getmContent());
                holder.dataLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // position is final and captured when the row is bound, so the listener
                        // gets the index this row showed when the click happens.
                        listener.onSettingAdapterSelected(position);
                    }
                });
                // Mode 1 shows the entry part and hides the header.
                holder.setLayout(1);
            }
        }
        return convertView;
    }

    /**
     * The view holder
     */
    public class ViewHolder {
        private LinearLayout dataLayout;
        private LinearLayout groupLayout;
        private TextView groupText;
        private TextView contentText;
        private TextView imageText;
        
        /**
         * 0 selects header mode; any other value, not only 1, selects entry mode.
         */
        public void setLayout(int mode){
        	if(mode == 0){
        		dataLayout.setVisibility(View.GONE);
        		groupLayout.setVisibility(View.VISIBLE);
        	}
        	else {
        		dataLayout.setVisibility(View.VISIBLE);
        		groupLayout.setVisibility(View.GONE);
			}
        }
    };
    
    public interface OnSettingAdapterSelectedListener {
        public void onSettingAdapterSelected(int position);
    };
}
