/*
 * Stand-in for the Android support library's ActionBarDrawerToggle (not served by the registries
 * here): the toolbar's navigation button opens the start drawer, or closes it when open. Its
 * indicator is a plain square in the colour set on it, not an animated arrow.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription, closeDescription;
    private final GradientDrawable indicator = new GradientDrawable();

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawer = drawerLayout;
        this.toolbar = toolbar;
        openDescription = openDrawerContentDescRes;
        closeDescription = closeDrawerContentDescRes;
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        indicator.setSize(size, size);
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawers();
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                syncState();
            }
        });
    }

    public GradientDrawable getDrawerArrowDrawable() {
        return indicator;
    }

    /** Says on the navigation button what a tap on it will do. */
    public void syncState() {
        // Only the description changes in this stub; the library's syncState also sets the arrow
        // indicator's position.
        toolbar.setNavigationContentDescription(drawer.isDrawerOpen(GravityCompat.START) ? closeDescription : openDescription);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
