// Stand-in for the AutoplayVideos library (not served here): the adapter type behind an AAH_CustomRecyclerView.
package com.allattentionhere.autoplayvideos;

import android.support.v7.widget.RecyclerView;

public abstract class AAH_VideosAdapter extends RecyclerView.Adapter<AAH_CustomViewHolder> {
}
