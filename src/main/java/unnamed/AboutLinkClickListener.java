/*
 * Opens one of three fixed web pages in a browser through an ACTION_VIEW intent, picking the page
 * by the index given at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.github.caldefen.hyperselect.AboutActivity;

/** The About screen's link cards: 0 the GPL, 1 the author's GitHub page, 2 the author's pages. */
public final class AboutLinkClickListener implements View.OnClickListener {
    public static final String GPL_URL = "https://www.gnu.org/licenses/gpl-3.0.html";
    public static final String AUTHOR_URL = "https://github.com/caldefen";
    public static final String PAGES_URL = "https://caldefen.github.io";

    public final AboutActivity activity;
    public final int index;

    public AboutLinkClickListener(AboutActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 pick their own page; every other value falls through to PAGES_URL.
        String url = this.index == 0 ? GPL_URL : this.index == 1 ? AUTHOR_URL : PAGES_URL;
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
