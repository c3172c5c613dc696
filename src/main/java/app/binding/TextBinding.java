package app.binding;

import android.widget.TextView;

import bind.Binding;

public final class TextBinding implements Binding {
    public final Object text;

    public final int _type_;

    /**
     * The text view is stored the same way for every type; type only records which layout it came
     * from.
     */
    public TextBinding(TextView texted, int type) {
        this._type_ = type;
        switch (type) {
            default:
                this.text = texted;
                break;
            case 1:
                this.text = texted;
                break;
        }
    }

    public TextView getText() {
        switch (_type_) {
            default:
                return (TextView) text;
            case 0:
                return (TextView) text;
        }
    }
}
