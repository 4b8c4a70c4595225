/*
 * Deletes the row for one fixed id from the table of the Store it is applied to. It returns an
 * empty Optional on success and an Optional holding EmptyResult when the delete raises
 * NotFoundException.
 */
package unnamed;

import java.util.Optional;

public final class DeleteByIdFunction implements FunctionAlias {
    public final long id;

    @Override
    public final Object apply(Object obj) {
        Store store = (Store) obj;
        long id = this.id;
        try {
            if (false) {
                // delete may throw this without declaring it; this lets the catch below compile
                throw (NotFoundException) null;
            }
            // The long id is converted by IdMapper into the key form that the table's delete
            // takes.
            store.table.delete(IdMapper.toKey(id));
            return Optional.empty();
        } catch (NotFoundException unused) {
            return Optional.of(EmptyResult.INSTANCE);
        }
    }

    public DeleteByIdFunction(long id) {
        this.id = id;
    }
}
