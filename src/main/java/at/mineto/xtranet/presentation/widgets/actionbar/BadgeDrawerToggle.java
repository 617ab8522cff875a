/*
 * Builds an action bar drawer toggle whose arrow is a BadgeDrawerArrowDrawable. The badge setters
 * only forward to that drawable, which is fixed at construction.
 */
package at.mineto.xtranet.presentation.widgets.actionbar;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import at.mineto.xtranet.R;

/**
 * Drawer toggle of the action bar whose arrow can show a badge, e.g. a notification count.
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {

    private final BadgeDrawerArrowDrawable badgeDrawable;

    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        // The two string resources become the toggle's content descriptions for opening and
        // closing the drawer.
        super(activity, drawerLayout, R.string.navigation_menu, R.string.close_drawer);

        // the arrow takes its colours from the theme of the action bar
        Context context = activity;
        // Falls back to the activity itself when it is not an AppCompatActivity or has no support
        // action bar.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                context = actionBar.getThemedContext();
            }
        }
        badgeDrawable = new BadgeDrawerArrowDrawable(context);
        // Replaces the toggle's default arrow, so the badge drawable is the one the toggle
        // animates and draws.
        setDrawerArrowDrawable(badgeDrawable);
    }

    public void setBadgeEnabled(boolean enabled) {
        badgeDrawable.setEnabled(enabled);
    }

    public void setBadgeText(String text) {
        badgeDrawable.setText(text);
    }

    public void setBadgeColor(@ColorInt int color) {
        badgeDrawable.setBackgroundColor(color);
    }

    public void setBadgeTextColor(@ColorInt int color) {
        badgeDrawable.setTextColor(color);
    }
}
