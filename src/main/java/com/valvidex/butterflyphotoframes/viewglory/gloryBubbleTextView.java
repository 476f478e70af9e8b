package com.valvidex.butterflyphotoframes.viewglory;

import android.content.Context;
import android.view.View;

/**
 * A minimal text bubble view; the editor only switches its edit state on and off.
 */
public class gloryBubbleTextView extends View {

    private boolean mInEdit;

    public gloryBubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        mInEdit = isInEdit;
        invalidate();
    }
}
