/*
 * Matches a search query against indexed text using the edit distances computed in
 * LevenshteinSearch. searchUnordered scores each object's lowercased string by the substring
 * closest to the query and keeps the near matches. findCandidate picks the word a search should
 * use: the query itself when it occurs in the word list, a word one edit away when one exists, or
 * otherwise the query flagged for fuzzy search. A hiragana query is also tried in katakana form,
 * and that path never yields a typo candidate.
 */
package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import braladex.android.util.Log;

public class FuzzySearch {
    /**
     * Maximum ratio of edit distance to raw query length for a match. The test is strict, so a
     * 5-character query needs distance 0, while a 6-character query allows distance 1 (1/6 is
     * about 0.17).
     */
    private static final double FUZZY_THRESHOLD = 0.2;
    private static final String TAG = "Pearl_[SEARCH]_FuzzySearch";

    public static <T> List<ResultWrapper<T>> searchUnordered(String query, Collection<T> collection, SearchAdapter<T> adapter) {
        List<ResultWrapper<T>> matchedObjects = new ArrayList<>();
        String rawQuery = query;
        query = query.toLowerCase();
        for (T object : collection) {
            String objectString = adapter.convertToString(object).toLowerCase();
            LevenshteinSearch.Result result = null;
            //Long search strategy
            if (rawQuery.length() >= 3) {
                // Queries shorter than 3 characters leave result null, so they match nothing. The
                // substring table lets the query start anywhere in the object string, and kmpIndex
                // records the end position of the best-scoring substring.
                result = LevenshteinSearch.editDistanceSubstring(objectString, query, objectString.length(), rawQuery.length());
            }

            if (result != null && (float) result.distance / rawQuery.length() < FUZZY_THRESHOLD) {
                matchedObjects.add(new ResultWrapper<>(object, objectString, Math.round(result.distance), result.kmpIndex));
            }
        }
        return matchedObjects;
    }

    public static <T> CandidateWord findCandidate(String query, HashSet<String> word_list) {

        Log.i(TAG, "word list size "+word_list.size());
        String rawQuery = query;
        query = query.toLowerCase();
        List<String> candidateList = new ArrayList<>();
        // This branch runs only under a Japanese default locale and only when the query's first
        // character is hiragana.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            String converted = JapaneseCharacter.convertHiraganaToKatakana(query).toLowerCase();
            if (word_list.contains(query)) {
                CandidateWord candidateWord = new CandidateWord(query, false, false);
                return candidateWord;
            }
            if (word_list.contains(converted)) {
                CandidateWord candidateWord = new CandidateWord(converted, false, false);
                return candidateWord;
            }
            // HashSet order is unspecified. That does not change the outcome here, because the
            // returned word is the query or its katakana form, not the word that contains it.
            for (String word : word_list) {
                if (word.contains(query)) {
                    //If this word contains the query, we believe that is the target.
                    CandidateWord candidateWord = new CandidateWord(query, false, false);

                    candidateList.clear();
                    return candidateWord;
                } else if (word.contains(converted)) {
                    CandidateWord candidateWord = new CandidateWord(converted, false, false);
                    candidateList.clear();
                    return candidateWord;
                }
            }
        } else {
            if (word_list.contains(query)) {
                CandidateWord candidateWord = new CandidateWord(query, false, false);
                return candidateWord;
            }
            for (String word : word_list) {
                if (word.contains(query)) {
                    //If this word contains the query, we believe that is the target.
                    CandidateWord candidateWord = new CandidateWord(query, false, false);
                    candidateList.clear();
                    return candidateWord;
                } else if (candidateList.isEmpty() && LevenshteinSearch.editDistAbs(word, query, word.length(), rawQuery.length())==1) {
                    candidateList.add(word);
                }
            }
        }
        if (!candidateList.isEmpty()) {
            CandidateWord candidateWord = new CandidateWord(candidateList.get(0), true, false);
            return candidateWord;
        } else {
            // Reached when there is no exact, substring or typo match. The lowercased query is
            // returned with fuzzySearch set.
            CandidateWord candidateWord = new CandidateWord(query, false, true);
            return candidateWord;
        }

    }

    /**
     * typoError marks a query that was replaced by a word one edit away. fuzzySearch marks a query
     * that found no direct or typo match.
     */
    public static class CandidateWord {
        public String query;
        public boolean typoError;
        public boolean fuzzySearch;

        public CandidateWord(String query, boolean typoError, boolean fuzzySearch) {
            this.query = query;
            this.typoError = typoError;
            this.fuzzySearch = fuzzySearch;
        }

        public boolean isTypoError() {
            return typoError;
        }

        public String getQuery() {
            return query;
        }

        public boolean isFuzzySearch() {
            return fuzzySearch;
        }

        @Override
        public String toString() {
            return "CandidateWord{" +
                    "query='" + query + '\'' +
                    ", typoError=" + typoError +
                    ", fuzzySearch=" + fuzzySearch +
                    '}';
        }
    }
}
