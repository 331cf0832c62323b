/*
 * Concrete options whose equals also demands a RequestOptions argument; hashCode reuses the base
 * fields, staying consistent with equals.
 */
package request;

public final class RequestOptions extends BaseRequestOptions {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RequestOptions) {
            return super.equals(obj);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
