/*
 * Wraps another RecyclerView adapter and places header rows between its items. The headers are
 * kept in a SparseArray keyed by their position in the combined list. View type 0 is reserved for
 * headers, and every wrapped view type is shifted up by one. Positions are converted between the
 * two lists by counting the headers at or before a position. An observer on the wrapped adapter
 * keeps hasWrappedItems current and forwards changes with translated positions. When the wrapped
 * adapter is empty, the headers are hidden too.
 */
package app.damage.report;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ReportSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int itemLayoutRes;
    public int textViewRes;
    /**
     * Keys are positions in the combined list. The conversion loops walk the headers in
     * SparseArray's ascending key order and stop at the first header past the position.
     */
    public SparseArray<Header> headers = new SparseArray<>();
    public RecyclerView.Adapter wrappedAdapter;
    /**
     * Starts true, so before the first notification the count is the wrapped items plus all
     * headers.
     */
    public boolean hasWrappedItems = true;
    public final Context context;

    /**
     * Constructor.
     *
     * @param context         The used context
     * @param headerRes       The headers layout resource
     * @param textViewRes     The textview identifier in the header
     * @param wrappedAdapter  The underlying adapter
     */
    public ReportSectionAdapter(Context context, int headerRes, int textViewRes,
                                 RecyclerView.Adapter wrappedAdapter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutRes = headerRes;
        this.textViewRes = textViewRes;
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;

        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                hasWrappedItems = ReportSectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hasWrappedItems = ReportSectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                // Both ends of the range are translated, so the notified span includes any headers
                // inside it. Example with headers at offsets 0 and 3: wrapped range 1..2 maps to
                // 2..4, so three rows are notified, including the header at 3.
                int start = toSectionedPosition(positionStart);
                int end = toSectionedPosition(positionStart + itemCount - 1);
                ReportSectionAdapter.this.notifyItemRangeChanged(start, end - start + 1, null);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hasWrappedItems = ReportSectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                // Only the start position is translated; itemCount is passed on as given.
                ReportSectionAdapter.this.notifyItemRangeInserted(toSectionedPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hasWrappedItems = ReportSectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                ReportSectionAdapter.this.notifyItemRangeRemoved(toSectionedPosition(positionStart), itemCount);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subtraction undoes the +1 applied in getItemViewType, so the wrapped adapter sees
        // its own view types.
        if (viewType == 0) {
            final View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
            return new HeaderViewHolder(view, textViewRes);
        }

        final RecyclerView.ViewHolder holder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderAt(position)) {
            return 0;
        }

        int viewType = wrappedAdapter.getItemViewType(toWrappedPosition(position));
        return viewType + 1;
    }

    public boolean hasHeaderAt(int position) {
        return headers.get(position) != null;
    }

    /**
     * Returns -1 for a header row. Otherwise it subtracts one for each header whose offset is at
     * or before the position. Example with headers at offsets 0 and 3: position 4 becomes 4 - 2 =
     * 2, and position 1 becomes 0.
     */
    public int toWrappedPosition(int position) {
        if (hasHeaderAt(position)) {
            return -1;
        }

        int offset = 0;
        for (int i = 0; i < headers.size(); ++i) {
            if (headers.valueAt(i).offset > position) {
                break;
            }
            --offset;
        }
        return position + offset;
    }

    /**
     * The inverse of toWrappedPosition: each header at or before the running position pushes it
     * forward by one. Example with offsets 0 and 3: wrapped 2 becomes 3 after the first header,
     * then 4 after the second, because 3 is not greater than 3.
     */
    private int toSectionedPosition(int wrappedPosition) {
        int position = wrappedPosition;
        for (int i = 0; i < headers.size(); ++i) {
            if (headers.valueAt(i).offset > position) {
                break;
            }
            ++position;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasHeaderAt(position)) {
            ((HeaderViewHolder) holder).titleView.setText(headers.get(position).title);
        } else {
            // Any non-header row has a view type of at least 1, so its holder came from
            // wrappedAdapter.onCreateViewHolder.
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public long getItemId(int position) {
        if (hasHeaderAt(position)) {
            // Header ids count down from Integer.MAX_VALUE by header index (the first is
            // MAX_VALUE, the second MAX_VALUE - 1), so headers never share an id with each other.
            return Integer.MAX_VALUE - headers.indexOfKey(position);
        }
        return wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemCount() {
        int result = 0;

        // With no wrapped items the count is 0, so headers are not shown for an empty list.
        if (hasWrappedItems) {
            result += wrappedAdapter.getItemCount();
            result += headers.size();
        }

        return result;
    }

    public static class Header {

        /**
         * The position compared against in toWrappedPosition and toSectionedPosition. Round trips
         * work when it equals the header's key in headers.
         */
        public int offset;
        /**
         * The value HeaderComparator orders headers by.
         */
        public int sortKey;
        public CharSequence title;

        public Header(int sortKey, CharSequence title) {
            this.sortKey = sortKey;
            this.title = title;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView, int textViewRes) {
            super(itemView);
            // textViewRes must name a TextView in the header layout, or titleView is null when a
            // header is bound.
            this.titleView = (TextView) itemView.findViewById(textViewRes);
        }
    }
}
