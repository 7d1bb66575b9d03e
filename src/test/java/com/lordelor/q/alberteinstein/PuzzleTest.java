/*
 * Plain JUnit checks of Puzzle's word choice and blanking, with no Android runtime. Each sentence
 * offers one allowed word, so puzzleSentence is fixed, and puzzleChars holds that word's letters
 * in order, one string per letter.
 */
package com.lordelor.q.alberteinstein;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/**
 * Each quote here holds exactly one word that the puzzle may hide, so the pick is fixed.
 */
public class PuzzleTest {

    @Test
    public void hidesOnlyAWordOfFourToTenLettersThatIsNeitherForbiddenNorContracted() {
        assertEquals("Cat and ____", new Puzzle("Cat and bird").puzzleSentence);
        // Relativity has exactly ten letters and unquestionable has fourteen, so only the first
        // word can be hidden.
        assertEquals("__________ unquestionable", new Puzzle("Relativity unquestionable").puzzleSentence);
        assertEquals("There is what we ____", new Puzzle("There is what we know").puzzleSentence);
        assertEquals("THIS is so ____", new Puzzle("THIS is so good").puzzleSentence);
        assertEquals("Don't ____", new Puzzle("Don't stop").puzzleSentence);
        assertEquals("Yes!!! Go ____", new Puzzle("Yes!!! Go slow").puzzleSentence);
    }

    @Test
    public void blankKeepsPunctuationVisibleAndTheLettersInOrder() {
        Puzzle puzzle = new Puzzle("Why? Stop, now.");
        // Punctuation next to the word stays outside the blank.
        assertEquals("Why? ____, now.", puzzle.puzzleSentence);
        assertEquals(Arrays.asList("S", "t", "o", "p"), puzzle.puzzleChars);

        puzzle = new Puzzle("Be: wise!");
        assertEquals("Be: ____!", puzzle.puzzleSentence);
        assertEquals(Arrays.asList("w", "i", "s", "e"), puzzle.puzzleChars);
    }
}
