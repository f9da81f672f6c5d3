// Stand-in for de.j4velin.lib.colorpicker.ColorPreviewButton (the j4velin colour picker library is
// not served here): a plain button, constructible from a layout.
package de.j4velin.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ColorPreviewButton extends Button {

    public ColorPreviewButton(Context context) {
        super(context);
    }

    public ColorPreviewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
