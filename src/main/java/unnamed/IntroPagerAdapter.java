/*
 * Feeds the intro pager three fixed pages, one for each layout in PAGES. Because the view type
 * equals the position, every page gets its own holder type, and onCreateViewHolder inflates
 * PAGES[viewType] directly. Binding hands each page view to the IntroActivity. Pages 0 and 1 start
 * their demos. Page 2 is stored as the activity's current page, and then its status views are
 * refreshed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.IntroActivity;
import io.github.caldefen.hyperselect.R;

/**
 * The intro's three pages: welcome (with the expand demo), how to enable the module (with the
 * five-row demo), and its status (page 2).
 */
public final class IntroPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] PAGES = {R.layout.intro_page_welcome, R.layout.intro_page_enable, R.layout.intro_page_status};

    public final IntroActivity activity;

    public IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps a recycled holder from ever being rebound to a
        // page with a different layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always 0 to 2 here, so the index into PAGES stays in range.
        View page = LayoutInflater.from(parent.getContext()).inflate(PAGES[viewType], parent, false);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding again after recycling restarts the page's demo or status update.
        if (position == 0) {
            activity.startWelcomeDemo(holder.itemView);
        } else if (position == 1) {
            activity.startEnableDemo(holder.itemView);
        } else if (position == 2) {
            activity.currentPage = holder.itemView;
            activity.updateStatusViews();
        }
    }
}
