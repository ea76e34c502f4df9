// Stands in for the FButton library's info.hoang8f.widget.FButton: a flat Button with a rounded, coloured background.
package info.hoang8f.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain colour background from the layout becomes the button colour.
        if (getBackground() instanceof ColorDrawable) {
            setButtonColor(((ColorDrawable) getBackground()).getColor());
        }
    }

    public void setButtonColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        shape.setColor(color);
        setBackground(shape);
    }
}
