// Stand-in for the play-services internal service client: it fetches the remote service with its
// scopes; failures go to the holder set as connectionFailedHolder.
package client;

import java.util.Set;

public class ServiceClient {
    public Set<Object> scopes;
    public app.adapter.ServiceHolder connectionFailedHolder;

    public void getRemoteService(Object accountAccessor, Set<Object> scopes) {
    }
}
