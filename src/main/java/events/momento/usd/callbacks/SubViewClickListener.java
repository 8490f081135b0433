package events.momento.usd.callbacks;

import events.momento.usd.network.responsebeans.timeline.TimeLinePost;

public interface SubViewClickListener {
    void onItemClicked(int position, TimeLinePost post, String from);
}
