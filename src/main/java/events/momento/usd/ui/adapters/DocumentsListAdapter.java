/*
 * Shows agenda documents in a ListView, each row with the name, an optional lowercased size line
 * and an icon chosen from the file extension. Rows are recycled through a holder kept in the view
 * tag.
 */
package events.momento.usd.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.events.AgendaDocument;
import events.momento.usd.utils.MenuItems;

import java.util.List;

public class DocumentsListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AgendaDocument> mItems;

    public DocumentsListAdapter(Activity context, List<AgendaDocument> items) {
        super();
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MenuItems getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final AgendaDocument em = mItems.get(position);

        DocumentItemHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_document, null);

            holder = new DocumentItemHolder();

            holder.txtName = convertView.findViewById(R.id.courseName);
            holder.txtSize = convertView.findViewById(R.id.tvSubtitle);
            holder.imvDocument = convertView.findViewById(R.id.imvDocument);

            convertView.setTag(holder);

        } else {
            holder = (DocumentItemHolder) convertView.getTag();
        }


        holder.txtName.setText(em.name);

        // The size line is set to GONE when missing or empty, and made VISIBLE again otherwise,
        // because a reused row may come from a document that had a size.
        if(em.size!=null&&!em.size.isEmpty()){
            holder.txtSize.setVisibility(View.VISIBLE);
            holder.txtSize.setText(em.size.toLowerCase());
        }else{
            holder.txtSize.setVisibility(View.GONE);
        }

        // The match is case-sensitive and checks only the end of the name: "a.pdf" gets the PDF
        // icon, while "a.PDF" and "a.pptx" fall through to the generic document icon.
        if(em.name.endsWith(".pdf")){
            holder.imvDocument.setImageDrawable(mContext.getDrawable(R.drawable.ic_pdf));
        } else if(em.name.endsWith(".ppt")){
            holder.imvDocument.setImageDrawable(mContext.getDrawable(R.drawable.ic_ppt));
        } else {
            holder.imvDocument.setImageDrawable(mContext.getDrawable(R.drawable.ic_doc));
        }

        return convertView;
    }

    static class DocumentItemHolder {
        TextView txtName, txtSize;
        ImageView imvDocument;
    }
}
