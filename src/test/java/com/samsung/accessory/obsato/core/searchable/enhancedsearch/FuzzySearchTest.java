/*
 * Exercises FuzzySearch matching over four fixed titles and its choice of a candidate word.
 * searchUnordered takes a query, the items and a lambda giving each item's text, and the tests
 * read back the matched objects and their edit distance. findCandidate is checked against a
 * two-word set for each of its three outcomes.
 */
package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FuzzySearchTest {
    /**
     * Two of these titles contain "controls", which the long query reaches with one edit; the
     * other two are far from it.
     */
    private static final List<String> TITLES = Arrays.asList("Equalizer", "In-ear detection", "Noise controls", "Touch controls");

    @Test
    public void titlesWithinOneEditOfALongQueryMatchCaseInsensitively() {
        // CONTROLLS has nine letters, and dropping one L gives controls, so both controls titles
        // match at distance 1 despite the difference in case.
        List<ResultWrapper<String>> found = FuzzySearch.searchUnordered("CONTROLLS", TITLES, title -> title);
        assertEquals(2, found.size());
        assertEquals("Noise controls", found.get(0).getMainObejct());
        assertEquals("Touch controls", found.get(1).getMainObejct());
        assertEquals(1, found.get(0).distance);
    }

    @Test
    public void shortQueriesNeedAnExactSubstringAndTwoLettersMatchNothing() {
        // equ is a substring of Equalizer ignoring case, so it finds one title. eqx is one letter
        // off and finds none, so a three-letter query gets no typo tolerance. eq, at two letters,
        // is refused even though it is a substring.
        assertEquals(1, FuzzySearch.searchUnordered("equ", TITLES, title -> title).size());
        assertEquals(0, FuzzySearch.searchUnordered("eqx", TITLES, title -> title).size());
        assertEquals(0, FuzzySearch.searchUnordered("eq", TITLES, title -> title).size());
    }

    @Test
    public void candidateIsTheWordItselfThenATypoFixThenAFuzzySearch() {
        HashSet<String> words = new HashSet<>(Arrays.asList("equalizer", "noise"));
        // Noi is lowercased and kept as the query because it is contained in noise, with no typo
        // flag.
        FuzzySearch.CandidateWord contained = FuzzySearch.findCandidate("Noi", words);
        assertEquals("noi", contained.getQuery());
        assertFalse(contained.isTypoError());

        // nosie has two letters of noise swapped, so the set's word replaces the query and the
        // candidate is marked as a typo.
        FuzzySearch.CandidateWord typo = FuzzySearch.findCandidate("nosie", words);
        assertEquals("noise", typo.getQuery());
        assertTrue(typo.isTypoError());

        // battery is close to no word in the set, so it stays as typed and is marked for a fuzzy
        // search.
        FuzzySearch.CandidateWord none = FuzzySearch.findCandidate("battery", words);
        assertEquals("battery", none.getQuery());
        assertTrue(none.isFuzzySearch());
    }
}
