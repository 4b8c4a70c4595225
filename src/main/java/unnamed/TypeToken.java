package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type a JSON text is read into. Built from a class or type, or, for generic types, by an
 * empty subclass that names the type as its type argument (for example
 * {@code class ThemeItemsType extends TypeToken<List<ThemeItem>> {}}), whose type is then read
 * from the subclass's declaration.
 */
public class TypeToken<T> {
    public final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken subclass must name its type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public TypeToken(Class<T> type) {
        this.type = type;
    }

    public TypeToken(Type type) {
        this.type = type;
    }
}
