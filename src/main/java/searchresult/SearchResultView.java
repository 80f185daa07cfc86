package searchresult;

/**
 * The search result screen as its presenter sees it; SearchResultActivity implements it.
 */
public interface SearchResultView {
}
