/*
 * Builds DataStoreImpl instances from a serializer, an optional corruption handler, a migration
 * list, a scope and a file producer. The create$default variant fills omitted arguments from a
 * bitmask and then delegates to create, which rejects null serializer, migrations, scope and file
 * producer through the Kotlin parameter checks.
 */
package datastore;

import java.util.List;

import f7.l_2;
import kotlin.jvm.internal.Intrinsics;
import x7.d2_2;
import x7.e0_2;
import x7.f0_2;
import x7.r0_2;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }

    /**
     * Only bits 2, 4 and 8 trigger defaults: handler, list and scope. The serializer and file
     * producer always pass through as given, and obj is ignored. Example: i = 6 nulls the handler
     * and replaces the list with l_2.c() but keeps the caller's scope.
     */
    public static DataStore create$default(DataStoreFactory dataStoreFactory, Serializer serializer, t0.b_2 corruptionHandler, List list, e0_2 coroutineScope, p7.a_2 fileProducer, int i, Object obj) {
        if ((i & 2) != 0) {
            corruptionHandler = null;
        }
        if ((i & 4) != 0) {
            list = l_2.c();
        }
        if ((i & 8) != 0) {
            coroutineScope = f0_2.a(r0_2.b().i0(d2_2.b(null, 1, null)));
        }
        return dataStoreFactory.create(serializer, corruptionHandler, list, coroutineScope, fileProducer);
    }

    public final DataStore create(Serializer serializer, t0.b_2 corruptionHandler, List list, e0_2 coroutineScope, p7.a_2 fileProducer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(list, "migrations");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        Intrinsics.checkNotNullParameter(fileProducer, "produceFile");
        // The default handler is constructed on every call, including calls that supply their own
        // handler.
        t0.a_2 defaultHandler = new t0.a_2();
        // The migrations list is turned into migration objects before the store sees it. A
        // supplied corruption handler is used; without one, the default handler.
        return new DataStoreImpl(fileProducer, serializer, l_2.a(MigrationUtils.Companion.createMigrations(list)), corruptionHandler != null ? corruptionHandler : defaultHandler, coroutineScope);
    }
}
