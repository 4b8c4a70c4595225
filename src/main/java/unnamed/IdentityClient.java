package unnamed;

/** Gives this installation's auth token and id, each once it is known. */
public interface IdentityClient {
    AsyncResult requestToken();

    AsyncResult requestId();
}
