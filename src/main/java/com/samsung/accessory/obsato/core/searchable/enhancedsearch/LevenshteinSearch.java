package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

/**
 * Edit distances where an adjacent transposition costs 1, like a single insertion, deletion or
 * substitution. m and n are used as the lengths of the two strings.
 */
public class LevenshteinSearch {
    public static class Result {
        public int distance;
        public int kmpIndex;
    }

    /**
     * Distance between the first m characters of s1 and the first n of s2. For example, "form"
     * against "from" gives 1 through the transposition branch.
     */
    public static int editDistAbs(String s1, String s2, int m, int n) {
        // Compute the actual distance between the words and do a strict comparison
        int[][] editTable = new int[m + 1][n + 1];

        int insertion, deletion, match, mismatch;

        // Fill editTable with corresponding value based on whether it's the character comparison or the next letter comparison
        for (int i = 0; i <= m; i++) {
            editTable[i][0] = i;
        }
        for (int j = 0; j <= n; j++) {
            editTable[0][j] = j;
        }

        for (int i = 1; i <= m; i++) {
            char s1Char = s1.charAt(i - 1);
            for (int j = 1; j <= n; j++) {
                char s2Char = s2.charAt(j - 1);

                if (s1Char == s2Char) {
                    // If the char being checked is same, no need to check the next
                    editTable[i][j] = editTable[i - 1][j - 1];
                } else {
                    if(i>1 && j>1 &&
                            s1Char== s2.charAt(j-2) &&
                            s2Char== s1.charAt(i-2)) {
                        // transposition of two adjacent characters
                        editTable[i][j]= 1+Math.min((editTable[i-2][j-2]), (Math.min(editTable[i][j-1], editTable[i-1][j])));
                    } else {
                        insertion = editTable[i - 1][j] + 1;
                        deletion = editTable[i][j - 1] + 1;
                        match = editTable[i - 1][j - 1] + 1;
                        mismatch = editTable[i - 1][j - 1] + 1;
                        editTable[i][j] = Math.min(insertion, Math.min(deletion, Math.min(match, mismatch)));
                    }
                }
            }
        }

        return editTable[m][n];
    }

    /**
     * Finds the best match of L anywhere inside text. Starting anywhere is free because column 0
     * is zero, and ending anywhere is free because the last column is minimised. kmpIndex is the
     * exclusive end index of that match. For example, text "bluetooth" with L "tooth" gives
     * distance 0 and kmpIndex 9.
     */
    public static  Result editDistanceSubstring(String text, String L, int m, int n) {
        Result result = new Result();
        // These stay 1000 and m when either length is 0, because the last column is never visited.
        result.distance = 1000;
        result.kmpIndex = m;


        // Fill editTable with corresponding value based on whether it's the character comparison or the next letter comparison
        // base case (eq) is that it is always a match is we take nothing from L
        int[][]editTable = new int[m+1][n+1];
        // Skipping any prefix of text costs nothing.
        for(int i =0;i<=m;i++){
            editTable[i][0]=0;
        }
        for(int j =0;j<=n;j++){
            editTable[0][j]=j;
        }

        int insertion, deletion, match, mismatch;

        // what we do then last row and column, store the min value to see what we found (like Kmp search) (damerau-levensthein distance)
        for (int i = 1; i <= m; i++) {
            char s1Char = text.charAt(i - 1);
            for (int j = 1; j <= n; j++) {
                char s2Char = L.charAt(j - 1);

                if (s1Char == s2Char) {
                    // If the char being checked is same, no need to check the next
                    editTable[i][j] = editTable[i - 1][j - 1];
                } else {

                    if(i>1 && j>1 &&
                            s1Char== L.charAt(j-2) &&
                            s2Char== text.charAt(i-2)) {
                        // transposition of two adjacent characters
                        editTable[i][j]= 1+Math.min((editTable[i-2][j-2]), (Math.min(editTable[i][j-1], editTable[i-1][j])));
                    } else {
                        insertion = editTable[i - 1][j] + 1;
                        deletion = editTable[i][j - 1] + 1;
                        match = editTable[i - 1][j - 1] + 1;
                        mismatch = editTable[i - 1][j - 1] + 1;
                        editTable[i][j] = Math.min(insertion, Math.min(deletion, Math.min(match, mismatch)));
                    }
                }
                if(j==n) {
                    //only makes sense as we end up with L length,
                    //Because at this point editTable[i][j] has the result of min distance between
                    //text substring (IN RANGE [0,i]) and L.

                    //While updating the result value
                    //store the minimum distance, and store the index when that minimum value
                    //was detected
                    if (editTable[i][j] < result.distance) {
                        result.distance = editTable[i][j];
                        result.kmpIndex = i;
                    }
                }
            }
        }

        return result;
    }


}
