/*
 * Builds a sample intent for the option picked in a dialog and launches it through the system
 * chooser, showing a short toast if anything fails. The actionType given at construction decides
 * what the stored RuleListActivity is cast to: 0 expects an OpenWithActionActivity and any other
 * value a ShareActionActivity. Sample files are written to the activity's cache directory. They
 * are exposed through the FileProvider authority formed from the package name plus
 * ".fileprovider", with read permission granted to the receiving app. Exceptions from file
 * writing, URI creation or startActivity are caught as a Failure and become the error toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import io.github.caldefen.hyperselect.OpenWithActionActivity;
import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.ShareActionActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 for the open-with samples, anything else for the share
     * samples, so it must match the real type of activityRef.
     */
    public final int actionType;
    public final RuleListActivity activityRef;
    
    public ActionDialogClickListener(final RuleListActivity activityRef, final int actionType) {
        this.actionType = actionType;
        this.activityRef = activityRef;
    }
    
    // Each choice sends a different sample file, text or link through the system chooser.
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final int actionType = this.actionType;
        final RuleListActivity activityRef = this.activityRef;
        // Formatted into the error toast; it is replaced by the failure's message only when that
        // message is non-null.
        String errorText = "";
        switch (actionType) {
            case 0: {
                // The cast happens before the try block, so a mismatched activity type throws
                // ClassCastException instead of producing the error toast.
                final OpenWithActionActivity openWithActionActivity = (OpenWithActionActivity)activityRef;
                Object result;
                try {
                    Intent intent;
                    // which picks the sample: 0 is an HTML file, 1 a plain text file, 2 a web
                    // link, and any other index a video file.
                    if (which != 0) {
                        if (which != 1) {
                            if (which != 2) {
                                // The video file is only created if absent and is never written
                                // to, so the chooser is offered a zero-length file typed as
                                // video/mp4.
                                final File videoFile = new File(openWithActionActivity.getCacheDir(), "hyper_test.mp4");
                                if (!videoFile.exists()) {
                                    videoFile.createNewFile();
                                }
                                // getUriForFile throws IllegalArgumentException if the file lies
                                // outside the provider's configured paths; the catch below turns
                                // that into the error toast.
                                final Uri videoUri = FileProvider.getUriForFile(openWithActionActivity, openWithActionActivity.getPackageName() + ".fileprovider", videoFile);
                                intent = new Intent("android.intent.action.VIEW");
                                intent.setDataAndType(videoUri, "video/mp4");
                                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen
                                // app read the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            else {
                                // The link case needs no file and no URI permission grant because
                                // its data is a plain https URI.
                                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://github.com"));
                            }
                        }
                        else {
                            final File textFile = new File(openWithActionActivity.getCacheDir(), "hyper_test.txt");
                            // The text file is rewritten in UTF-8 on every choice, replacing
                            // whatever an earlier run left there.
                            FilesKt.writeText(textFile, "HyperSelect \u6253\u5f00\u65b9\u5f0f\u6d4b\u8bd5\u6587\u672c\u5185\u5bb9\n\u7528\u4e8e\u9a8c\u8bc1\u5df2\u9690\u85cf\u5e94\u7528\u4e0e\u6392\u5e8f\u89c4\u5219\u3002", Charsets.UTF_8);
                            final Uri textUri = FileProvider.getUriForFile(openWithActionActivity, openWithActionActivity.getPackageName() + ".fileprovider", textFile);
                            intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(textUri, "text/plain");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    else {
                        final File htmlFile = new File(openWithActionActivity.getCacheDir(), "hyper_test.html");
                        FilesKt.writeText(htmlFile, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>HyperSelect</title></head><body><h3>HyperSelect \u6253\u5f00\u65b9\u5f0f\u6d4b\u8bd5</h3><p>\u7528\u4e8e\u9a8c\u8bc1\u6d4f\u89c8\u5668\u6392\u5e8f\u4e0e\u5e94\u7528\u9690\u85cf\u6548\u679c\u3002</p></body></html>", Charsets.UTF_8);
                        final Uri htmlUri = FileProvider.getUriForFile(openWithActionActivity, openWithActionActivity.getPackageName() + ".fileprovider", htmlFile);
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(htmlUri, "text/html");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser title uses the same mapping from which as the intent above, so
                    // both branches must change together when a choice is added or reordered.
                    String chooserTitle;
                    if (which != 0) {
                        if (which != 1) {
                            if (which != 2) {
                                chooserTitle = openWithActionActivity.getString(R.string.test_chooser_video);
                            }
                            else {
                                chooserTitle = openWithActionActivity.getString(R.string.test_chooser_link);
                            }
                        }
                        else {
                            chooserTitle = openWithActionActivity.getString(R.string.test_chooser_txt);
                        }
                    }
                    else {
                        chooserTitle = openWithActionActivity.getString(R.string.test_chooser_html);
                    }
                    // createChooser makes the user pick a target each time; any exception thrown
                    // while starting it is caught below.
                    openWithActionActivity.startActivity(Intent.createChooser(intent, chooserTitle));
                    result = Unit.INSTANCE;
                }
                catch (Throwable t) {
                    // Failure holds the throwable; a non-null value from getFailure is what
                    // triggers the toast.
                    result = new Failure(t);
                }
                final Throwable failure = ResultUnwrapper.getFailure(result);
                if (failure != null) {
                    final String message = failure.getMessage();
                    if (message != null) {
                        errorText = message;
                    }
                    // The resource string takes the error text as its single format argument.
                    Toast.makeText(openWithActionActivity, openWithActionActivity.getString(R.string.test_open_with_error, new Object[] { errorText }), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                final ShareActionActivity shareActionActivity = (ShareActionActivity)activityRef;
                Object result;
                try {
                    Intent intent;
                    // Choice 0 shares inline text through EXTRA_TEXT; any other index writes a
                    // cache file and shares its content URI through EXTRA_STREAM.
                    if (which == 0) {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", shareActionActivity.getString(R.string.test_share_text));
                    }
                    else {
                        // Overwritten with the string resource content on each share, in UTF-8.
                        final File shareFile = new File(shareActionActivity.getCacheDir(), "hyper_share_test.txt");
                        FilesKt.writeText(shareFile, shareActionActivity.getString(R.string.test_share_file_content), Charsets.UTF_8);
                        final Uri shareUri = FileProvider.getUriForFile(shareActionActivity, shareActionActivity.getPackageName() + ".fileprovider", shareFile);
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.STREAM", shareUri);
                        // Without this grant the receiving app could not open the content URI
                        // given in EXTRA_STREAM.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    shareActionActivity.startActivity(Intent.createChooser(intent, shareActionActivity.getString(R.string.test_share_chooser)));
                    result = Unit.INSTANCE;
                }
                catch (Throwable t) {
                    result = new Failure(t);
                }
                final Throwable failure = ResultUnwrapper.getFailure(result);
                if (failure != null) {
                    final String message = failure.getMessage();
                    if (message != null) {
                        errorText = message;
                    }
                    Toast.makeText(shareActionActivity, shareActionActivity.getString(R.string.test_share_error, new Object[] { errorText }), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
