/*
 * Wraps a sectioned adapter in an internal adapter with a flat list of cells. Each section gets a
 * full-width header and its filler cells, then its items, then fillers that pad the last row.
 * setAdapter installs the wrapper, which observes the wrapped adapter and rebuilds its cells on
 * each change. setNumColumns also rebuilds, since the cell layout depends on the column count.
 * getItemPosition maps a grid position back to a position in the wrapped adapter.
 */
package com.mirovio.xboss.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with a full-width header row before each section of a StickyGridHeadersSimpleAdapter.
 * Each section starts on a new row: the header takes one row of numColumns cells and the last row
 * of a section is filled up with empty cells, so grid position = (rows + headers before) * columns.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Column count the cell list is laid out for. setNumColumns keeps it at 1 or more because
     * build and getView divide by it.
     */
    private int numColumns;
    private WrapperAdapter wrapper;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // super gets the raw value while this copy is clamped, e.g. GridView.AUTO_FIT (-1) becomes
        // 1.
        this.numColumns = Math.max(1, numColumns);
        // An existing cell list was laid out for the old column count, so it is rebuilt and the
        // grid notified.
        if (wrapper != null) {
            wrapper.rebuild();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapper stops observing its adapter before it is dropped, so later changes there
        // no longer rebuild a list that is not shown.
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            wrapper = new WrapperAdapter((StickyGridHeadersSimpleAdapter) adapter);
            super.setAdapter(wrapper);
        } else {
            // Other adapters are shown as they are, and getItemPosition then returns grid
            // positions unchanged.
            super.setAdapter(adapter);
        }
    }

    /**
     * Position in the wrapped adapter for a grid position, or -1 for header and filler cells.
     */
    public int getItemPosition(int gridPosition) {
        if (wrapper == null) {
            return gridPosition;
        }
        Cell cell = wrapper.cellAt(gridPosition);
        // Header cells, header fillers, row fillers and positions outside the list all give -1.
        return cell != null && cell.type == Cell.ITEM ? cell.position : -1;
    }

    /**
     * One grid cell: its kind and the wrapped position it stands for. Headers and header fillers
     * carry the first item position of their section, and row fillers carry -1.
     */
    private static class Cell {
        static final int ITEM = 0;
        static final int HEADER = 1;
        static final int HEADER_FILLER = 2;
        static final int FILLER = 3;
        final int type;
        final int position;

        Cell(int type, int position) {
            this.type = type;
            this.position = position;
        }
    }

    /**
     * A header cell is as wide as the whole grid; the cells after it on that row stay empty.
     */
    private class HeaderContainer extends FrameLayout {
        HeaderContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures the header against the grid's inner width rather than one column's width,
            // and falls back to the offered width before the grid has been laid out.
            int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the cells before it on its row (the header, or the section's last
     * items): GridView takes a row's height from the row's last cell.
     */
    private static class Filler extends View {
        /**
         * Column of this cell on its row, set in getView; it limits how many earlier siblings are
         * checked for height.
         */
        int column;

        Filler(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup row = (ViewGroup) getParent();
            int index = row != null ? row.indexOfChild(this) : -1;
            int height = 0;
            // Takes the tallest of the cells before it on its row, e.g. a filler in column 2 at
            // child index 7 looks at children 5 and 6. Without a parent the loop never runs and
            // the height is 0.
            for (int i = Math.max(0, index - column); i < index; i++) {
                height = Math.max(height, row.getChildAt(i).getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class WrapperAdapter extends BaseAdapter {

        private final StickyGridHeadersSimpleAdapter delegate;
        /**
         * Flat list of grid cells that build recreates from scratch; its size is the grid's item
         * count.
         */
        private final List<Cell> cells = new ArrayList<Cell>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Any data change recreates every cell and tells the grid, so sections always
                // match the current header ids.
                rebuild();
            }

            @Override
            public void onInvalidated() {
                // Emptying the cells makes getCount return 0 until the next change rebuilds them.
                cells.clear();
                notifyDataSetInvalidated();
            }
        };

        WrapperAdapter(StickyGridHeadersSimpleAdapter delegate) {
            this.delegate = delegate;
            // Registers before the first build, so the wrapper keeps up with changes from the
            // start; release undoes this.
            delegate.registerDataSetObserver(observer);
            build();
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        void rebuild() {
            build();
            notifyDataSetChanged();
        }

        /**
         * Walks the wrapped items once. Example with 3 columns and header ids A, A, A, A, B:
         * header A plus 2 header fillers, 4 items, 2 fillers (since 4 % 3 = 1), then header B plus
         * 2 header fillers, 1 item and 2 fillers, giving 15 cells, a multiple of 3.
         */
        private void build() {
            cells.clear();
            int count = delegate.getCount();
            int i = 0;
            while (i < count) {
                // A section is a run of consecutive equal ids, so an id that returns after a
                // different one starts a new section with its own header.
                long headerId = delegate.getHeaderId(i);
                cells.add(new Cell(Cell.HEADER, i));
                for (int c = 1; c < numColumns; c++) {
                    cells.add(new Cell(Cell.HEADER_FILLER, i));
                }
                int inSection = 0;
                while (i < count && delegate.getHeaderId(i) == headerId) {
                    cells.add(new Cell(Cell.ITEM, i));
                    inSection++;
                    i++;
                }
                // A section that fills whole rows gets no fillers, so the next header always
                // starts on a new row.
                int rest = inSection % numColumns;
                if (rest != 0) {
                    for (int c = rest; c < numColumns; c++) {
                        cells.add(new Cell(Cell.FILLER, -1));
                    }
                }
            }
        }

        Cell cellAt(int position) {
            return position >= 0 && position < cells.size() ? cells.get(position) : null;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            Cell cell = cellAt(position);
            return cell != null && cell.type == Cell.ITEM ? delegate.getItem(cell.position) : null;
        }

        @Override
        public long getItemId(int position) {
            Cell cell = cellAt(position);
            return cell != null && cell.type == Cell.ITEM ? delegate.getItemId(cell.position) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Headers and fillers are not clickable, so the grid has to ask isEnabled position by
            // position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            Cell cell = cellAt(position);
            return cell != null && cell.type == Cell.ITEM && delegate.isEnabled(cell.position);
        }

        @Override
        public int getViewTypeCount() {
            // Adds three view types after the wrapped adapter's own, for header, header filler and
            // row filler, so recycled views are never handed across kinds.
            return delegate.getViewTypeCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            Cell cell = cellAt(position);
            if (cell == null) {
                return IGNORE_ITEM_VIEW_TYPE;
            }
            switch (cell.type) {
                case Cell.HEADER:
                    return delegate.getViewTypeCount();
                case Cell.HEADER_FILLER:
                    return delegate.getViewTypeCount() + 1;
                case Cell.FILLER:
                    return delegate.getViewTypeCount() + 2;
                default:
                    // Item cells keep the wrapped adapter's own type numbers, which lie below the
                    // three extra ones.
                    int type = delegate.getItemViewType(cell.position);
                    return type;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = cellAt(position);
            if (cell.type == Cell.ITEM) {
                return delegate.getView(cell.position, convertView, parent);
            }
            if (cell.type == Cell.HEADER) {
                // Reuses a recycled container and offers its current child to the wrapped adapter
                // as convertView; the child is replaced only when a different view comes back.
                HeaderContainer container = convertView instanceof HeaderContainer
                        ? (HeaderContainer) convertView : new HeaderContainer(getContext());
                View old = container.getChildCount() > 0 ? container.getChildAt(0) : null;
                View header = delegate.getHeaderView(cell.position, old, container);
                if (header != old) {
                    container.removeAllViews();
                    container.addView(header);
                }
                return container;
            }
            Filler filler = convertView instanceof Filler ? (Filler) convertView : new Filler(getContext());
            // Column of this cell on its row, e.g. position 7 with 3 columns is column 1, so the
            // filler matches the one cell before it.
            filler.column = position % numColumns;
            // Full cell width with wrapping height; Filler.onMeasure then sets the real height.
            filler.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return filler;
        }
    }
}
