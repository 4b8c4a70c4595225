/*
 * Serializes a list as a nested run of elements: write opens a child writer with a token, emits
 * each element with its position and the shared valueType, and closes the child with the same
 * token, while read decodes one element per call and inserts it at its index in an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListSerializer extends TypeAdapter {
    public final ValueType valueType;

    public ListSerializer(ValueType StringValueType) {
        this.valueType = StringValueType;
    }

    @Override
    public void write(Writer2 writer, Object this_) {
        int length = sizeOf(this_);
        WriteToken writeToken = getWriteToken();
        Writer2 elementWriter = writer.begin(writeToken);
        Iterator iterator = iteratorOf(this_);
        // The loop runs sizeOf times instead of stopping when the iterator runs out, so the two
        // must agree; too few elements makes next() throw NoSuchElementException.
        for (int index = 0; index < length; index++) {
            elementWriter.writeElement(getWriteToken(), index, valueType, iterator.next());
        }
        elementWriter.end(writeToken);
    }

    @Override
    public void read(Reader reader, int index, Object targetList) {
        WriteToken tempObj = getWriteToken();
        this.addAt(index, targetList, reader.readElement(tempObj, index, this.valueType, null));
    }

    /**
     * Adds the object at a specific index in the list.
     */
    public void addAt(int index, Object targetList, Object stringObj) {
        targetList = (ArrayList) targetList;
        ((ArrayList) targetList).add(index, stringObj);
    }
}
