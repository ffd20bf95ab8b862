// Stand-in for the styled-toast library that no registry here serves: a(context, text, style)
// builds a toast whose text and background take the colours of the given style, b() shows it.
package c3;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;
import android.widget.Toast;

public class a_2 {

    private final Toast toast;

    private a_2(Context context, String text, int styleRes) {
        // obtainStyledAttributes wants the attrs in ascending order: colorBackground comes first
        TypedArray style = context.obtainStyledAttributes(styleRes,
                new int[] {android.R.attr.colorBackground, android.R.attr.textColor});
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(style.getColor(0, 0xFF000000));
        view.setTextColor(style.getColor(1, 0xFFFFFFFF));
        style.recycle();
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public static a_2 a(Context context, String text, int styleRes) {
        return new a_2(context, text, styleRes);
    }

    public void b() {
        toast.show();
    }
}
