/*
 * Binds a list of strings to game type label rows for a list view, using the parent adapter's
 * inflater and list. Each row keeps a holder as its tag, so a recycled row skips the view lookup.
 */
package com.lanlalin.blockmaneditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.adapter.base.ListViewBaseAdapter;

import java.util.List;

public class GameTypeLabelsAdapter extends ListViewBaseAdapter<String> {

    public GameTypeLabelsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // A null convertView means nothing can be reused, so a row is inflated and its holder is
        // stored as the tag. A recycled row already carries a holder, and the cast below depends
        // on this branch having set it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.app_item_game_type_label, parent, false);
            holder = new LabelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        holder.labelView.setText(list.get(position));
        return convertView;
    }

    /**
     * Caches the label TextView so findViewById runs once per inflated row, not on every bind.
     */
    private class LabelViewHolder {
        TextView labelView;

        LabelViewHolder(View view) {
            labelView = view.findViewById(R.id.tv_label);
        }
    }
}
