/*
 * Nullable value wrapper: the no-argument constructor and EMPTY hold null, which callers such as
 * BaseModel check through the value field.
 */
package app.model;

public class MsOptional<T> {
    public static final MsOptional<?> EMPTY = new MsOptional<>();
    public final T value;

    public MsOptional() {
        this.value = null;
    }

    public MsOptional(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("MsOptional[%s]", value)
                : "MsOptional.empty";
    }
}
