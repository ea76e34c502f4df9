// Stands in for the FButton library's info.hoang8f.widget.FButton: a flat Button with a rounded, coloured background.
package info.hoang8f.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class FButton extends Button {

    private int buttonColor = 0xfff8486e;

    public FButton(Context context) {
        super(context);
        init();
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A plain colour background from the layout becomes the button colour.
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setButtonColor(((ColorDrawable) background).getColor());
        }
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        shape.setColor(color);
        setBackground(shape);
    }

    public int getButtonColor() {
        return buttonColor;
    }
}
