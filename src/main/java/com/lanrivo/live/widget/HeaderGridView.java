/*
 * Lets a GridView show full-width header rows above its items by wrapping the real adapter. Each
 * header takes one whole row of numColumns positions. The first position shows the header inside a
 * layout forced to the grid's width, and the rest are invisible blanks of the header's height, so
 * item positions are shifted by headers times columns. addHeaderView and setAdapter both rebuild
 * the wrapper so the cell count follows the current headers, and observers are passed to the
 * wrapped adapter so data changes still reach the grid.
 */
package com.lanrivo.live.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以添加头部的GridView：每个头部占满一行，即numColumns个位置，点击位置包含这些位置
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // A fresh wrapper is set after each header so the grid rereads the count, and a wrapper
        // already in place is unwrapped first to avoid nesting. Without an adapter yet, the header
        // is only stored, and setAdapter wraps later.
        headers.add(view);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter) {
            super.setAdapter(new HeaderAdapter(((HeaderAdapter) adapter).inner));
        } else if (adapter != null) {
            super.setAdapter(new HeaderAdapter(adapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or a null adapter, the adapter is used as is.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // Keeps cell counts and the divisions below valid if the grid reports a column count below
        // one.
        return Math.max(1, getNumColumns());
    }

    /**
     * 头部所在行：第一格放头部（宽度为整行），其余格子是同高的空白
     */
    private class HeaderAdapter implements ListAdapter {
        final ListAdapter inner;

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        private int headerCells() {
            // Example: 2 headers in 3 columns give 6 header cells; position 4 is a blank in header
            // 1's row, and position 7 is inner item 1.
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : inner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : inner.getItemId(position - headerCells());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // Two view types follow the inner adapter's own, one for header cells and one for
                // blanks, so the grid never hands an inner item's view to them for reuse, or the
                // reverse.
                return position % columns() == 0 ? inner.getViewTypeCount() : inner.getViewTypeCount() + 1;
            }
            return inner.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return inner.getView(position - headerCells(), convertView, parent);
            }
            final View header = headers.get(position / columns());
            if (position % columns() != 0) {
                // Blanks are created fresh each time. They copy the header's measured height so
                // the whole header row has one height and the following rows stay aligned.
                View blank = new View(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                    }
                };
                blank.setVisibility(View.INVISIBLE);
                return blank;
            }
            // A header that is already wrapped is returned with its row, which keeps one row view
            // per header. A header with any other parent is detached first, since a view can have
            // only one parent.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout row = new FullWidthLayout(getContext());
            row.addView(header);
            return row;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so not all items are enabled and header rows do not
            // respond to item clicks.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && inner.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the inner adapter, so its notify calls reach the grid.
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }
    }

    /**
     * 宽度撑满整个GridView的格子
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row is measured at the grid's inner width rather than one column's width, so the
            // header spans every column.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
