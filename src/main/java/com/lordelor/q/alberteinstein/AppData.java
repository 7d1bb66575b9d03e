/*
 * Reads the app's bundled XML assets into model objects, and seeds or reads quotes through a
 * DatabaseHelper. Each XML loader takes the same steps: it opens the asset, parses it into a DOM,
 * closes the stream, collects elements by tag name and reads their child nodes at fixed odd
 * indexes. Those indexes assume whitespace text nodes sit between child elements, so index 1 is
 * the first child element and index 3 the second. mDatabaseHelper is shared static state, replaced
 * with a new helper on each quote call. Two helpers pick a random element from a non-empty list.
 */
package com.lordelor.q.alberteinstein;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AppData {

    protected static DatabaseHelper mDatabaseHelper;
    protected static CharLayout mCharLayout;
    protected static boolean mDragInProgress = false;

    /**
     * Each pass replaces bio, so the result is the title and text of the last bio element, or null
     * when the asset has none.
     */
    public static Bio loadBio(Context context) throws Exception {
        Bio bio = null;
        final int bioTitleInd = 1;
        final int bioTextInd = 3;

        InputStream stream = context.getAssets().open("bio.xml"); // Reading bio.xml from the app assets folder

        // next lines are creating a document
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        // Parsing reads the whole document into memory, so the stream can be closed before the
        // nodes are walked.
        stream.close();
        NodeList bioList = doc.getElementsByTagName("bio");
        int numberOfBio = bioList.getLength();

        for (int ind = 0; ind < numberOfBio; ind++){
            NodeList attributeList = bioList.item(ind).getChildNodes();
            String title = attributeList.item(bioTitleInd).getTextContent();
            String text = attributeList.item(bioTextInd).getTextContent();
            bio = new Bio(title, text);
        }
        return bio;
    }

    /**
     * Seeds the database from quotes.xml only when loadQuote(0) returns null; otherwise the parsed
     * quotes are dropped. Each quote goes in with its zero-based position in the file, so the
     * third quote element gets 2.
     */
    public static void insertQuotes(Context context) throws Exception{
        final int textIndex = 1;

        InputStream stream = context.getAssets().open("quotes.xml");	// Reading quotes.xml from the app assets folder

        // next lines are creating a document
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        stream.close();
        mDatabaseHelper = new DatabaseHelper(context);
        NodeList quotesList = doc.getElementsByTagName("quote");
        int numberOfQuotes = quotesList.getLength();
        final int startPosition = 0;
        if (mDatabaseHelper.loadQuote(startPosition) == null) {    // If database is new
            for (int ind = 0; ind < numberOfQuotes; ind++) {
                NodeList attributeList = quotesList.item(ind).getChildNodes();
                String text = attributeList.item(textIndex).getTextContent();
                mDatabaseHelper.insertQuote(ind, text);
            }
        }

    }

    /**
     * Replaces the shared helper and passes it the caller's list to fill.
     */
    public static void loadQuotes(Context context, ArrayList<Quote> quotes) throws Exception {
        mDatabaseHelper = new DatabaseHelper(context);
        mDatabaseHelper.loadQuotes(quotes);
    }

    public static void loadFavoriteQuotes(Context context, ArrayList<Quote> quotes) throws Exception {
        mDatabaseHelper = new DatabaseHelper(context);
        mDatabaseHelper.loadFavoriteQuotes(quotes);
    }

    /**
     * Appends one GalleryImage per photo element to the caller's list, numbered by its position in
     * the file, with the text of its first child element as the path.
     */
    public static void loadImages(Context context, ArrayList<GalleryImage> images) throws Exception {
        final String photoTag = "photo";
        final int imageIndex = 1;

        InputStream stream = context.getAssets().open("gallery.xml");	// Reading gallery.xml from the app assets folder

        // next lines are creating a document
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        stream.close();
        NodeList imageList = doc.getElementsByTagName(photoTag);

        int numberOfImages = imageList.getLength();
        for (int ind = 0; ind < numberOfImages; ind++){
            NodeList attributeList = imageList.item(ind).getChildNodes();
            String path = attributeList.item(imageIndex).getTextContent();
            GalleryImage image = new GalleryImage(ind, path);
            images.add(image);
        }
    }

    /**
     * Appends a BookTitle per book element, taking the title from the first child element and the
     * path from the second.
     */
    public static void loadBookTitles(Context context, ArrayList<BookTitle> bookTitles) throws Exception {
        final int titleIndex = 1;
        final int pathIndex = 3;

        InputStream stream = context.getAssets().open("books.xml");	// Reading books.xml from the app assets folder

        // next lines are creating a document
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        stream.close();
        NodeList booksList = doc.getElementsByTagName("book");
        int numberOfBooks = booksList.getLength();
        for (int ind = 0; ind < numberOfBooks; ind++){
            NodeList attributeList = booksList.item(ind).getChildNodes();
            String title = attributeList.item(titleIndex).getTextContent();
            String path = attributeList.item(pathIndex).getTextContent();
            BookTitle bookTitle = new BookTitle(title, path);
            bookTitles.add(bookTitle);
        }
    }

    /**
     * filename is a path inside the assets folder; returns a Book for the last bundle element, or
     * null when there is none.
     */
    public static Book loadBook(Context context, String filename) throws Exception {
        final int titleIndex = 1;
        final int textIndex = 3;
        Book book = null;
        InputStream stream = context.getAssets().open(filename);	// Reading the book file from the app assets folder

        // next lines are creating a document
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        stream.close();
        NodeList bundlesList = doc.getElementsByTagName("bundle");
        int numberOfBundles = bundlesList.getLength();
        for (int ind = 0; ind < numberOfBundles; ind++){
            NodeList attributeList = bundlesList.item(ind).getChildNodes();
            String title = attributeList.item(titleIndex).getTextContent();
            String text = attributeList.item(textIndex).getTextContent();
            book = new Book(title, text);
        }
        return book;
    }

    /**
     * Appends the first child element's text of each anecdote element to the given list and
     * returns that same list, so a caller can pass a new list and keep the result.
     */
    public static ArrayList<String> loadAnecdotes(Context context, ArrayList<String> anecdotesList) throws Exception {
        final int anecdoteTextIndex = 1;
        InputStream stream = context.getAssets().open("anecdotes.xml");
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = docBuilder.parse(stream);
        stream.close();
        NodeList anecdotesNodeList = doc.getElementsByTagName("anecdote");
        int numberOfAnecdotes = anecdotesNodeList.getLength();
        for (int i = 0; i < numberOfAnecdotes; i++ ){
            String anecdote;

            NodeList anecdoteNodeList = anecdotesNodeList.item(i).getChildNodes();
            anecdote = anecdoteNodeList.item(anecdoteTextIndex).getTextContent();
            anecdotesList.add(anecdote);
        }
        return anecdotesList;
    }

    /**
     * quotes must be non-empty, because Random.nextInt(0) throws IllegalArgumentException; each
     * index from 0 to size - 1 is equally likely.
     */
    protected static String getRandomQuoteItem(ArrayList<Quote> quotes) {
        Random randomGenerator = new Random();
        int quotesSize = quotes.size();
        int quoteInd = randomGenerator.nextInt(quotesSize);
        return quotes.get(quoteInd).mQuote;
    }

    /**
     * Same precondition and selection as getRandomQuoteItem, but it returns the element itself.
     */
    protected static GalleryImage getRandomImageItem(ArrayList<GalleryImage> images){
        Random randomGenerator = new Random();
        int imagesSize = images.size();
        int imageInd = randomGenerator.nextInt(imagesSize);
        return images.get(imageInd);
    }

}
