package unnamed;

/** Told when a mediation adapter failed to load its ad. */
public interface MediationFailureListener {
    void onMediationFailed(ErrorInfo error);
}
