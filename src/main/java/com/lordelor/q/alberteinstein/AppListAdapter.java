/*
 * Shows a flat list of header and child rows in which a header hides or shows the child rows that
 * follow it. The adapter edits the list it is given. Collapsing a header moves the CHILD rows
 * after it into that header's invisibleChildren. Expanding puts them back right after the header,
 * sets the field to null and reports the change with a range notification. Headers are inflated
 * from a layout, and child rows are TextViews built in code that open a store page for their id.
 */
package com.lordelor.q.alberteinstein;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored in Item.type and returned as view types, so they must match the cases handled in both
     * switch statements.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    private List<Item> data;

    public AppListAdapter(List<Item> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels: at density 2.0, 18 becomes 36 px of left indent and 5 becomes 10
        // px of top and bottom padding.
        float d = parent.getContext().getResources().getDisplayMetrics().density;
        int indentation = (int) (18 * d);
        int spacing = (int) (5 * d);
        switch (viewType) {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.applistheader, parent, false);
                return new ListHeaderViewHolder(view);
            case CHILD:
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView itemTextView = new TextView(parent.getContext());
                itemTextView.setPadding(indentation, spacing, 0, spacing);
                // ARGB with alpha 0x88, a half-transparent black.
                itemTextView.setTextColor(0x88000000);
                itemTextView.setLayoutParams(layoutParams);
                itemTextView.setTextSize(24);
                return new RecyclerView.ViewHolder(itemTextView) {};
        }
        // Reached only for a view type other than HEADER or CHILD.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Item item = data.get(position);
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                // The click handler finds the header's current row with indexOf on this item,
                // which matches by identity because Item does not override equals.
                itemController.referralItem = item;
                itemController.header_title.setText(item.text);
                // null means the children are in data (expanded, minus icon); a list means they
                // are hidden (collapsed, plus icon).
                if (item.invisibleChildren == null) {
                    itemController.btn_expand_toggle.setImageResource(R.drawable.circle_minus);
                } else {
                    itemController.btn_expand_toggle.setImageResource(R.drawable.circle_plus);
                }
                itemController.btn_expand_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren == null) {
                            // collapse: move the following child rows into invisibleChildren
                            item.invisibleChildren = new ArrayList<>();
                            int count = 0;
                            int pos = data.indexOf(itemController.referralItem);
                            // Stops at the end of data or at the next HEADER, so only this
                            // header's own children are taken; each removal at pos + 1 moves the
                            // following row into that slot.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController.btn_expand_toggle.setImageResource(R.drawable.circle_plus);
                        } else {
                            // expand: insert the hidden children right after the header
                            int pos = data.indexOf(itemController.referralItem);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            // index ends at pos + 1 plus the number of children: a header at 0
                            // with four children leaves index at 5, so four rows are reported
                            // inserted from position 1.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController.btn_expand_toggle.setImageResource(R.drawable.circle_minus);
                            // null marks the section as expanded for the next bind and the next
                            // tap.
                            item.invisibleChildren = null;
                        }
                    }
                });
                break;
            case CHILD:
                TextView itemTextView = (TextView) holder.itemView;
                itemTextView.setText(data.get(position).text);
                // Captured at bind time; rebinding the view installs a new listener with the new
                // row's id.
                final String url = data.get(position).url;
                itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // url holds only an application id, which becomes the id parameter of a
                        // market details URI.
                        intent.setData(Uri.parse("market://details?id=" + url));
                        view.getContext().startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * type picks HEADER or CHILD and text is the shown label; url is read only for child rows, and
     * invisibleChildren is used only by headers while they are collapsed.
     */
    public static class Item {
        public int type;
        public String text;
        public List<Item> invisibleChildren;
        public String url;

        public Item() {
        }

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
            url = "";
        }

        public Item(int type, String text, String url) {
            this.type = type;
            this.text = text;
            this.url = url;
        }
    }

    /**
     * Holds the views of the inflated header layout and the Item last bound to it.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView header_title;
        public ImageView btn_expand_toggle;
        public Item referralItem;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            header_title = (TextView) itemView.findViewById(R.id.header_title);
            btn_expand_toggle = (ImageView) itemView.findViewById(R.id.btn_expand_toggle);
        }
    }
}
