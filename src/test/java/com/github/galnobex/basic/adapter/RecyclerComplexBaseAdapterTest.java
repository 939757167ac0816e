/*
 * Tests RecyclerComplexBaseAdapter, an adapter with header, item and footer sections, using Row
 * for every section. Tally mirrors the adapter's change notifications, so tests can check that the
 * inserted and removed ranges reported by setItems and addDataItem add up to the new item count.
 * The last test attaches the adapter to a real RecyclerView, lays it out after each change and
 * reads the children, to see which rows remain on screen.
 */
package com.github.galnobex.basic.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.delegate.IRVItemDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The list with headers and footers shows the items it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerComplexBaseAdapterTest {

    /** A one-line row; rows of one type share it. */
    static class Row implements IRVItemDelegate {
        /**
         * Text written into the row's TextView when it is bound.
         */
        final String text;
        /**
         * View type reported for every position, so all rows built with the same number share one
         * view type.
         */
        final int type;

        Row(String text, int type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
            // Each holder is a bare TextView, which lets shown() cast every child and read its
            // text back.
            return new RecyclerView.ViewHolder(new TextView(context)) {
            };
        }

        @Override
        public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(text);
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void onClick(View itemView, int position) {
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
        }
    }

    /**
     * RecyclerView creates and binds children only during layout, so each data change is followed
     * by this fixed-size measure and layout before the children are read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Joins the attached children's texts in child order, each followed by '|'. A lone footer
     * child, for example, gives "more|".
     */
    private static String shown(RecyclerView list) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.append(((TextView) list.getChildAt(i)).getText()).append('|');
        }
        return lines.toString();
    }

    @Test
    public void itemsGivenToTheConstructorAreInTheList() {
        // With no headers or footers added, the count is just the two rows passed to the
        // constructor.
        RecyclerComplexBaseAdapter<Row, Row, Row> adapter = new RecyclerComplexBaseAdapter<>(
                RuntimeEnvironment.getApplication(), Arrays.asList(new Row("a", 1), new Row("b", 1)));

        assertEquals(2, adapter.getItemCount());
    }

    /** Adds up what the adapter reports, as a RecyclerView does. */
    static class Tally extends RecyclerView.AdapterDataObserver {
        /**
         * Running total, seeded with the adapter's count from before the observer was registered.
         */
        int count;

        Tally(int count) {
            this.count = count;
        }

        /**
         * Only insertions and removals change the total; moves and changes keep the base class's
         * empty handlers.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            count += itemCount;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            count -= itemCount;
        }
    }

    @Test
    public void aNewPageUnderAFooterIsReportedAsTheItemsItHas() {
        RecyclerComplexBaseAdapter<Row, Row, Row> adapter = new RecyclerComplexBaseAdapter<>(
                RuntimeEnvironment.getApplication(), null);
        // The footer goes straight into the footers list before any items, so later item changes
        // must be reported in front of it.
        adapter.footers.add(new Row("more", 2));
        adapter.setItems(Arrays.asList(new Row("a", 1), new Row("b", 1)));
        Tally tally = new Tally(adapter.getItemCount());
        adapter.registerAdapterDataObserver(tally);

        // Whatever mix of removed and inserted ranges the adapter reports for two items becoming
        // three, their net must equal the change in count, here one more.
        adapter.setItems(Arrays.asList(new Row("c", 1), new Row("d", 1), new Row("e", 1)));

        assertEquals(adapter.getItemCount(), tally.count);
    }

    @Test
    public void aSingleRowUnderAFooterIsReportedAsOneItem() {
        RecyclerComplexBaseAdapter<Row, Row, Row> adapter = new RecyclerComplexBaseAdapter<>(
                RuntimeEnvironment.getApplication(), null);
        adapter.footers.add(new Row("more", 2));
        adapter.setItems(Arrays.asList(new Row("a", 1), new Row("b", 1)));
        Tally tally = new Tally(adapter.getItemCount());
        adapter.registerAdapterDataObserver(tally);

        // Adding one item must be reported as exactly one inserted item, not as a range that also
        // covers the footer.
        adapter.addDataItem(new Row("nothing here", 1));

        assertEquals(adapter.getItemCount(), tally.count);
    }

    @Test
    public void settingNoItemsUnderAFooterLeavesTheFooter() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerComplexBaseAdapter<Row, Row, Row> adapter = new RecyclerComplexBaseAdapter<>(context, null);
        adapter.footers.add(new Row("more", 2));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Rows leave at once, so the children are the rows shown.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList(new Row("a", 1), new Row("b", 1)));
        layOut(list);

        // Setting null clears the items. After layout, only the footer row may remain attached.
        adapter.setItems(null);
        layOut(list);

        assertEquals("more|", shown(list));
    }
}
