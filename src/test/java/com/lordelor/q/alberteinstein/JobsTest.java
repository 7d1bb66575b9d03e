/*
 * Robolectric tests that drive the app the way a user does. Each test starts from a seeded
 * MainActivity, clicks buttons, and opens the next screen from the Intent the previous screen
 * really started, so the extras it passes are exercised. startApp resets static state that
 * activities share, starts the app and reads the stored quotes into quotes for the assertions to
 * index. Random draws are pinned with fixed, Glide loads are waited out with showsPicture, and
 * breakDatabase makes the next database open fail so that each screen's error path can be checked.
 * tearDown releases what outlives a single test.
 */
package com.lordelor.q.alberteinstein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Random;

/**
 * One test a job of the app, each started from MainActivity or the screen that opens it, with the
 * intent that screen passes.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Text the quote screens, speech and sharing put after a quote, so the assertions compare
     * against quotes.get(i) + BY.
     */
    static final String BY = "\r\nAlbert Einstein";
    /**
     * Expected at the end of shared text, after a blank line of \r\n\r\n.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=com.lordelor.q.alberteinstein";

    /**
     * Seeded MainActivity from startApp. breakDatabase also uses it as the Context for the
     * database path.
     */
    MainActivity main;
    /**
     * Quote texts in the order AppData.loadQuotes returns them, 20 after seeding. The tests treat
     * list position as the quote id, so updateQuote(7, 1) marks quotes.get(7).
     */
    ArrayList<String> quotes = new ArrayList<>();

    /**
     * The positions and the puzzle list are static and survive from test to test in the same JVM.
     * They are reset before the app starts, so a quote screen does not open where the previous
     * test left it.
     */
    @Before
    public void startApp() throws Exception {
        QuoteActivity.currentIndex = 0;
        AnecdoteActivity.currentIndex = 0;
        PuzzleActivity.quotesList.clear();
        // Launch.start returns once the spinner is hidden or its wait limit runs out, so the table
        // is normally seeded before it is read here.
        main = Launch.start();
        ArrayList<Quote> seeded = new ArrayList<>();
        // The list is filled from the database itself, so the screens are checked against the
        // stored order.
        AppData.loadQuotes(main, seeded);
        for (Quote quote : seeded) {
            quotes.add(quote.mQuote);
        }
    }

    /**
     * Glide keeps a process-wide instance, and tearing it down stops one test's loads from
     * reaching the next. The puzzle tests add to the static quote list, so it is emptied too.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
        PuzzleActivity.quotesList.clear();
    }

    /** A Random whose nextInt gives these values in turn, then the last one again. */
    static Random fixed(final int... values) {
        // nextInt ignores bound, so the values must already lie in the caller's range. The index
        // is capped at the last slot, so fixed(5, 1, 12) yields 5, 1, 12, 12, and so on.
        return new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return values[Math.min(next++, values.length - 1)];
            }
        };
    }

    /** Opens the screen that `from` started, with the intent it passed. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest start not yet read, so each call uses up one
        // start. The class check fails the test if the screen started something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, which leaves the screen as it
        // is after a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Nested calls walk a path of screens. For example, open(open(main, R.id.bQuotes, ...),
     * R.id.bQuote, ...) reaches the quote screen through the quotes menu.
     */
    static <T extends Activity> T open(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return follow(from, type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for Glide to put the picture in place. */
    static boolean showsPicture(ImageView view) {
        // Up to 500 rounds, each sleeping 10 ms and then running 20 ms of main-looper time. A
        // picture that never arrives therefore returns false after about 5 s of sleeping instead
        // of hanging.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Launch.idle();
        }
        return view.getDrawable() != null;
    }

    static int shownDrawable(ImageView view) {
        // The icon is identified by its resource id, which is how star and toggle states are told
        // apart. It needs a drawable already set.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Puts a folder where the quotes database goes, so that opening it fails; clears old toasts. */
    static void breakDatabase(Activity activity) {
        activity.deleteDatabase("quotesDB");
        // mkdirs returns false if the path is still taken, so this assertion proves a folder now
        // sits where the database file was.
        assertTrue(activity.getDatabasePath("quotesDB").mkdirs());
        // Old toasts are cleared so that closedWithAMessage only sees a toast shown after the
        // break.
        ShadowToast.reset();
    }

    /** Checks that a screen opened after breakDatabase closed itself with a message. */
    static void closedWithAMessage(Activity screen) {
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    static Intent shared(Activity activity) {
        // Sharing goes through a chooser, so the ACTION_SEND intent to check is the chooser's
        // EXTRA_INTENT. This call also uses up that start.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startShowsMenuAfterSeedingAndEachButtonOpensItsScreen() {
        // Only create runs, without start or resume, so the screen is caught while seeding is
        // still in progress and the spinner still shows.
        MainActivity loading = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.VISIBLE, loading.spinner.getVisibility());
        assertEquals(View.VISIBLE, loading.textLoad.getVisibility());
        assertEquals(View.GONE, loading.bQuotes.getVisibility());
        // Its seeding opens the database on another thread: let it end before breakDatabase.
        Launch.seeded(loading);

        // main comes from startApp and is already seeded. In stored order, the first of the 20
        // quotes is the imagination quote.
        assertEquals("Albert Einstein Quotes", main.titleText.getText().toString());
        assertTrue(main.frontText.getText().toString().contains("synonymous with \"genius\""));
        assertEquals(View.GONE, main.spinner.getVisibility());
        assertEquals(View.GONE, main.textLoad.getVisibility());
        assertEquals(20, quotes.size());
        assertEquals("Imagination is more important than knowledge.", quotes.get(0));
        // Parallel arrays: button i must be visible, carry labels[i] and start screens[i]. Each
        // check takes its own start, so no start leaks into the next button's check.
        int[] buttons = {R.id.bQuotes, R.id.bBooks, R.id.bBiography, R.id.bPuzzle, R.id.bCredits, R.id.bApps};
        Class<?>[] screens = {QuotesActivity.class, BooksActivity.class, BioActivity.class,
                PuzzleActivity.class, CreditsActivity.class, AppListActivity.class};
        String[] labels = {"Quotes", "Books", "Biography", "Puzzle", "Credits", "Apps"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = main.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // After breakDatabase a fresh start cannot seed. The quote-dependent buttons stay hidden,
        // Books stays usable, and textLoad shows an error message.
        breakDatabase(main);
        MainActivity failed = Launch.start();
        assertEquals(View.GONE, failed.bQuotes.getVisibility());
        assertEquals(View.GONE, failed.bPuzzle.getVisibility());
        assertEquals(View.VISIBLE, failed.bBooks.getVisibility());
        assertEquals(View.VISIBLE, failed.textLoad.getVisibility());
        assertTrue(failed.textLoad.getText().toString().startsWith("Loading the quotes failed"));
    }

    @Test
    public void quotesMenuOpensQuoteRandomAndFavoritesOrTheEmptyScreen() {
        main.findViewById(R.id.bQuotes).performClick();
        // The menu is kept as a controller so that its lifecycle can be driven by hand further
        // down.
        ActivityController<QuotesActivity> menu = Robolectric.buildActivity(QuotesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        open(menu.get(), R.id.bRandom, RandomActivity.class);
        FavoriteEmptyActivity empty = open(menu.get(), R.id.bFavorites, FavoriteEmptyActivity.class);
        assertEquals("No favorites yet ...", text(empty, R.id.frontText));

        // A star set on the quote screen counts once the user is back on the menu.
        QuoteActivity quote = open(menu.get(), R.id.bQuote, QuoteActivity.class);
        // The menu is paused and stopped, as it is when the quote screen covers it. Restarting and
        // resuming it is what brings it back before Favorites is tapped again.
        menu.pause().stop();
        quote.fabStar.performClick();
        menu.restart().start().resume();
        // Lets any work posted during the resume finish before the click.
        Launch.idle();
        open(menu.get(), R.id.bFavorites, FavoritesListActivity.class);
    }

    @Test
    public void quoteScreenShowsQuoteWithPictureAndWrapsBothWays() {
        QuoteActivity screen = open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class);
        // A draw of 0 opens the ad page instead of moving on (see the banner test), so 1 keeps
        // every step on the quote screen.
        screen.randomGenerator = fixed(1);
        // currentIndex was reset to 0 in startApp, so the first quote shows.
        assertEquals(quotes.get(0) + BY, text(screen, R.id.textContainer));
        assertTrue(showsPicture(screen.imgView));
        assertTrue(GlideApp.with(screen) instanceof GlideRequests);

        // Previous from index 0 wraps to 19, the last of 20. Next twice then goes 19 to 0 to 1.
        screen.findViewById(R.id.bPrevious).performClick();
        assertEquals(quotes.get(19) + BY, text(screen, R.id.textContainer));
        screen.findViewById(R.id.bNext).performClick();
        screen.findViewById(R.id.bNext).performClick();
        assertEquals(quotes.get(1) + BY, text(screen, R.id.textContainer));

        breakDatabase(main);
        // The quote screen opened after the break cannot load its quote and must close itself with
        // a toast.
        closedWithAMessage(open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class));
    }

    @Test
    public void randomScreenShowsTheDrawnQuoteAndCheckDrawsAnother() {
        QuotesActivity menu = open(main, R.id.bQuotes, QuotesActivity.class);
        menu.findViewById(R.id.bRandom).performClick();
        ActivityController<RandomActivity> controller =
                Robolectric.buildActivity(RandomActivity.class, shadowOf(menu).getNextStartedActivity());
        // Set before create so the very first draw is pinned. Values are handed out in call order:
        // the screen first shows quotes.get(5) and, after Check, quotes.get(12).
        controller.get().randomGenerator = fixed(5, 1, 12);
        // tts is read right after create so the check below can tell whether this first engine is
        // still in use.
        TextToSpeech speech = controller.create().get().tts;
        // The remaining lifecycle steps run one by one instead of through setup, because create
        // has already run.
        RandomActivity screen = controller.start().postCreate(null).resume().visible().get();
        assertEquals(quotes.get(5) + BY, text(screen, R.id.textContainer));
        assertTrue(showsPicture(screen.imgView));
        // The speech engine made in onCreate is used, or else released.
        assertTrue(speech == screen.tts || shadowOf(speech).isShutdown());
        // A pause followed by a resume must leave the current engine working, not shut down.
        controller.pause().resume();
        assertFalse(shadowOf(screen.tts).isShutdown());

        // Check draws the next pinned value, 12.
        screen.fabCheck.performClick();
        assertEquals(quotes.get(12) + BY, text(screen, R.id.textContainer));

        breakDatabase(main);
        closedWithAMessage(open(menu, R.id.bRandom, RandomActivity.class));
    }

    @Test
    public void starMarksAndUnmarksAFavoriteThatLastsAcrossRestarts() throws Exception {
        QuoteActivity screen = open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class);
        screen.randomGenerator = fixed(1);
        // With fixed(1), Next goes from quote 0 to quote 1 without the ad page. Quote 1 starts
        // unmarked, so the outline icon shows.
        screen.findViewById(R.id.bNext).performClick();
        assertEquals(R.drawable.star_outline, shownDrawable(screen.fabStar));
        screen.fabStar.performClick();
        assertEquals(R.drawable.star, shownDrawable(screen.fabStar));

        // Setting the static index before building a new screen makes it open quote 1. Its filled
        // star then shows that the mark was read back from the database.
        QuoteActivity.currentIndex = 1;
        QuoteActivity again = Robolectric.buildActivity(QuoteActivity.class).setup().get();
        assertEquals(R.drawable.star, shownDrawable(again.fabStar));
        ArrayList<Quote> favorites = new ArrayList<>();
        AppData.loadFavoriteQuotes(again, favorites);
        assertEquals(1, favorites.size());
        assertEquals(quotes.get(1), favorites.get(0).mQuote);

        ActivityController<RandomActivity> controller = Robolectric.buildActivity(RandomActivity.class);
        // Set before setup so the first draw picks quote 1, the marked quote. Unmarking it here
        // clears the database flag, and no favorite remains.
        controller.get().randomGenerator = fixed(1);
        RandomActivity random = controller.setup().get();
        assertEquals(R.drawable.star, shownDrawable(random.fabStar));
        random.fabStar.performClick();
        assertEquals(R.drawable.star_outline, shownDrawable(random.fabStar));
        favorites.clear();
        AppData.loadFavoriteQuotes(random, favorites);
        assertTrue(favorites.isEmpty());
    }

    @Test
    public void favoritesListOpensTheTappedRowAndRemoveUnmarksIt() throws Exception {
        // Marks quotes 3, 7 and 9 straight in the database, so the list has three rows in id order
        // and row 1 is quote 7.
        for (int id : new int[] {3, 7, 9}) {
            AppData.mDatabaseHelper.updateQuote(id, 1);
        }
        QuotesActivity menu = open(main, R.id.bQuotes, QuotesActivity.class);
        menu.findViewById(R.id.bFavorites).performClick();
        ActivityController<FavoritesListActivity> list = Robolectric.buildActivity(FavoritesListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        ListView rows = list.get().findViewById(R.id.listview);
        assertEquals(3, rows.getCount());
        assertEquals(quotes.get(7), ((TextView) rows.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Tapping row 1 passes that position to the favorite screen, which then shows quote 7.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        FavoriteActivity screen = follow(list.get(), FavoriteActivity.class);
        // The list is stopped, as when the favorite screen covers it, so that it can be restarted
        // later.
        list.pause().stop();
        screen.randomGenerator = fixed(1);
        assertEquals(quotes.get(7) + BY, text(screen, R.id.textContainer));
        assertTrue(showsPicture(screen.imgView));
        // Next and Previous step only through the favorites and wrap around: Next goes 7 to 9 to
        // 3, and Previous goes back to 9.
        screen.findViewById(R.id.bNext).performClick();
        screen.findViewById(R.id.bNext).performClick();
        assertEquals(quotes.get(3) + BY, text(screen, R.id.textContainer));
        screen.findViewById(R.id.bPrevious).performClick();
        assertEquals(quotes.get(9) + BY, text(screen, R.id.textContainer));

        // Removing the shown favorite, 9, leaves 3 and 7. The screen moves on to quote 7, and the
        // second remaining favorite has mIndex 7.
        screen.fabDelete.performClick();
        assertEquals(quotes.get(7) + BY, text(screen, R.id.textContainer));
        ArrayList<Quote> favorites = new ArrayList<>();
        AppData.loadFavoriteQuotes(screen, favorites);
        assertEquals(2, favorites.size());
        assertEquals(7, favorites.get(1).mIndex);

        // Back on the list, the removed quote is gone and the last row opens its own quote.
        list.restart().start().resume();
        Launch.idle();
        rows = list.get().findViewById(R.id.listview);
        assertEquals(2, rows.getCount());
        // A null view still reports position 1, which is now the last row, quote 7.
        rows.performItemClick(null, 1, 1);
        assertEquals(quotes.get(7) + BY, text(follow(list.get(), FavoriteActivity.class), R.id.textContainer));

        // The list has already loaded its rows, so only the favorite screen opened from row 0 hits
        // the broken database and closes.
        breakDatabase(main);
        rows.performItemClick(null, 0, 0);
        closedWithAMessage(follow(list.get(), FavoriteActivity.class));
    }

    @Test
    public void shareSendsTheShownQuoteOrPuzzleSentenceWithTheStoreLink() {
        QuoteActivity screen = open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class);
        // The shared text is the quote, then BY, then a blank line, then the store link.
        screen.fabShare.performClick();
        Intent send = shared(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(quotes.get(0) + BY + "\r\n\r\n" + LINK, send.getStringExtra(Intent.EXTRA_TEXT));

        PuzzleActivity puzzle = open(main, R.id.bPuzzle, PuzzleActivity.class);
        // Puzzle sharing puts a title line first and sends the blanked puzzleSentence, not the
        // full quote.
        puzzle.findViewById(R.id.fab).performClick();
        assertEquals("Puzzle - missing word\r\n\r\n" + puzzle.puzzle.puzzleSentence + BY + "\r\n\r\n" + LINK,
                shared(puzzle).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void volumeButtonSpeaksTheShownQuote() {
        QuoteActivity screen = open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class);
        // Robolectric's shadow records the last text given to speak, which must equal the quote
        // plus BY as shown on screen.
        screen.fabPlay.performClick();
        assertEquals(quotes.get(0) + BY, shadowOf(screen.tts).getLastSpokenText());
    }

    @Test
    public void biographyShowsTitleAndText() {
        BioActivity screen = open(main, R.id.bBiography, BioActivity.class);
        assertEquals("Albert Einstein (1879-1955)", text(screen, R.id.textTitle));
        assertTrue(text(screen, R.id.textContainer).startsWith("Albert Einstein was born on 14 March 1879"));
    }

    @Test
    public void booksAreLabelledFromBooksXmlAndEachOpensItsOwnFile() {
        BooksActivity books = open(main, R.id.bBooks, BooksActivity.class);
        // Titles are checked in button order. Opening bBook2 and bBook5 shows that each button
        // opens its own text, not a shared one.
        int[] buttons = {R.id.bBook0, R.id.bBook1, R.id.bBook2, R.id.bBook3, R.id.bBook4, R.id.bBook5};
        String[] titles = {"Relativity", "The Meaning of Relativity", "Sidelights on Relativity",
                "The World As I See It", "The Evolution of Physics", "Out of My Later Years"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(titles[i], text(books, buttons[i]));
        }
        BookActivity book = open(books, R.id.bBook2, BookActivity.class);
        assertEquals("Sidelights on Relativity", text(book, R.id.textTitle));
        // The window title must be set as well, not only the title view.
        assertEquals("Sidelights on Relativity", book.getTitle().toString());
        assertTrue(text(book, R.id.textContainer).contains("Geometry and Experience"));
        book = open(books, R.id.bBook5, BookActivity.class);
        assertEquals("Out of My Later Years", text(book, R.id.textTitle));
        open(books, R.id.bAnecdotes, AnecdoteActivity.class);
    }

    @Test
    public void anecdotesStepThroughAndWrapBothWays() {
        AnecdoteActivity screen = open(open(main, R.id.bBooks, BooksActivity.class), R.id.bAnecdotes, AnecdoteActivity.class);
        // Pinned to 1 as on the quote screens, where a draw of 0 opens the ad page.
        screen.randomGenerator = fixed(1);
        // currentIndex was reset to 0, so the first anecdote shows. Previous wraps to the last
        // one, and Next twice goes last to first to second.
        assertTrue(text(screen, R.id.textContainer).contains("showed him a compass"));
        screen.findViewById(R.id.bPrevious).performClick();
        assertTrue(text(screen, R.id.textContainer).contains("presidency of Israel"));
        screen.findViewById(R.id.bNext).performClick();
        screen.findViewById(R.id.bNext).performClick();
        assertTrue(text(screen, R.id.textContainer).contains("patent office"));
    }

    static DragEvent dragEvent(int action, Object localState) {
        // DragEvent has no public constructor, so its static obtain is called through reflection.
        // The parameter types must match that method's signature one for one, or the lookup fails.
        // drag passes the dragged CharButton as localState.
        return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, action), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, localState),
                ClassParameter.from(ClipDescription.class, null),
                ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(android.view.SurfaceControl.class, null),
                ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null),
                ClassParameter.from(boolean.class, false));
    }

    /** Touches the tile in slot `from` and drops it on slot `to`, as a user drags. */
    static void drag(PuzzleActivity puzzle, int from, int to) {
        CharButton tile = puzzle.charLayoutsList.get(from).mCharButton;
        // ACTION_DOWN on the tile starts its drag the way a finger would. ENTERED and then DROP on
        // the target slot deliver the tile as localState.
        tile.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        CharLayout target = puzzle.charLayoutsList.get(to);
        target.onDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENTERED, null));
        target.onDragEvent(dragEvent(DragEvent.ACTION_DROP, tile));
    }

    static String tiles(PuzzleActivity puzzle) {
        // Reads the first child of each slot in list order, which gives the letters as they are
        // now placed.
        String shown = "";
        for (CharLayout slot : puzzle.charLayoutsList) {
            shown += ((CharButton) slot.getChildAt(0)).getText();
        }
        return shown;
    }

    @Test
    public void puzzleBlanksAWordAndChecksTheTilesAfterDrags() {
        // With only this quote in the static list, the puzzle blanks important. That gives nine
        // underscores and one slot per letter.
        PuzzleActivity.quotesList.add(new Quote(0, "Imagination is more important.", 0));
        PuzzleActivity puzzle = open(main, R.id.bPuzzle, PuzzleActivity.class);
        assertEquals("Imagination is more _________.", text(puzzle, R.id.textContainer));
        LinearLayout row = puzzle.findViewById(R.id.layoutMain);
        // One slot for each of the nine letters of important.
        assertEquals(9, row.getChildCount());

        // Put the tiles in order, one drag at a time.
        String word = "important";
        // Sorts the tiles with drags, like a selection sort. For slot i, the wanted letter is
        // searched from i onward so that letters already placed are skipped. For example, the
        // second t is taken from beyond the first.
        for (int i = 0; i < word.length(); i++) {
            int j = tiles(puzzle).indexOf(word.charAt(i), i);
            if (j != i) {
                drag(puzzle, j, i);
            }
        }
        assertEquals(word, tiles(puzzle));
        // After the drags, the slot list and the on-screen row still agree: list entry 0 is the
        // row's first child.
        assertEquals(puzzle.charLayoutsList.get(0), row.getChildAt(0));
        puzzle.bCheck.performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());

        // A drag swaps the two tiles, so important becomes miportant.
        drag(puzzle, 0, 1);
        assertEquals("miportant", tiles(puzzle));
        puzzle.bCheck.performClick();
        assertEquals("Incorrect!", ShadowToast.getTextOfLatestToast());

        puzzle.bHint.performClick();
        // Without its spaces, the hint is nine characters: underscores plus one revealed letter,
        // which must match the word at that position.
        String hint = ShadowToast.getTextOfLatestToast().replace(" ", "");
        String letter = hint.replace("_", "");
        assertEquals(9, hint.length());
        assertEquals(1, letter.length());
        assertEquals(word.charAt(hint.indexOf(letter)), letter.charAt(0));

        // Refresh restarts PuzzleActivity itself. fixed(1) pins the draw it makes.
        puzzle.randomGenerator = fixed(1);
        puzzle.bRefresh.performClick();
        follow(puzzle, PuzzleActivity.class);

        // The list is emptied, so the next puzzle has to read the database, which breakDatabase
        // makes fail.
        PuzzleActivity.quotesList.clear();
        breakDatabase(main);
        closedWithAMessage(open(main, R.id.bPuzzle, PuzzleActivity.class));
    }

    @Test
    public void appListExpandsCollapsesAndOpensTheStorePage() {
        AppListActivity screen = open(main, R.id.bApps, AppListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Five rows while collapsed. Expanding the first header inserts its four hidden children,
        // giving 9, and collapsing takes them back out.
        assertEquals(5, list.getAdapter().getItemCount());
        View quotesHeader = list.getChildAt(0);
        ImageView toggle = quotesHeader.findViewById(R.id.btn_expand_toggle);
        assertEquals(R.drawable.circle_plus, shownDrawable(toggle));

        toggle.performClick();
        // Lets the RecyclerView lay out the new rows before getChildAt reads them.
        Launch.idle();
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(R.drawable.circle_minus, shownDrawable(toggle));
        TextView buddha = (TextView) list.getChildAt(1);
        assertEquals("Buddha", buddha.getText().toString());
        // A child row opens its store page with a market: URI built from the app's package id.
        buddha.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lordelor.quotes.buddha", store.getDataString());

        toggle.performClick();
        Launch.idle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(R.drawable.circle_plus, shownDrawable(toggle));
    }

    @Test
    public void creditsShowTheirText() {
        CreditsActivity credits = open(main, R.id.bCredits, CreditsActivity.class);
        assertTrue(text(credits, R.id.frontText).startsWith("Credits"));
    }

    @Test
    public void bannersShowAnAdAndNowAndThenTheAdPageOpensInstead() {
        QuoteActivity screen = open(open(main, R.id.bQuotes, QuotesActivity.class), R.id.bQuote, QuoteActivity.class);
        AdView banner = screen.findViewById(R.id.adView);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        // A draw of 0 opens the ad page instead of the next quote, and the quote screen keeps
        // showing quote 0.
        screen.randomGenerator = fixed(0);
        screen.findViewById(R.id.bNext).performClick();
        AdActivity ad = follow(screen, AdActivity.class);
        assertEquals(quotes.get(0) + BY, text(screen, R.id.textContainer));
        assertEquals("Ad", ((TextView) ((AdView) ad.findViewById(R.id.adView)).getChildAt(0)).getText().toString());
        // The ad page stays open until the user leaves it.
        assertFalse(ad.isFinishing());
    }
}
