/*
 * Turns a quote into a missing-word puzzle. setPuzzle picks a random word whose length, once : ! ?
 * . , ( ) are stripped, is 4 to 10, with no apostrophe and not in forbiddenWords. The word's
 * non-punctuation characters go in order into puzzleChars, and each is replaced by an underscore
 * in puzzleSentence. For example, picking 'knowledge.' yields the nine chars k,n,o,w,l,e,d,g,e and
 * the blank '_________.' in place of that word.
 */
package com.lordelor.q.alberteinstein;

import java.util.ArrayList;
import java.util.Random;

public class Puzzle {
    final static int maxPuzzleWordSize = 10;
    final static int minPuzzleWordSize = 4;

    final static String[] forbiddenWords = {
            "does",
            "this",
            "that",
            "what",
            "there",
            "here",
            "most",
            "more",
            "those",
            "these"
    };

    String puzzleSentence = "";
    ArrayList<String> puzzleChars = new ArrayList<>();

    public Puzzle(String quote) {
        setPuzzle(quote);
    }

    /**
     * Compares case-insensitively, so 'This' and 'THIS' are rejected too.
     */
    protected boolean isForbiddenWord(String word) {
        for (int i=0;i< forbiddenWords.length;i++) {
            if (word.toLowerCase().equals(forbiddenWords[i])) {
                return true;
            }
        }

        return false;
    }

    protected void setPuzzle(String quote)
    {
        // Splitting on single spaces means double spaces yield empty entries. These are too short
        // to be picked, and they rejoin below as the original spacing.
        String [] words = quote.split(" ");
        ArrayList<String> wordList = new ArrayList<String>();

        //split string
        for(int i=0; i < words.length; i++)
        {
            wordList.add(words[i]);
        }

        //select random word
        Random random = new Random();
        int randomIndex;
        String word;
        String strippedWord;

        // Draws with replacement until a word qualifies, so the same index may be tried again.
        do
        {
            randomIndex = random.nextInt(wordList.size());

            word = wordList.get(randomIndex);
            strippedWord = word.replaceAll("[:!?.,()]","");
        }
        while ( strippedWord.length() < minPuzzleWordSize || strippedWord.length() > maxPuzzleWordSize || strippedWord.contains("'") || isForbiddenWord(strippedWord));

        char [] chars = word.toCharArray();
        word = "";

        // Hide every letter of the chosen word, keep punctuation visible
        for(int i=0; i < chars.length; i++)
        {
            // Any character other than the listed punctuation, digits and hyphens included, is
            // hidden and added to puzzleChars.
            if (!isForbiddenChar(chars[i])) {
                puzzleChars.add(Character.toString(chars[i]));
                word += "_";
            } else {
                word += chars[i];
            }
        }

        for(int i=0; i < wordList.size(); i++)
        {
            if (i != 0) {
                puzzleSentence += " ";
            }

            if (i != randomIndex)
                puzzleSentence += wordList.get(i);
            else
                puzzleSentence += word;
        }
    }

    protected boolean isForbiddenChar(char c) {
        if (c==':') {
            return true;
        }

        if (c==';') {
            return true;
        }

        if (c=='!') {
            return true;
        }

        if (c=='?') {
            return true;
        }

        if (c=='.') {
            return true;
        }

        if (c==',') {
            return true;
        }

        if (c=='(' || c==')') {
            return true;
        }

        return false;
    }
}
