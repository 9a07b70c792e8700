/*
 * Kotlin Function0 tied to an OpenWithActionActivity, where the kind fixed at construction picks
 * what invoke does. Kinds 0 and 1 only read strings from the activity, while any other kind has
 * the side effect of showing a dialog. Each call recomputes the result, so strings follow the
 * activity's current resources.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import io.github.caldefen.hyperselect.OpenWithActionActivity;
import io.github.caldefen.hyperselect.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind selects the result. 0 and 1 return a string resource, and any other value shows a choice
 * dialog and returns Unit.INSTANCE.
 */
public final class OpenWithLabelProvider implements Function0 {
    public final int kind;
    public final OpenWithActionActivity activity;

    public OpenWithLabelProvider(OpenWithActionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        OpenWithActionActivity openWithActionActivity = this.activity;
        switch (this.kind) {
            case 0:
                return openWithActionActivity.getString(R.string.ui_action_open_with);
            case 1:
                return openWithActionActivity.getString(R.string.ui_action_open_with_tip);
            default:
                // Item order sets the positions passed to the click listener: html 0, txt 1, link
                // 2, video 3.
                String[] choices = {openWithActionActivity.getString(R.string.test_choice_html),
                        openWithActionActivity.getString(R.string.test_choice_txt),
                        openWithActionActivity.getString(R.string.test_choice_link),
                        openWithActionActivity.getString(R.string.test_choice_video)};
                AlertDialog.Builder builder = new AlertDialog.Builder(openWithActionActivity);
                builder.setTitle(R.string.test_open_with_title);
                // The listener receives the activity and 0. show() returns at once, so invoke
                // returns before any choice is made.
                builder.setItems(choices, new ActionDialogClickListener(openWithActionActivity, 0));
                // A null listener means cancel only dismisses the dialog.
                builder.setNegativeButton(R.string.action_cancel, null);
                builder.show();
                return Unit.INSTANCE;
        }
    }
}
