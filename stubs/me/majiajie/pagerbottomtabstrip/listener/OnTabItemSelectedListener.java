// Stand-in for the PagerBottomTabStrip library (not served here): told when a tab is selected or tapped again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
