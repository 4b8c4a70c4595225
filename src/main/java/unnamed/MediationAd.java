package unnamed;

/** An ad that a mediation adapter loaded. */
public interface MediationAd {
}
