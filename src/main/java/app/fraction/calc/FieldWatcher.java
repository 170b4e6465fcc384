/*
 * Base TextWatcher for one MainActivity input: each text change runs the subclass's update() only
 * when the field is non-empty and the activity's currentField equals this watcher's fieldName, so
 * a watcher acts only for the field marked as current.
 */
package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Watches one field of MainActivity: once the user typed into it (currentField), updates the other forms
public abstract class FieldWatcher implements TextWatcher {
    public final MainActivity activity;
    public final EditText field;
    public final String fieldName;

    public FieldWatcher(MainActivity activity, EditText field, String fieldName) {
        this.activity = activity;
        this.field = field;
        this.fieldName = fieldName;
    }

    public abstract void update();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied field returns before update(), leaving the other fields as they were.
        if (field.getText().toString().equals(""))
            return;
        if (!activity.currentField.equals(fieldName)) {
            return;
        }
        update();
    }
}
