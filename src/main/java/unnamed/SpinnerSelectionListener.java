package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DropDownPopup host;

    public SpinnerSelectionListener(DropDownPopup host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // Position -1 means no row. Only a real selection makes the drop-down list show its
        // selection again, if the list exists.
        if (i != -1) {
            DropDownList popup = this.host.dropDownList;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
