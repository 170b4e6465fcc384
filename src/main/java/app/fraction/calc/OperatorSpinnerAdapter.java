/*
 * Array adapter for the operator spinner, showing each given operator string as one item.
 */
package app.fraction.calc;

import android.content.Context;
import android.widget.ArrayAdapter;

// Shows the operators + - * / in spn_math
public class OperatorSpinnerAdapter extends ArrayAdapter<String> {
    public OperatorSpinnerAdapter(Context context, String[] operators) {
        super(context, android.R.layout.simple_spinner_item, operators);
        // The open list uses the dropdown row layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
