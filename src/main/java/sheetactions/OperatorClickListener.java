package sheetactions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.auth.ParkingType;

/**
 * Click on the icon-only button of a parking operator (the amenity strip of the parking sheet gives
 * one only to AUTOHOF and EURORASTPARK). Kind 0: names the operator in a short toast.
 */
public final class OperatorClickListener implements View.OnClickListener {
    public final int kind;
    public final ParkingType operator;
    public final Context context;

    public OperatorClickListener(int kind, ParkingType operator, Context context) {
        this.kind = kind;
        this.operator = operator;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(context, ParkingType.getName(operator), Toast.LENGTH_SHORT).show();
    }
}
