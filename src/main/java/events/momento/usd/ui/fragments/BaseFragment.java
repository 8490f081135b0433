/*
 * Base for the app's fragments. Each time a view is created, it sets the tag through the
 * subclass's setTag and registers with the default EventBus. When the view is destroyed, it
 * releases any stored Unbinder and unregisters, so event delivery lasts as long as the view. The
 * navigation, progress and alert helpers cast the host activity to BaseActivity and delegate to
 * it, so subclasses must be hosted by one.
 */
package events.momento.usd.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Unbinder;

import events.momento.usd.ui.activities.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until setTag runs in onViewCreated; getFragmentTag returns null before then.
     */
    protected String tag;
    private String title = "";
    /**
     * Released in onDestroyView only when a subclass stores one here.
     */
    protected Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTag();
        // Registration comes after setTag, and onDestroyView undoes it, which keeps register and
        // unregister paired per view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public abstract void setTag();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    protected void changeFragment(BaseFragment baseFragment, int containerID) {
        ((BaseActivity) getActivity()).changeFragment(baseFragment, containerID);
    }

    protected void addFragment(BaseFragment baseFragment, int containerID) {
        ((BaseActivity) getActivity()).addFragment(baseFragment, containerID);
    }

    protected void changeChildFragment(BaseFragment baseFragment) {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        fragmentTransaction.commit();

    }

    protected void addChildFragment(BaseFragment baseFragment) {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        // The back-stack entry is named after the given fragment's tag, which is still null if
        // that fragment's onViewCreated has not run.
        fragmentTransaction.addToBackStack(baseFragment.getFragmentTag());
        fragmentTransaction.commit();
    }

    public String getFragmentTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Subscribe
    public void onEvent(String action) {

    }

    protected void launchActivity(Class cls, boolean isFinished) {
        ((BaseActivity) getActivity()).launchActivity(cls, isFinished);
    }

    public void updateDotView() {
    }

    /**
     * Resolves the string resource here and passes the text to the activity's dialog.
     */
    public void showProgressDialog(int resId) {
        ((BaseActivity) getActivity()).showProgressDialog(getString(resId));
    }

    public void dismissProgress() {
        ((BaseActivity) getActivity()).dismissProgress();
    }

    protected void showAlert(int type, String title, String message) {
        ((BaseActivity) getActivity()).showAlertDialog(type, title, message);
    }

    public void onAlertDismiss(int id) {

    }

    protected void addFragment(BaseFragment newFragment) {
    }

    public void onBackPressed() {

    }

}
