/*
 * Robolectric tests of the rules under the screens. They cover AppData and DatabaseHelper on the
 * quotes table, AppListAdapter's expand and collapse on a list it edits in place, and
 * FavoriteActivity when its last favorite is removed. The first two tests use the application
 * Context directly. The last one starts the app so the table is seeded first.
 */
package com.lordelor.q.alberteinstein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules under the jobs: the quotes database, the app list's expand and collapse, and the removal
 * of the only favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and this releases it between tests.
        Glide.tearDown();
    }

    static List<Integer> ids(List<Quote> quotes) {
        List<Integer> ids = new ArrayList<>();
        for (Quote quote : quotes) {
            ids.add(quote.mIndex);
        }
        return ids;
    }

    @Test
    public void quotesAreInsertedOnceAndOnlyFlaggedOnesAreFavorites() throws Exception {
        // Called twice to show that seeding adds no duplicate rows: still 20 quotes with ids 0 to
        // 19, none marked.
        AppData.insertQuotes(context);
        AppData.insertQuotes(context);
        ArrayList<Quote> all = new ArrayList<>();
        AppData.loadQuotes(context, all);
        assertEquals(20, all.size());
        assertEquals(19, all.get(19).mIndex);
        assertEquals(0, all.get(19).mFavorite);

        DatabaseHelper db = AppData.mDatabaseHelper;
        // updateQuote returns the number of rows changed: 1 for an existing id, 0 for 99, which
        // has no row. loadQuote gives null for 99. A flag of 2 is listed as a favorite along with
        // a flag of 1, in id order, so the favorites are 4 and 6.
        assertEquals(1, db.updateQuote(4, 1));
        assertEquals(1, db.updateQuote(6, 2));
        assertEquals(0, db.updateQuote(99, 1));
        assertNull(db.loadQuote(99));
        ArrayList<Quote> favorites = new ArrayList<>();
        AppData.loadFavoriteQuotes(context, favorites);
        assertEquals(Arrays.asList(4, 6), ids(favorites));

        // Setting quote 4 back to 0 drops only it from the favorites.
        AppData.mDatabaseHelper.updateQuote(4, 0);
        favorites.clear();
        AppData.loadFavoriteQuotes(context, favorites);
        assertEquals(Arrays.asList(6), ids(favorites));
    }

    static AppListAdapter.Item header(String title, String... children) {
        // Its children start in invisibleChildren, which is the collapsed state.
        AppListAdapter.Item header = new AppListAdapter.Item(AppListAdapter.HEADER, title);
        header.invisibleChildren = new ArrayList<>();
        for (String child : children) {
            header.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, child, child));
        }
        return header;
    }

    static String rows(List<AppListAdapter.Item> data) {
        String rows = "";
        for (AppListAdapter.Item item : data) {
            rows += item.text + " ";
        }
        return rows.trim();
    }

    @Test
    public void expandInsertsChildrenAfterTheirHeaderAndCollapseTakesThemBackWithTwoOpen() {
        List<AppListAdapter.Item> data = new ArrayList<>(Arrays.asList(header("A", "a1", "a2"), header("B", "b1")));
        // The adapter edits data itself, so rows reads the list after each click.
        AppListAdapter adapter = new AppListAdapter(data);
        FrameLayout parent = new FrameLayout(context);
        // Holders are created and bound directly, without a RecyclerView. Each header is bound
        // once, at rows 0 and 1.
        RecyclerView.ViewHolder a = adapter.onCreateViewHolder(parent, AppListAdapter.HEADER);
        RecyclerView.ViewHolder b = adapter.onCreateViewHolder(parent, AppListAdapter.HEADER);
        adapter.onBindViewHolder(a, 0);
        adapter.onBindViewHolder(b, 1);

        b.itemView.findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals("A B b1", rows(data));
        a.itemView.findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals("A a1 a2 B b1", rows(data));
        assertEquals(AppListAdapter.CHILD, adapter.getItemViewType(4));

        // B was bound at row 1 and now stands at row 3.
        b.itemView.findViewById(R.id.btn_expand_toggle).performClick();
        // b1 was removed, not a row next to B's old bound position, so the toggle follows its item
        // and not the index it was bound at.
        assertEquals("A a1 a2 B", rows(data));
        a.itemView.findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals("A B", rows(data));
        // Collapsing A and expanding it again puts a1 and a2 back in the same order, right after
        // A.
        a.itemView.findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals("A a1 a2 B", rows(data));
    }

    @Test
    public void removingTheOnlyFavoriteUnmarksItAndOpensTheEmptyScreen() throws Exception {
        // Starts the app so the table is seeded before a favorite is set.
        Launch.start();
        AppData.mDatabaseHelper.updateQuote(5, 1);
        // itemPosition 0 points at the only favorite, quote 5.
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(context, FavoriteActivity.class).putExtra("itemPosition", 0)).setup().get();
        // With no favorite left, the screen opens the empty screen and finishes itself.
        screen.fabDelete.performClick();
        assertEquals(FavoriteEmptyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        ArrayList<Quote> favorites = new ArrayList<>();
        AppData.loadFavoriteQuotes(context, favorites);
        assertEquals(0, favorites.size());
    }
}
