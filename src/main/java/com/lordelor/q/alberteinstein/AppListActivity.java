/*
 * Builds a fixed two-level list of links to other apps and shows it in a vertical RecyclerView
 * through AppListAdapter. The list handed to the adapter holds only the five section headers. Each
 * header keeps its child rows in its invisibleChildren list, so every section starts collapsed.
 * When a header is toggled, the adapter moves its children into or out of that shared list. Each
 * child carries a display name and an application id, which the adapter turns into a store link.
 */
package com.lordelor.q.alberteinstein;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends AppCompatActivity{

    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applistlayout);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Vertical and not reversed, so rows appear top to bottom in the order of data.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter keeps and edits this exact list, so its order is the on-screen order: the
        // headers in the order they are added, with a header's children spliced in after it when
        // it is expanded.
        List<AppListAdapter.Item> data = new ArrayList<>();

        // Headers use the two-argument constructor, which sets url to an empty string; the adapter
        // never reads a header's url.
        AppListAdapter.Item quotesHeader = new AppListAdapter.Item(AppListAdapter.HEADER, "Quotes");
        // A non-null invisibleChildren marks the header as collapsed, so the adapter draws the
        // plus icon and the first tap inserts these rows.
        quotesHeader.invisibleChildren = new ArrayList<>();
        // Child rows use the three-argument constructor, whose third value is the application id
        // added to the store details URI when the row is tapped.
        quotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Buddha", "com.lordelor.quotes.buddha"));
        quotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Inspirational quotes", "com.lordelor.quotes.inspirational"));
        quotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Plato", "com.lordelor.quotes.plato"));
        quotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Albert Einstein", "com.lordelor.q.alberteinstein"));
        // Position 0 of data; expanding it inserts its four children at positions 1 to 4 and moves
        // the next header from position 1 to 5.
        data.add(quotesHeader);

        AppListAdapter.Item anecdotesHeader = new AppListAdapter.Item(AppListAdapter.HEADER, "Anecdotes");
        anecdotesHeader.invisibleChildren = new ArrayList<>();
        // The order of these adds is the order the children appear in once the section is
        // expanded.
        anecdotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Anecdotes of Instinct", "com.lordelor.anecdotes.instinct"));
        anecdotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Anecdotes of Justice", "com.lordelor.anecdotes.justice"));
        anecdotesHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Greek Wit", "com.lordelor.anecdotes.greekwit"));


        // The adapter receives data only at the end of onCreate, so adding a header after
        // attaching its children changes nothing on screen.
        data.add(anecdotesHeader);

        // Three children, shown between the anecdote section and the history section.
        AppListAdapter.Item appsHeader = new AppListAdapter.Item(AppListAdapter.HEADER, "Apps");
        appsHeader.invisibleChildren = new ArrayList<>();
        appsHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Countries", "com.digitallya.countries"));
        appsHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Math Puzzle", "com.digitallya.mathpuzzle"));
        appsHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "US Cities", "com.digitallya.uscities"));
        data.add(appsHeader);

        // The largest section, with 33 children; if it is expanded while every section above it is
        // collapsed, it sits at position 3 and the adapter reports notifyItemRangeInserted(4, 33),
        // filling positions 4 to 36.
        AppListAdapter.Item historyHeader = new AppListAdapter.Item(AppListAdapter.HEADER, "History Books");
        historyHeader.invisibleChildren = new ArrayList<>();
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of England", "com.lordelor.books.ashorthistoryofengland"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of Germany", "com.lordelor.books.ashorthistoryofgermany"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of Russia", "com.lordelor.books.ashorthistoryofrussia"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of Scotland", "com.lordelor.books.ashorthistoryofscotland"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of Spain", "com.lordelor.books.ashorthistoryofspain"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Short History of the World", "com.lordelor.books.ashorthistoryoftheworld"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Smaller History of Greece", "com.lordelor.books.asmallerhistoryofgreece"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "A Smaller History of Rome", "com.lordelor.books.asmallerhistoryofrome"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Alexander the Great", "com.lordelor.books.alexanderthegreat"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Charles I", "com.lordelor.books.charlesi"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Cleopatra", "com.lordelor.books.cleopatra"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Cyrus the Great", "com.lordelor.books.cyrusthegreat"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Danes, Saxons and Normans", "com.lordelor.books.danessaxonsandnormans"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Darius the Great", "com.lordelor.books.dariusthegreat"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Genghis Khan", "com.lordelor.books.genghiskhan"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Hannibal", "com.lordelor.books.hannibal"));
        // The shown text and the application id are set independently; only the id decides which
        // store page opens.
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "History of France", "com.lordelor.books.ashorthistoryoffrance"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "History of Italy", "com.lordelor.books.ashorthistoryofitaly"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "History of Julius Caesar", "com.lordelor.books.historyofjuliuscaesar"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Maria Antoinette", "com.lordelor.books.mariaantoinette"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Joan of Arc", "com.lordelor.books.joanofarcauthorronaldgower"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Mary Queen of Scots", "com.lordelor.books.maryqueenofscots"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Nero", "com.lordelor.books.nero"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Peter the Great", "com.lordelor.books.peterthegreat"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Odd Bits of History", "com.lordelor.books.oddbitsofhistory"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Queen Elizabeth", "com.lordelor.books.queenelizabeth"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Stories of Colonial Days", "com.lordelor.books.strangestoriesofcolonialdays"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "The Empire of Austria", "com.lordelor.books.theempireofaustria"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "The Expansion Of Europe", "com.lordelor.books.theexpansionofeurope"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Spain - a history review", "com.lordelor.books.spainfrederickaober"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Theodoric the Goth", "com.lordelor.books.theodoricthegoth"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "The Spanish Pioneers", "com.lordelor.books.thespanishpioneers"));
        historyHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "William the Conqueror", "com.lordelor.books.williamtheconqueror"));
        data.add(historyHeader);

        // Last section, with seven children, so it is the bottom row while it and the sections
        // above it are collapsed.
        AppListAdapter.Item literatureHeader = new AppListAdapter.Item(AppListAdapter.HEADER, "Literature");
        literatureHeader.invisibleChildren = new ArrayList<>();
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "The Picture of Dorian Gray", "com.lordelor.books.thepictureofdoriangray"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Wuthering Heights", "com.lordelor.books.wutheringheights"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "The Invisible Man", "com.lordelor.books.theinvisibleman"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Vanity Fair", "com.lordelor.books.vanityfair"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Dracula", "com.lordelor.books.dracula"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "Antonina", "com.lordelor.books.antonina"));
        literatureHeader.invisibleChildren.add(new AppListAdapter.Item(AppListAdapter.CHILD, "After Waterloo", "com.lordelor.books.afterwaterloo"));
        data.add(literatureHeader);

        // The adapter stores this reference rather than a copy, so toggling sections edits this
        // list in place.
        AppListAdapter adapter = new AppListAdapter(data);
        recyclerview.setAdapter(adapter);
    }

}
