package wj;

/**
 * Stand-in for kotlin-stdlib's kotlin.text.MatchResult under its minified name (the served library
 * has it public, the app's type is this name); called members only.
 */
public interface d_2 extends kotlin.text.MatchResult {
}
