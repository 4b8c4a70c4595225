/*
 * Lazily creates one vc0 per l66 holder and caches it under a fixed key, built from pd3.a.v, or
 * from af1.q when that lookup throws, combined with o67.e().
 */
package unnamed;

public abstract class ViewModelScopes {
    public static final ps3 LOCK = new ps3((byte) 15);

    public static final vc0 getViewModelScope(l66 viewModelHolder) {
        vc0 viewModelScope;
        // The lookup and the store both run under the static LOCK, so concurrent callers on the
        // same holder through this method get one shared scope.
        synchronized (LOCK) {
            viewModelScope = (vc0) viewModelHolder.c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (viewModelScope == null) {
                // Falls back to af1.q when no main dispatcher is available.
                op0 coroutineContext = af1.q;
                try {
                    h01 dispatcher = v61.a;
                    coroutineContext = pd3.a.v;
                } catch (nt3 | IllegalStateException e) {
                }
                viewModelScope = new vc0(coroutineContext.F(o67.e()));
                viewModelHolder.a("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope);
            }
        }
        return viewModelScope;
    }
}
