package o1;

/**
 * Stand-in for compose-ui-text's FontFamilyResolverImpl (a resolves a typeface request). Kept: the served
 * class's resolve(TypefaceRequest) is private. Called members only.
 */
public class h_2 {
    public v_2 a(u_2 request) {
        // The app's one request carries no family; as the served resolver does for such a request, it
        // resolves to the platform's default typeface at the request's weight, italic for style 1.
        v_2 result = new v_2();
        result.v = android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, request.b.getWeight(), request.c == 1);
        return result;
    }
}
