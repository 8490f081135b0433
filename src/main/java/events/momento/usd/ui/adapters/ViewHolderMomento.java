/*
 * RecyclerView holder that runs ButterKnife binding on its row view but declares no view fields of
 * its own.
 */
package events.momento.usd.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ViewHolderMomento extends RecyclerView.ViewHolder {


    public ViewHolderMomento(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }



}
