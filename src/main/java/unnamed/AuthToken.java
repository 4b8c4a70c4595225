package unnamed;

/**
 * The auth token part of an InstallationResponse; InstallationResponse reads no members of it.
 */
public interface AuthToken {
}
