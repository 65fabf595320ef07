/*
 * Stand-in for the Android support library's DrawerLayout (not served by the registries here):
 * the first child is the content; a child laid out with a layout_gravity is a drawer, shown over
 * the content while open and gone while closed. It opens and closes at once, without sliding.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    private View findDrawer(int gravity) {
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) return child;
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /**
     * This stub opens at once and never calls onDrawerSlide or onDrawerStateChanged, unlike the
     * library, which animates and reports both.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        drawer.setVisibility(VISIBLE);
        if (listener != null) listener.onDrawerOpened(drawer);
    }

    public void closeDrawers() {
        for (int i = 1; i < getChildCount(); i++) {
            View drawer = getChildAt(i);
            if (drawer.getVisibility() == VISIBLE) {
                drawer.setVisibility(GONE);
                if (listener != null) listener.onDrawerClosed(drawer);
            }
        }
    }
}
