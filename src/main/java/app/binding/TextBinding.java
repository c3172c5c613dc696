/*
 * Wraps a single TextView together with a type number chosen by the caller.
 */
package app.binding;

import android.widget.TextView;

import bind.Binding;

public final class TextBinding implements Binding {
    public final Object text;

    public final int type;

    /**
     * Any type value is stored as given, and every branch keeps the same TextView, so getText
     * returns it whatever the type.
     */
    public TextBinding(TextView textView, int type) {
        this.type = type;
        switch (type) {
            default:
                this.text = textView;
                break;
            case 1:
                this.text = textView;
                break;
        }
    }

    public TextView getText() {
        switch (type) {
            default:
                return (TextView) text;
            case 0:
                return (TextView) text;
        }
    }
}
