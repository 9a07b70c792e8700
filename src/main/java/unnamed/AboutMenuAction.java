/*
 * Runs one row of the About popup on the main screen, either starting AboutActivity or viewing the
 * author's page, picked by the index given at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import io.github.caldefen.hyperselect.AboutActivity;
import io.github.caldefen.hyperselect.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The About card's popup rows: 0 opens the About screen, 1 the author's page. */
public final class AboutMenuAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int index;

    public AboutMenuAction(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        // Only 0 opens the About screen; any other index views AUTHOR_URL.
        if (this.index == 0) {
            this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
        } else {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutLinkClickListener.AUTHOR_URL)));
        }
        // Function0<Unit> requires a value to be returned, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
