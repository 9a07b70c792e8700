package unnamed;

import io.github.caldefen.hyperselect.OpenWithActionActivity;

/**
 * kind selects the result. 0 and 1 return a string resource, and any other value shows a choice
 * dialog and returns ActivityUtils.DONE.
 */
public final class OpenWithLabelProvider implements LabelSupplier {
    public final int kind;
    public final OpenWithActionActivity activity;

    public OpenWithLabelProvider(OpenWithActionActivity openWithActionActivity, int i) {
        this.kind = i;
        this.activity = openWithActionActivity;
    }

    @Override
    public final Object get() {
        OpenWithActionActivity openWithActionActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = OpenWithActionActivity.INITIAL_STATE;
                String string = openWithActionActivity.getString(2131558617);
                // getClass() only forces a null check on the loaded string; its result is unused.
                string.getClass();
                return string;
            case 1:
                int i2 = OpenWithActionActivity.INITIAL_STATE;
                String string2 = openWithActionActivity.getString(2131558511);
                string2.getClass();
                return string2;
            default:
                int i3 = OpenWithActionActivity.INITIAL_STATE;
                // The order of these four labels fixes the index each choice reports to the click
                // listener.
                String[] strArr = {openWithActionActivity.getString(2131558598),
                        openWithActionActivity.getString(2131558596),
                        openWithActionActivity.getString(2131558595),
                        openWithActionActivity.getString(2131558597)};
                AlertBuilder builder = new AlertBuilder(openWithActionActivity);
                AlertParams alertParams = (AlertParams) builder.params;
                alertParams.title = alertParams.context.getText(2131558593);
                ActionDialogClickListener dialogClickListener = new ActionDialogClickListener(openWithActionActivity, 0);
                alertParams.items = strArr;
                alertParams.itemClickListener = dialogClickListener;
                // Adds a button that only dismisses the dialog.
                builder.setDismissButton(2131558444);
                builder.show();
                return ActivityUtils.DONE;
        }
    }
}
