package org.rocko.bpb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the bounce progress bar widget, which is not served here: a plain View that the
 * layout gives a background colour.
 */
public class BounceProgressBar extends View {

    /**
     * Draws no bouncing shapes, only its background.
     */
    public BounceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
