/*
 * Turns a list of CategoryItem into pill-shaped buttons for a ListView or GridView. A selected
 * item gets the accent background and dark text, while an unselected one gets a bordered
 * background and white text. Each button carries a dot tinted with the item's hexColor. No holder
 * is used, so the three child views are looked up again on every bind.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.CategoryItem;

import java.util.List;

public class ButtonsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CategoryItem> items;

    public ButtonsAdapter(Context context, List<CategoryItem> objects) {
        this.mContext = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            view = mInflater.inflate(R.layout.item_button, null);
        } else {
            view = convertView;
        }

        // Background, text color and tint are all set on every bind, so a recycled view keeps
        // nothing from its previous item.
        LinearLayout vButton = view.findViewById(R.id.vbutton);
        vButton.setBackground(items.get(position).selected ?
                mContext.getDrawable(R.drawable.round_rec_shape_accent) :
                mContext.getDrawable(R.drawable.round_rec_shape_border) );

        TextView nameTV = view.findViewById(R.id.text);
        nameTV.setText(items.get(position).name);
        nameTV.setTextColor(items.get(position).selected? mContext.getResources().getColor(R.color.usd_dark_color) :
                mContext.getResources().getColor(R.color.white));

        ImageView dotIV = view.findViewById(R.id.dot);
        // Color.parseColor throws IllegalArgumentException if hexColor is malformed.
        dotIV.setColorFilter(Color.parseColor(items.get(position).hexColor));

        return view;
    }



}
