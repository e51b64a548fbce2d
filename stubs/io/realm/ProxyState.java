// Stand-in for Realm's ProxyState: Realm's database is native code built for Android devices and
// cannot load on this JVM, so a managed object here is a proxy whose fields hold the stored values.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

/**
 * The realm that created a managed object, its stored row and its class's column info.
 */
public final class ProxyState<E extends RealmModel> {
    private final BaseRealm realm;
    private final Row row;
    private final ColumnInfo columnInfo;

    public ProxyState(BaseRealm.RealmObjectContext context) {
        this.realm = context.getRealm();
        this.row = context.getRow();
        this.columnInfo = context.getColumnInfo();
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public Row getRow() {
        return row;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }
}
