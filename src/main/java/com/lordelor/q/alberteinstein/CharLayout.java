/*
 * A fixed-size slot that holds at most one CharButton and acts as a drop target. While a drag
 * runs, the hovered slot records itself in AppData.mCharLayout and highlights its button. On a
 * drop it swaps its button with the dragged button's source slot. When the drag ends, each slot
 * resets visibility, highlight and the shared AppData drag state.
 */
package com.lordelor.q.alberteinstein;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.Semaphore;

public class CharLayout extends LinearLayout {

    /**
     * One permit shared by all slots, so only one swap of two slots' children runs at a time.
     */
    private static Semaphore dropLock = new Semaphore(1);

    Drawable normalShape = ResourcesCompat.getDrawable(getResources(), R.drawable.normalshape, null);
    Drawable overShape = ResourcesCompat.getDrawable(getResources(), R.drawable.overshape, null);

    final float scale = getContext().getResources().getDisplayMetrics().density;

    /**
     * The button this slot shows; the drag handlers dereference it, so a button must be added
     * before any drag reaches the slot, and removeCharButton does not clear it.
     */
    protected CharButton mCharButton;

    public CharLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // Converts 28 by 46 dp to pixels with rounding; at density 2.0 that is (int)56.5 = 56 by
        // (int)92.5 = 92 px, while the margins below are raw pixels.
        int pixelWidth = (int) (28 * scale + 0.5f);
        int pixelHeight = (int) (46 * scale + 0.5f);
        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(pixelWidth, pixelHeight);
        lp.setMargins(8,10,8,10);
        setLayoutParams(lp);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    protected void addCharButton(CharButton charButton) {
        if(getChildCount() == 0) {
            addView(charButton);
            mCharButton = charButton;
        }
    }

    protected void removeCharButton() {
        if(getChildCount() != 0) {
            removeView(getChildAt(0));
        }
    }

    @Override
    public boolean onDragEvent(DragEvent event) {

        // Defines a variable to store the action type for the incoming event
        final int action = event.getAction();

        // Handles each of the expected events
        switch (action) {

            case DragEvent.ACTION_DRAG_ENTERED:
                // Highlights this layout as the drop target
                AppData.mCharLayout = this;
                mCharButton.setBackground(overShape);
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                AppData.mCharLayout = null;
                mCharButton.setBackground(normalShape);
                break;

            case DragEvent.ACTION_DROP:

                // Acts only while a drag runs and this is the slot last entered; the local state
                // is the CharButton passed to startDrag, and its parent is the slot it came from.
                if (AppData.mDragInProgress && this.equals(AppData.mCharLayout)) {
                    CharButton charButton = (CharButton) event.getLocalState();
                    CharLayout fromCharLayout = (CharLayout)(charButton.getParent());
                    if (!this.equals(fromCharLayout))
                    {
                        //swap
                        dropLock.acquireUninterruptibly();
                        // Both slots are emptied before refilling because addCharButton ignores an
                        // occupied slot; the source then takes this slot's old button and this
                        // slot takes the dragged one.
                        fromCharLayout.removeCharButton();
                        this.removeCharButton();
                        fromCharLayout.addCharButton(mCharButton);
                        this.addCharButton(charButton);
                        dropLock.release();
                    }
                }
                // After a swap, mCharButton is the dragged button, so this shows it again.
                mCharButton.setVisibility(View.VISIBLE);
                // Turns off the highlight
                AppData.mCharLayout = null;
                AppData.mDragInProgress = false;
                mCharButton.setBackground(normalShape);
                // Returns true. DragEvent.getResult() will return true.
                break;
            case DragEvent.ACTION_DRAG_ENDED:

                // Every slot returned true for the drag start, so each gets this event and shows
                // its own button even when the drop landed on no slot.
                mCharButton.setVisibility(View.VISIBLE);
                AppData.mCharLayout = null;
                AppData.mDragInProgress = false;
                mCharButton.setBackground(normalShape);
                break;
            default:
                break;
        }
        // Returns true to DragEvent.getResult()
        return true;
    }

}
