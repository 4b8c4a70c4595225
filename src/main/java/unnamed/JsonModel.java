package unnamed;

/** A model a JsonParser builds from JSON. */
public interface JsonModel {
}
