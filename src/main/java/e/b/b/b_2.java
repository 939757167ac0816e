package e.b.b;

import io.objectbox.query.PropertyQuery;

import java.util.concurrent.Callable;

/**
 * The smallest value of the query's property (its null value when nothing matches), read inside a
 * read transaction by ChatMessageBox.
 */
public final class b_2 implements Callable<Long> {
    private final PropertyQuery propertyQuery;

    public b_2(PropertyQuery propertyQuery) {
        this.propertyQuery = propertyQuery;
    }

    @Override
    public Long call() {
        return propertyQuery.min();
    }
}
