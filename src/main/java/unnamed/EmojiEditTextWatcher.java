/*
 * Keeps emoji rendering in an EditText up to date by running EmojiCompat over each changed text
 * range from onTextChanged. While EmojiCompat is still loading, one shared init callback is
 * registered instead. When loading completes, the callback runs processWholeText, which processes
 * the entire text and restores the selection afterwards. Setting enabled to false, or the view
 * being in layout-editor edit mode, turns the watcher off. The beforeTextChanged and
 * afterTextChanged callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextWatcher implements TextWatcher
{
    public final EditText editText;
    /**
     * Created lazily on the first edit made during loading, then reused for every later
     * registration instead of creating a new callback per keystroke.
     */
    public EmojiCompat.InitCallback initCallback;
    /**
     * Starts true; when false, onTextChanged skips all processing.
     */
    public boolean enabled;
    
    public EmojiEditTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }
    
    // Processes the whole text and puts the selection back afterwards.
    public static void processWholeText(final EditText editText, final int loadState) {
        // Acts only in load state LOAD_STATE_SUCCEEDED, the same state in which onTextChanged processes text
        // directly, and only for a view attached to a window.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            // Selection offsets are captured first so they can be reapplied once the whole text
            // has been processed.
            final Editable editableText = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editableText);
            final int selectionEnd = Selection.getSelectionEnd(editableText);
            final EmojiCompat emojiSupport = EmojiCompat.get();
            // A null Editable gives length 0, so process is asked to cover an empty range.
            int length;
            if (editableText == null) {
                length = 0;
            }
            else {
                length = editableText.length();
            }
            emojiSupport.process(editableText, 0, length);
            // Restores both ends when both exist, otherwise a cursor at whichever end is
            // non-negative; -1 from Selection means no selection, which leaves the text without
            // one.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            }
            else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            }
            else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        final EditText editText = this.editText;
        if (!editText.isInEditMode()) {
            if (this.enabled) {
                // Nothing happens until EmojiCompat has an instance, so get() is never called
                // before that.
                if (EmojiCompat.isConfigured()) {
                    // Edits that removed more characters than they inserted (before > count) are
                    // skipped.
                    if (before <= count) {
                        // process needs a Spannable to attach spans to, so other CharSequence
                        // types are ignored.
                        if (charSequence instanceof Spannable) {
                            switch (EmojiCompat.get().getLoadState()) {
                                case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                                    final Spannable spannable = (Spannable)charSequence;
                                    final EmojiCompat emojiSupport = EmojiCompat.get();
                                    // Only the inserted range from start to start + count is
                                    // processed; typing 2 characters at offset 10 processes
                                    // offsets 10 to 12.
                                    emojiSupport.process(spannable, start, count + start);
                                    break;
                                }
                                // In states LOADING and DEFAULT the work is deferred. The callback is created
                                // once and reused for later edits.
                                case EmojiCompat.LOAD_STATE_LOADING:
                                case EmojiCompat.LOAD_STATE_DEFAULT: {
                                    final EmojiCompat emojiSupport = EmojiCompat.get();
                                    EmojiCompat.InitCallback initCallback;
                                    if ((initCallback = this.initCallback) == null) {
                                        initCallback = new EmojiCompat.InitCallback() {
                                            @Override
                                            public void onInitialized() {
                                                // The succeeded state is passed explicitly so that
                                                // processWholeText's state check passes once loading
                                                // has completed.
                                                processWholeText(editText, EmojiCompat.LOAD_STATE_SUCCEEDED);
                                            }
                                        };
                                        this.initCallback = initCallback;
                                    }
                                    emojiSupport.registerInitCallback(initCallback);
                                    break;
                                }
                                // Any other state, such as a failed load, leaves the text
                                // unprocessed.
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
}
