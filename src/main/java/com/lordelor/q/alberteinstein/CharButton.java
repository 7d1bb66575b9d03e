/*
 * A button holding one character that the user drags between CharLayout slots. Touching down
 * starts a platform drag with the button itself as local state, unless AppData.mDragInProgress
 * shows one is already running. It then hides the button and sets that flag, and CharLayout reads
 * the local state on drop, swaps buttons and clears the flag.
 */
package com.lordelor.q.alberteinstein;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CharButton extends AppCompatButton {

    Drawable normalShape = ResourcesCompat.getDrawable(getResources(), R.drawable.normalshape, null);

    final float scale = getContext().getResources().getDisplayMetrics().density;
    String mChar;
    Boolean mFilled = false;

    /**
     * Fills its parent slot and shows mChar in 20sp white text on the normal shape.
     */
    public CharButton(Context c, String character) {
        super(c);
        mChar = character;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setBackground(normalShape);
        setTextSize(20);
        setTextColor(Color.WHITE);
        setText(mChar);
        // Clearing the transformation method shows mChar as given rather than through the button's
        // default text transformation.
        setTransformationMethod(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Create an empty plain text ClipData for the drag
                ClipData dragData = ClipData.newPlainText("", "");

                // Instantiates the drag shadow builder.
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(CharButton.this);

                // Starts the drag
                if (!AppData.mDragInProgress) {
                    // The shared flag keeps a second touch from starting another drag while one
                    // runs; the button goes in as local state so the drop target can find it and
                    // its parent slot.
                    startDrag(dragData,  // the data to be dragged
                        myShadow,        // the drag shadow builder
                        CharButton.this, // the dragged button as local state
                        0          // no need for flags
                    );
                    this.setVisibility(View.INVISIBLE); // hide the item
                    AppData.mDragInProgress = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.setVisibility(View.VISIBLE);
                AppData.mDragInProgress = false;
                break;
            // Unlike ACTION_UP, cancel leaves the flag set; CharLayout's drop and drag-ended
            // handlers clear it.
            case MotionEvent.ACTION_CANCEL:
                this.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return true;
    }
}
