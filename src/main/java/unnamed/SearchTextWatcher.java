/*
 * Keeps the host's search query in step with the text field and refreshes the list only while
 * search mode is on.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import kotlin.text.StringsKt;

/** Filters the rows as the query is typed. */
public final class SearchTextWatcher implements TextWatcher {
    public final RuleListActivity host;

    public SearchTextWatcher(RuleListActivity host) {
        this.host = host;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimmed, then lowercased in the default locale, so "  WiFi " becomes "wifi"; the query
        // is stored even outside search mode, ready when it starts.
        this.host.searchQuery = StringsKt.trim(s).toString().toLowerCase(Locale.getDefault());
        if (this.host.searchMode) {
            this.host.refreshList();
        }
    }
}
