/*
 * Text view whose every constructor sets its typeface from the asset font a.otf.
 */
package dn.whstjw.quenglishkannada.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        createFont();
    }
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }
    private void createFont() {
        // Loaded again for each instance; a missing asset throws when the view is built.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "a.otf");
        setTypeface(font);
    }
}
