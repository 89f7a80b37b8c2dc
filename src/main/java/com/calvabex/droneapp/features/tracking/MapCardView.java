/*
 * Abstract CardView base for map cards. Subclasses supply a details section that callers in this
 * package can query, show and hide through the three abstract methods; the constructors only pass
 * through to CardView.
 */
package com.calvabex.droneapp.features.tracking;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

abstract public class MapCardView extends CardView {
    public MapCardView(@NonNull Context context) {
        super(context);
    }

    public MapCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract boolean detailsVisible();

    abstract void expendDetails();

    abstract void collapseDetails();
}
