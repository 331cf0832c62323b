/*
 * Wraps a list in MappedListBase with a ReflectFunction built from kClassImpl and 8; source keeps
 * that same KotlinType.
 */
package values;

import reflection.KotlinType;
import app.functions.ReflectFunction;

import java.util.List;

public final class TransformingList extends MappedListBase {
    public final KotlinType source;

    public TransformingList(List list, KotlinType kClassImpl) {
        super(list, new ReflectFunction(kClassImpl, 8));
        this.source = kClassImpl;
    }
}
