/*
 * getNewInstance stores a title, a message and a drawable resource id in the arguments Bundle.
 * onViewCreated reads them back by the same three keys and fills an image and two text views.
 * Arguments are restored when the fragment is recreated, unlike constructor parameters.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import events.momento.usd.R;

/**
 * One page of the first-run tutorial: a picture, a title and a message.
 */
public class WalkoutFragment extends BaseFragment {

    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String DRAWABLE_KEY = "drawable";

    /**
     * drawableRes must be a drawable resource id, because it goes unchanged to setImageResource.
     */
    public static WalkoutFragment getNewInstance(String title, String message, int drawableRes) {
        WalkoutFragment fragment = new WalkoutFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(MESSAGE_KEY, message);
        bundle.putInt(DRAWABLE_KEY, drawableRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walkout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments is non-null only for instances built by getNewInstance. The key constants
        // must stay the same on both sides.
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(getArguments().getInt(DRAWABLE_KEY));
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString(TITLE_KEY));
        ((TextView) view.findViewById(R.id.message)).setText(getArguments().getString(MESSAGE_KEY));
    }

    @Override
    public void setTag() {
        tag = WalkoutFragment.class.getSimpleName();
    }
}
